/*
 * Turns the offset between two points into a whole-degree angle from the positive x-axis, with y
 * growing downward.
 */
package com.cl.ddt.tool;

/** Geometry helpers. */
public class Alg {

	/**
	 * Angle of the line from (x1, y1) to (x2, y2) in screen coordinates, 0-359, computed as
	 * AObject.lineAngle does.
	 */
	public static int lineAngle(int x1, int y1, int x2, int y2) {
		int x = x2 - x1;
		int y = y2 - y1;
		// Example: (0,0) to (10,-10) gives acos(10/14.14) = 45, and because y is negative the
		// result is 315. Two equal points give 0/0 = NaN, which the int cast turns into 0.
		double angle = Math.acos(x / Math.sqrt(x * x + y * y)) * 180 / Math.PI;
		return (int) (y < 0 ? 360 - angle : angle);
	}
}
