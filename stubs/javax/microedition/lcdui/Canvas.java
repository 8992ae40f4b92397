/*
 * Stand-in for the J2ME layer that the game's maker ported onto Android (no registry serves it).
 * A Canvas is an Android View: onDraw calls paint on the UI thread, touches call the pointer
 * methods with view pixels, and screenWidth/screenHeight hold the view's size.
 */
package javax.microedition.lcdui;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import javax.microedition.midlet.MIDlet;

public abstract class Canvas extends View {

	public static int screenWidth;
	public static int screenHeight;

	protected Canvas() {
		super(MIDlet.getInstance());
	}

	/** Hides the status bar while true. */
	public void setFullScreenMode(boolean mode) {
		int flag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		if (mode) {
			MIDlet.getInstance().getWindow().addFlags(flag);
		} else {
			MIDlet.getInstance().getWindow().clearFlags(flag);
		}
	}

	/** Asks for a redraw from any thread; paint runs later in onDraw. */
	public void repaint() {
		postInvalidate();
	}

	protected abstract void paint(Graphics g);

	public void showNotify() {
	}

	public void hideNotify() {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	/**
	 * MIDP's Canvas names this callback pointerDragged; this stub delivers touch moves to
	 * pointerMove instead.
	 */
	protected void pointerMove(int x, int y) {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		screenWidth = w;
		screenHeight = h;
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		int saveCount = canvas.getSaveCount();
		paint(new Graphics(canvas));
		canvas.restoreToCount(saveCount);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerMove(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		default:
			break;
		}
		return true;
	}
}
