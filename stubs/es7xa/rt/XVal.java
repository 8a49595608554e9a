// Stand-in for the game engine's shared values (the engine is not part of this project).
package es7xa.rt;

import android.content.Context;

public class XVal {
	public static boolean isTV, IsUserBitmapFont;
	public static Context context;
	public static int SHeight, SWidth;
	public static Scene scene;

	/** A scene of the game: the title scene is one. */
	public interface Scene {
		void init(Object arg) throws Exception;

		void dispose();
	}
}
