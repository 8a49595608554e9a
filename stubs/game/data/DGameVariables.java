// Stand-in for the game engine's variable store (the engine is not part of this project):
// the game's integer variables by index, 0 until set.
package game.data;

import java.util.HashMap;
import java.util.Map;

public class DGameVariables {
	private final Map<Integer, Integer> values = new HashMap<>();

	public int GetVar(int index) {
		Integer value = values.get(index);
		return value == null ? 0 : value;
	}

	public void SetVar(int index, int value) {
		values.put(index, value);
	}
}
