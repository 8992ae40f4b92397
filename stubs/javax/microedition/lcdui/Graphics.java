/*
 * Stand-in for the J2ME layer that the game's maker ported onto Android (no registry serves it).
 * MIDP drawing on an android.graphics.Canvas, with the port's own calls: setAlpha,
 * drawRegion with zoom and rotation, clipCircleXOR and drawImageRect.
 */
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private final android.graphics.Canvas canvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private int saveCount;
	private int rgb;
	private int alpha = 255;

	Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;
		saveCount = canvas.save();
		setFont(Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_MEDIUM));
		setColor(0);
	}

	public void setColor(int rgb) {
		this.rgb = rgb & 0xffffff;
		paint.setColor(alpha << 24 | this.rgb);
	}

	/** 0 (transparent) to 255 (opaque), for everything drawn after it. */
	public void setAlpha(int alpha) {
		this.alpha = alpha & 0xff;
		setColor(rgb);
	}

	public void setFont(Font font) {
		paint.setTypeface(font.paint.getTypeface());
		paint.setTextSize(font.paint.getTextSize());
	}

	/** Replaces the clip, as MIDP does, rather than narrowing it. */
	public void setClip(int x, int y, int width, int height) {
		canvas.restoreToCount(saveCount);
		saveCount = canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	/** Limits drawing to outside the circle until the next setClip. */
	public void clipCircleXOR(int x, int y, float radius) {
		Path circle = new Path();
		circle.addCircle(x, y, radius, Path.Direction.CW);
		canvas.clipOutPath(circle);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(x1, y1, x2, y2, paint);
	}

	public void drawRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void fillRect(int x, int y, int width, int height) {
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
	}

	public void drawString(String str, int x, int y, int anchor) {
		paint.setStyle(Paint.Style.FILL);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float baseline = y;
		if ((anchor & BOTTOM) != 0) {
			baseline = y - metrics.descent;
		} else if ((anchor & VCENTER) != 0) {
			baseline = y - (metrics.ascent + metrics.descent) / 2;
		} else if ((anchor & BASELINE) == 0) {
			baseline = y - metrics.ascent;
		}
		canvas.drawText(str, left(x, paint.measureText(str), anchor), baseline, paint);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), 0, x, y, anchor);
	}

	public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor) {
		drawRegion(src, x_src, y_src, width, height, transform, x_dest, y_dest, anchor, 1f, 0f);
	}

	/**
	 * Draws the region scaled by zoom and turned by degrees about the anchor point. Transform 2
	 * mirrors it; any other value draws it untransformed.
	 */
	public void drawRegion(Image src, int x_src, int y_src, int width, int height, int transform,
			int x_dest, int y_dest, int anchor, float zoom, float degrees) {
		float w = width * zoom;
		float h = height * zoom;
		float left = left(x_dest, w, anchor);
		float top = top(y_dest, h, anchor);
		RectF dest = new RectF(left, top, left + w, top + h);
		canvas.save();
		canvas.rotate(degrees, x_dest, y_dest);
		// MIDP would rotate or mirror for transforms 1 and 3 to 7, and would throw on values
		// outside 0 to 7.
		if (transform == 2) {
			canvas.scale(-1, 1, dest.centerX(), dest.centerY());
		}
		canvas.drawBitmap(src.bitmap, new Rect(x_src, y_src, x_src + width, y_src + height), dest, paint);
		canvas.restore();
	}

	/** Draws the whole image scaled into the rectangle. */
	public void drawImageRect(Image img, int x, int y, int width, int height) {
		canvas.drawBitmap(img.bitmap, null, new Rect(x, y, x + width, y + height), paint);
	}

	private static float left(int x, float width, int anchor) {
		if ((anchor & HCENTER) != 0) {
			return x - width / 2;
		}
		return (anchor & RIGHT) != 0 ? x - width : x;
	}

	/**
	 * A BASELINE anchor, which MIDP rejects for images, falls through to top alignment here.
	 */
	private static float top(int y, float height, int anchor) {
		if ((anchor & VCENTER) != 0) {
			return y - height / 2;
		}
		return (anchor & BOTTOM) != 0 ? y - height : y;
	}
}
