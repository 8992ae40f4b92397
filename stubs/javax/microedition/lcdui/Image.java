/*
 * Stand-in for the J2ME layer that the game's maker ported onto Android (no registry serves it).
 * An Image wraps an Android Bitmap.
 */
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

public class Image {

	final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** A mutable, transparent image to draw on through getGraphics. */
	public static Image createImage(int width, int height) {
		// MIDP fills a new mutable image with white, but this bitmap starts fully transparent.
		return new Image(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
	}

	/** A copy of a region; transform 2 (mirror) flips it, any other value keeps it as it is. */
	public static Image createImage(Image image, int x, int y, int width, int height, int transform) {
		Matrix matrix = null;
		// MIDP also rotates the copy for transforms 1 and 3 to 7.
		if (transform == 2) {
			matrix = new Matrix();
			matrix.setScale(-1, 1);
		}
		return new Image(Bitmap.createBitmap(image.bitmap, x, y, width, height, matrix, true));
	}

	/** Decodes a PNG or JPEG stream. */
	public static Image createImage(InputStream stream) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		if (bitmap == null) {
			throw new IOException("not an image");
		}
		return new Image(bitmap);
	}

	public Graphics getGraphics() {
		return new Graphics(new android.graphics.Canvas(bitmap));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}
}
