/*
 * Looks up the key in the app's default SharedPreferences each call; getInt throws
 * ClassCastException if the key holds a non-integer.
 */
package main.disanfang;

import android.content.Context;
import android.preference.PreferenceManager;

public class SPUtils {
	/**
	 * 读取应用 SharedPreferences 中的整数，没有时返回默认值
	 */
	public static int get(Context context, String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
	}
}
