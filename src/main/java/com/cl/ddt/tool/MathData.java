/*
 * Fills both tables once, when the class first loads, so callers can look up a value by whole
 * degree instead of calling Math each time.
 */
package com.cl.ddt.tool;

/** Sine and cosine tables by whole degree, 0-359. */
public class MathData {

	/**
	 * Indexed 0-359 only. A caller's angle must be reduced into that range first, because -1 or
	 * 360 throws ArrayIndexOutOfBoundsException.
	 */
	public static final double[] sin = new double[360];
	public static final double[] cos = new double[360];

	static {
		for (int i = 0; i < 360; i++) {
			sin[i] = Math.sin(Math.toRadians(i));
			cos[i] = Math.cos(Math.toRadians(i));
		}
	}
}
