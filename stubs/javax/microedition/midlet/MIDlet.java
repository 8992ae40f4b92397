/*
 * Stand-in for the J2ME layer that the game's maker ported onto Android (no registry serves it).
 * A MIDlet is the Activity itself: its life drives startApp, the current Canvas's
 * showNotify/hideNotify and destroyApp.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import javax.microedition.lcdui.Canvas;

public abstract class MIDlet extends Activity {

	private static MIDlet instance;

	/** Keeps the running MIDlet, which Canvas and RecordStore use as their Context. */
	public static void initMIDlet(MIDlet midlet, String packageName) {
		instance = midlet;
	}

	public static MIDlet getInstance() {
		return instance;
	}

	protected abstract void startApp();

	public abstract void destroyApp(boolean unconditional);

	public void notifyDestroyed() {
		// finish leads to onDestroy, so destroyApp(true) still runs, whereas MIDP's
		// notifyDestroyed never calls destroyApp.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		startApp();
		Canvas canvas = currentCanvas();
		if (canvas != null) {
			canvas.showNotify();
		}
	}

	@Override
	protected void onPause() {
		Canvas canvas = currentCanvas();
		if (canvas != null) {
			canvas.hideNotify();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		destroyApp(true);
		super.onDestroy();
	}

	/** The Canvas that Display.setCurrent made the content view, or null. */
	private Canvas currentCanvas() {
		ViewGroup content = findViewById(android.R.id.content);
		View view = content.getChildCount() > 0 ? content.getChildAt(0) : null;
		return view instanceof Canvas ? (Canvas) view : null;
	}
}
