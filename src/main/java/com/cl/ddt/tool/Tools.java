/*
 * Collects the static helpers the screens share. Images are read from the app's assets through
 * MyMIDlet.midlet, so loading works only once that field is set. All drawing goes through the
 * javax.microedition Graphics drawRegion overloads, some of which also take a zoom and a rotation.
 * Every caller shares one Random and one timer timestamp, so a second tick is used up by whichever
 * caller asks first.
 */
package com.cl.ddt.tool;

import android.os.SystemClock;

import com.cl.ddt.main.Game;
import com.elrezo.ddt3.MyMIDlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shared helpers: image loading, random numbers, the one-second timer, hit tests and drawing of
 * zoomed or rotated images and image-strip numbers.
 */
public class Tools {

	private static final Random random = new Random();

	/**
	 * Shared by every caller of timer(). Whichever caller sees a tick resets this value, and other
	 * callers then miss that tick.
	 */
	private static long timerLast;

	/** Reads assets/name; ".png" is added when the name has no extension. Null if it can't be read. */
	public static Image loadImage(String name) {
		// The extension must be letters after the last dot. "Cover/bg.jpg" is used as given, but
		// "0.1" does not match and becomes "0.1.png", and "no/such/image" becomes
		// "no/such/image.png".
		String path = name.matches(".*\\.[a-zA-Z]+") ? name : name + ".png";
		try {
			InputStream in = MyMIDlet.midlet.getAssets().open(path);
			try {
				return Image.createImage(in);
			} finally {
				// Runs even when createImage throws, so a bad image never leaves its asset stream
				// open.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable asset prints its stack trace and gives null instead of
			// throwing, so callers must check the result before drawing it.
			return null;
		}
	}

	/** 0 to n-1. */
	public static int getRandomInt(int n) {
		// n must be at least 1; Random.nextInt throws IllegalArgumentException for 0 or a negative
		// value.
		return random.nextInt(n);
	}

	/** min to max-1. */
	public static int getRandomIntInRegion(int min, int max) {
		// max must be greater than min. For example, (3, 6) gives 3, 4 or 5, and max equal to min
		// throws because nextInt(0) is not allowed.
		return min + random.nextInt(max - min);
	}

	/** True percent times in 100. */
	public static boolean getPercentRate(int percent) {
		// nextInt(100) gives 0-99, so a percent of 0 or less is never true and 100 or more is
		// always true.
		return random.nextInt(100) < percent;
	}

	/** Restarts the clock that timer() reads. */
	public static void initTimer() {
		timerLast = SystemClock.uptimeMillis();
	}

	/**
	 * True when a second has passed since initTimer or since it last answered true. Time during
	 * which nobody asked (a pause, the app in the background) gives one tick at most.
	 */
	public static boolean timer() {
		long now = SystemClock.uptimeMillis();
		// The timestamp is set to now instead of being advanced by 1000. After a 2500 ms gap this
		// gives one tick, and the next tick comes 1000 ms after that call, not 500 ms later.
		if (now - timerLast >= 1000) {
			timerLast = now;
			return true;
		}
		return false;
	}

	/** Inclusive on every edge; the corners may come in either order. */
	public static boolean isPointInRect(int px, int py, int x1, int y1, int x2, int y2) {
		return px >= Math.min(x1, x2) && px <= Math.max(x1, x2) && py >= Math.min(y1, y2)
				&& py <= Math.max(y1, y2);
	}

	/** rect is {x, y, w, h}. */
	public static boolean isPointInRect_XYWH(int px, int py, short[] rect) {
		// The far edges are included, so a width w covers w+1 columns. For example, {100, 50, 40,
		// 40} accepts x from 100 to 140 and y from 50 to 90.
		return isPointInRect(px, py, rect[0], rect[1], rect[0] + rect[2], rect[1] + rect[3]);
	}

	/** rect is {x, y, w, h}. */
	public static boolean isPointInRectWH(int px, int py, short[] rect) {
		return isPointInRect_XYWH(px, py, rect);
	}

	public static void drawImage(Graphics g, Image img, int x, int y, int anchor, float zoom) {
		drawImage(g, img, x, y, anchor, zoom, 0);
	}

	/** Zoomed and turned degrees about the anchor point. */
	public static void drawImage(Graphics g, Image img, int x, int y, int anchor, float zoom, float degrees) {
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor, zoom, degrees);
	}

	/** A region of the image, with a Sprite transform. */
	public static void drawImage(Graphics g, Image img, int sx, int sy, int w, int h, int x, int y,
			int anchor, int transform) {
		g.drawRegion(img, sx, sy, w, h, transform, x, y, anchor);
	}

	/**
	 * Draws text from a strip of cells equal cells: digits are cells 0-9, any other character cell
	 * 10. block is {anchor, x, y, 0, 0} with Game's ANCHOR_ values; y is the middle of the text.
	 * Characters are step pixels apart, or a cell width apart when step is 0.
	 */
	public static void drawImageNumber(Graphics g, Image strip, String text, int[] block, int step,
			int cells) {
		// Integer division: a strip width that does not divide evenly by cells leaves its last few
		// columns undrawn.
		int cellW = strip.getWidth() / cells;
		int advance = step == 0 ? cellW : step;
		// Example: "7-" with 10 px cells and step 0 gives advance 10 and width 10*1+10 = 20. With
		// ANCHOR_RIGHT at x 100, the text starts at 80, '7' fills 80-89 and '-' fills 90-99.
		int width = advance * (text.length() - 1) + cellW;
		int x = block[1];
		// Any anchor other than ANCHOR_RIGHT or ANCHOR_CENTRE leaves x unchanged, so the text
		// starts at block[1], as with a left anchor.
		if (block[0] == Game.ANCHOR_RIGHT) {
			x -= width;
		} else if (block[0] == Game.ANCHOR_CENTRE) {
			x -= width / 2;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Every character other than a digit uses cell 10. This is how drawTime's ':' finds
			// the eleventh cell, and how '-' or a space would draw that same cell.
			int cell = c >= '0' && c <= '9' ? c - '0' : 10;
			g.drawRegion(strip, cell * cellW, 0, cellW, strip.getHeight(), 0, x + i * advance, block[2],
					Graphics.LEFT | Graphics.VCENTER);
		}
	}

	/** Draws seconds as m:ss, centred on x, with a strip of 0-9 and ':'. */
	public static void drawTime(Graphics g, Image strip, int x, int y, int seconds) {
		// Minutes are not padded and seconds always take two digits. For example, 125 gives "2:05"
		// and 600 gives "10:00".
		String text = seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
		drawImageNumber(g, strip, text, new int[] { Game.ANCHOR_CENTRE, x, y, 0, 0 }, 0, 11);
	}

	/** Fills the rectangle with a translucent ARGB colour. */
	public static void fillPolygon(Graphics g, int x, int y, int w, int h, int argb) {
		// The top byte of argb becomes the alpha; for example, 0x80000000 draws black at alpha
		// 128. Alpha is set back to 255 afterwards so that later drawing on the same Graphics is
		// not left translucent.
		g.setAlpha(argb >>> 24);
		g.setColor(argb);
		g.fillRect(x, y, w, h);
		g.setAlpha(255);
	}

	/** A copy of the image scaled by zoom. */
	public static Image createZoomImage(Image img, float zoom) {
		// The new size is cut down to whole pixels. For example, a 45 px wide image at zoom 0.5
		// becomes 22 px wide.
		Image zoomed = Image.createImage((int) (img.getWidth() * zoom), (int) (img.getHeight() * zoom));
		zoomed.getGraphics().drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, 0, 0,
				Graphics.LEFT | Graphics.TOP, zoom, 0);
		return zoomed;
	}
}
