// Stand-in for the game engine's global game state (the engine is not part of this project).
package main.rbrs;

import android.app.Activity;

import game.data.DGameVariables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XGameValue {
	public static boolean IsButtonTwice, isGaming, isNew;
	public static List<Activity> allActivities = new ArrayList<>();
	public static Part logic, canvas, font, hotPath;
	public static GameData data;
	public static GameSystem system;
	public static Map<String, Object> resMap = new HashMap<>();
	public static Object stos;
	public static String GamePath = "", GameName = "晨星游戏中心";

	/** A part of the running game that holds resources until disposed. */
	public static class Part {
		public void Dispose() {
		}
	}

	public static class Header {
		public String ProjectGuid;
	}

	public static class GameData extends Part {
		public Header Headr = new Header();
	}

	public static class GameSystem {
		public DGameVariables vars = new DGameVariables();
	}
}
