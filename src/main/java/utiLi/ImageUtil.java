/*
 * Static shared map of head bitmaps by string key; nothing here evicts entries.
 */
package utiLi;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class ImageUtil {
	/** 头像缓存 */
	public static Map<String, Bitmap> cacheHead = new HashMap<>();
}
