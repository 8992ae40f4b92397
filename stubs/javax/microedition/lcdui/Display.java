/*
 * Stand-in for the J2ME layer that the game's maker ported onto Android (no registry serves it).
 * setCurrent shows a Canvas as the activity's content.
 */
package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

public class Display {

	private final MIDlet midlet;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
	}

	public static Display getDisplay(MIDlet midlet) {
		// A new Display each call, where MIDP keeps one per MIDlet.
		return new Display(midlet);
	}

	public void setCurrent(Canvas canvas) {
		midlet.setContentView(canvas);
	}
}
