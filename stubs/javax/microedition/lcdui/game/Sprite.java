/*
 * Stand-in for the J2ME layer that the game's maker ported onto Android (no registry serves it).
 * Only the transform constant that the game names.
 */
package javax.microedition.lcdui.game;

public class Sprite {
	public static final int TRANS_NONE = 0;
}
