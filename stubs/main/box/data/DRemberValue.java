// Stand-in for the launcher's remembered values (the launcher is not part of this project):
// the launcher sets them before it starts the player.
package main.box.data;

public class DRemberValue {
	public static String isTV, gameName, PathBase;
	public static int gameSuatus, type, ver;
	public static boolean isRecSave;
}
