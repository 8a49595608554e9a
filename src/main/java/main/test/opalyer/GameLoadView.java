/*
 * Polls on the main thread every 100 ms until isGaming is true, then reads the assets file
 * game/header as Java properties, replaces XGameValue's data and system with fresh objects holding
 * the header's ProjectGuid, and reports through the Finish callback.
 */
package main.test.opalyer;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import main.rbrs.XGameValue;

/**
 * 装载界面：装载 assets/game/ 中的游戏，完成后触发完成事件。
 * 暂停时（isGaming 为 false）装载等待继续。
 */
public class GameLoadView extends View implements Runnable {
	public boolean isGaming;
	private Finish finishEvent;
	private final Handler handler = new Handler();

	public GameLoadView(Context context) {
		super(context);
		// The first poll is queued at construction, so SetFinishEvent must be called before
		// isGaming turns true.
		handler.post(this);
	}

	public void SetFinishEvent(Finish finish) {
		finishEvent = finish;
	}

	@Override
	public void run() {
		if (!isGaming) {
			handler.postDelayed(this, 100);
			return;
		}
		Properties header = new Properties();
		try (InputStream is = getContext().getAssets().open("game/header")) {
			header.load(is);
		} catch (IOException e) {
			e.printStackTrace();
			// Nothing is reposted on a read error, so loading stops and the callback never fires.
			return;
		}
		XGameValue.data = new XGameValue.GameData();
		XGameValue.data.Headr.ProjectGuid = header.getProperty("ProjectGuid");
		XGameValue.system = new XGameValue.GameSystem();
		XGameValue.GamePath = getContext().getFilesDir().getPath() + "/";
		finishEvent.OnFinish(this);
	}
}
