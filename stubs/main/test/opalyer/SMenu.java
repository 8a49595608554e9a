// Stand-in for the game's title scene (the game engine is not part of this project):
// it needs a loaded game and shows nothing.
package main.test.opalyer;

import es7xa.rt.XVal;
import main.rbrs.XGameValue;

public class SMenu implements XVal.Scene {
	public void init(Object arg) throws Exception {
		if (XGameValue.data == null) {
			throw new IllegalStateException("no game loaded");
		}
	}

	public void dispose() {
	}
}
