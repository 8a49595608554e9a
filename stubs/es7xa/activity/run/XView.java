// Stand-in for the game engine's view (the engine is not part of this project):
// it becomes the activity's content and takes focus; it draws nothing.
package es7xa.activity.run;

import android.app.Activity;
import android.view.View;

import es7xa.rt.XVal;

public class XView extends View {
	public XView() {
		super(XVal.context);
		setFocusable(true);
		((Activity) XVal.context).setContentView(this);
	}
}
