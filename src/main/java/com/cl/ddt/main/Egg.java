/*
 * Models one coloured egg on the board: a centre position, a colour kind from 0 to 7, a state and
 * an optional effect overlay. setState resets the per-state frame counter, logic moves the egg
 * only while it drops, and paint advances that counter and draws the frame for the current state.
 * The bloom, bomb, flap and beaten states draw a fixed number of frames and then switch themselves
 * to STATE_DIE, which draws nothing. Frames are looked up in Game.myGame.imgmap by colour name
 * plus frame number, so the kind also decides the animation length and the sound.
 */
package com.cl.ddt.main;

import com.cl.ddt.tool.Tools;
import com.elrezo.ddt3.DebugCode;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Egg {

	// 蛋类型
	public final static byte	KIND_RED		= 0;
	public final static byte	KIND_GREEN		= 1;
	public final static byte	KIND_BLUE		= 2;
	public final static byte	KIND_YELLOW		= 3;
	public final static byte	KIND_ORANGE		= 4;
	public final static byte	KIND_PURPLE		= 5;
	public final static byte	KIND_PINK		= 6;
	public final static byte	KIND_BLACK		= 7;
	// 特效类型
	public final static byte	EFF_eff0		= 0;
	public final static byte	EFF_eff1		= 1;
	public final static byte	EFF_eff2		= 2;
	public final static byte	EFF_eff3		= 3;
	public final static byte	EFF_eff4		= 4;

	// 状态
	public final static byte	STATE_STOP		= 0;
	public final static byte	STATE_Fright	= 1;
	public final static byte	STATE_BLOOM		= 2;
	public final static byte	STATE_BOMB		= 3;
	public final static byte	STATE_DROP		= 4;
	public final static byte	STATE_DIE		= 5;
	public final static byte	STATE_flap		= 6;
	public final static byte	STATE_beaten	= 7;

	// 朝向
	public final static byte	FACE_Normal		= 0;
	public final static byte	FACE_Frightened	= 1;

	/**
	 * Size of the hit box that getBox returns, centred on the egg's x and y.
	 */
	public final static byte	WORK_W			= 78;
	public final static byte	WORK_H			= 78;
	// 计时器
	private int			logicTime		= 0;
	/**
	 * Idle countdown for paintNormal. A fresh egg starts at 0, so it plays its animation at once;
	 * STATE_STOP sets a random value.
	 */
	private int			limit_time;

	private int			kind;
	private int			x;
	private int			y;
	private int			state			= STATE_STOP;
	private int			ySpeed, aSpeed;
	// 得分
	public int			score			= 10;
	/**
	 * -1 means no overlay. Values 0 to 3 pick an overlay image; EFF_eff4 makes the egg cycle its
	 * animation and change colour instead.
	 */
	private int			effType			= -1;

	private int			face;

	public int			collisionTimes;

	public Egg() {
		DebugCode.logic2();
	}

	public Egg(int x, int y, int kind) {
		this.x = x;
		this.y = y;
		this.kind = kind;
	}

	/**
	 * Restarts logicTime for every state. STATE_STOP falls through on purpose, so it gets the same
	 * normal face, drop speed and collision reset as STATE_DROP.
	 */
	public void setState(int state) {
		DebugCode.logic2();
		logicTime = 0;
		this.state = state;
		switch (state) {
		case STATE_STOP:
			limit_time = Tools.getRandomInt(50);
			// 继续执行 STATE_DROP 的初始化
		case STATE_DROP:
			face = FACE_Normal;
			ySpeed = 30;
			collisionTimes = 0;
			break;
		case STATE_Fright:
		case STATE_flap:
		case STATE_beaten:
			face = FACE_Frightened;
			break;
		case STATE_DIE:
			break;
		case STATE_BOMB:
			break;

		default:
			break;
		}
	}

	public int getState() {
		return state;
	}

	/**
	 * Moves the egg only in STATE_DROP, 30 pixels down per call. Nothing here stops the drop;
	 * another caller must change the state.
	 */
	public void logic() {
		switch (state) {
		case STATE_DROP:
			y += ySpeed;
			break;

		default:
			break;
		}
	}

	/**
	 * logicTime is counted here and not in logic, so the timed animations advance once for each
	 * frame drawn.
	 */
	public void paint(Graphics g) {

		logicTime++;
		switch (state) {
		case STATE_STOP:
			paintNormal(g);
			paintEff(g);
			break;

		case STATE_Fright:
			paintFrightened(g);
			paintEff(g);
			break;

		case STATE_BLOOM:
			drawBloom(g);
			break;

		case STATE_BOMB:
			drawBoomFire(g);
			break;

		case STATE_DROP:
			paintNormal(g);
			paintEff(g);
			break;
		case STATE_flap:
			drawFlap(g);
			break;

		case STATE_beaten:
			drawBeaten(g);
			break;
		case STATE_DIE:
			break;

		}
	}

	private void paintNormal(Graphics g) {
		int time_ = 0;
		if (effType == EFF_eff4) {
			// Uses the game's global tick, not this egg's counter, so every EFF_eff4 egg of one
			// colour animates in step.
			time_ = Game.myGame.getLogicTime() % getAniLength(kind);
			g.drawImage(Game.myGame.imgmap.get(getColourString() + time_), getX(), getY(),

			Graphics.HCENTER | Graphics.VCENTER);
			// On the last frame a new colour is drawn again and again until it differs from the
			// current one. The next frame then uses the new colour's animation length.
			if (time_ == getAniLength(kind) - 1) {
				byte c_;

				// 换成与当前不同的颜色
				do {
					c_ = (byte) Tools.getRandomInt(8);
				} while (kind == c_);
				kind = c_;
			}

		} else {
			// Counts down at half the game rate. The egg shows still frame 0 until the count runs
			// out, then plays its animation at half speed.
			if (Game.myGame.getLogicTime() % 2 == 0) {
				limit_time--;
			}
			if (limit_time > 0) {
				g.drawImage(Game.myGame.imgmap.get(getColourString() + 0), getX(), getY(),

				Graphics.HCENTER | Graphics.VCENTER);
			} else {
				time_ =
						Game.myGame.getLogicTime() / 2 % getAniLength(kind);
				g.drawImage(Game.myGame.imgmap.get(getColourString() + time_), getX(), getY(),

				Graphics.HCENTER | Graphics.VCENTER);
				if (time_ == getAniLength(kind) - 1) {
					// Called on the last frame, which may be shown for two ticks, so the pause can
					// be picked twice. The egg then waits at least 50 counts before it animates
					// again.
					limit_time = Tools.getRandomInt(50) + 50;
				}

			}

		}
	}

	private void paintFrightened(Graphics g) {
		// Loops the animation at full speed from the egg's own counter, so the loop starts at
		// frame 1 when the state is entered.
		int time_ = logicTime % getAniLength(kind);
		g.drawImage(Game.myGame.imgmap.get(getColourString() + time_), getX(), getY(),

				Graphics.HCENTER | Graphics.VCENTER);
	}

	public static byte getRandomColour(int r) {
		// The result is shifted up by one, so it runs from 1 to r.
		return (byte) (Tools.getRandomInt(r) + 1);
	}

	public Image getColourImage(int num) {
		String str;
		switch (kind) {

		case KIND_RED:
			str = "red";
			break;
		case KIND_GREEN:
			str = "green";
			break;
		case KIND_BLUE:
			str = "blue";
			break;
		case KIND_YELLOW:
			str = "yellow";
			break;
		case KIND_ORANGE:
			str = "orange";
			break;
		case KIND_PURPLE:
			str = "purple";
			break;
		case KIND_PINK:
			str = "pink";
			break;
		case KIND_BLACK:
			str = "black";
			break;
		default:
			return null;
		}
		return Game.myGame.imgmap.get(str + num);
	}

	private void paintEff(Graphics g) {
		switch (effType) {
		case EFF_eff0:
			// Overlays 0 and 1 loop over 12 frames, and overlays 2 and 3 over 15 frames. Any other
			// effType, including EFF_eff4, draws no overlay.
			g.drawImage(Game.myGame.imgmap.get("eff0_" + logicTime % 12), getX(), getY(),
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		case EFF_eff1:
			g.drawImage(Game.myGame.imgmap.get("eff1_" + logicTime % 12), getX(), getY(),
					Graphics.HCENTER | Graphics.VCENTER);

			break;
		case EFF_eff2:
			g.drawImage(Game.myGame.imgmap.get("eff2_" + logicTime % 15), getX(), getY(),
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		case EFF_eff3:
			g.drawImage(Game.myGame.imgmap.get("eff3_" + logicTime % 15), getX(), getY(),
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		default:
			break;
		}
	}

	private void drawBloom(Graphics g) {
		// Draws bloom0 to bloom10 for logicTime 1 to 11. The call with logicTime 12 draws nothing
		// and ends the egg.
		if (logicTime < 12) {
			g.drawImage(Game.myGame.imgmap.get("bloom" + (logicTime - 1)), getX(), getY(),
					Graphics.HCENTER | Graphics.VCENTER);
			if (logicTime == 1) {
				// 按得分选择音效，最大到 50
				int index = score / 10 + MusicSound.SOUND_SELECT_1_INDEX - 1;
				if (index > MusicSound.SOUND_SELECT_26_TO_N_INDEX) {
					index = MusicSound.SOUND_SELECT_26_TO_N_INDEX;
				}

				Game.myGame.playSound(index);

			}

		} else {
			setState(STATE_DIE);
		}
	}

	private void drawBoomFire(Graphics g) {
		// Draws egg_boom0 to egg_boom15 over 16 calls, then the egg dies.
		if (logicTime < 17) {
			g.drawImage(Game.myGame.imgmap.get("egg_boom" + (logicTime - 1)), getX(), getY(),
					Graphics.HCENTER | Graphics.VCENTER);
		} else {
			setState(STATE_DIE);
		}
	}

	private void drawFlap(Graphics g) {
		if (logicTime < 6) {
			// Over 5 calls the frame moves 50 pixels left and 10 pixels down per tick. The last
			// argument falls from 1 - 1/7; at logicTime 3 it is x - 150, y + 30 and about 0.57.
			Tools.drawImage(g, Game.myGame.imgmap.get(getColourString() + (logicTime - 1)), getX() - logicTime * 50,
					getY() + logicTime * 10,
					Graphics.HCENTER | Graphics.VCENTER, 1 - (float) logicTime / 7);
		} else {
			setState(STATE_DIE);
		}

	}

	private void drawBeaten(Graphics g) {
		if (logicTime < 6) {
			// Plays the first five colour frames in place with factor 1, then the egg dies.
			Tools.drawImage(g, Game.myGame.imgmap.get(getColourString() + (logicTime - 1)), getX(), getY(),
					Graphics.HCENTER | Graphics.VCENTER, 1);
		} else {
			setState(STATE_DIE);
		}

	}

	/**
	 * Returns null for a kind outside 0 to 7, and the image lookup then uses "null" as its key
	 * prefix.
	 */
	public final String getColourString() {
		String colourString = null;
		switch (kind) {
		case KIND_RED:
			colourString = "red";
			break;
		case KIND_GREEN:
			colourString = "green";
			break;
		case KIND_BLUE:
			colourString = "blue";
			break;
		case KIND_YELLOW:
			colourString = "yellow";
			break;
		case KIND_ORANGE:
			colourString = "orange";
			break;
		case KIND_PURPLE:
			colourString = "purple";
			break;
		case KIND_PINK:
			colourString = "pink";
			break;
		case KIND_BLACK:
			colourString = "black";
			break;

		}
		return colourString;
	}

	/**
	 * The orange and pink kinds use the cyan and gray sounds, and an unknown kind falls back to
	 * purple.
	 */
	public int getColorSound() {
		int index;
		switch (kind) {
		case KIND_RED:
			index = MusicSound.SOUND_RED_INDEX;
			break;
		case KIND_GREEN:
			index = MusicSound.SOUND_GREEN_INDEX;
			break;
		case KIND_BLUE:
			index = MusicSound.SOUND_BLUE_INDEX;
			break;
		case KIND_YELLOW:
			index = MusicSound.SOUND_YELLOW_INDEX;
			break;
		case KIND_ORANGE:
			index = MusicSound.SOUND_CYAN_INDEX;
			break;
		case KIND_PURPLE:
			index = MusicSound.SOUND_PURPLE_INDEX;
			break;
		case KIND_PINK:
			index = MusicSound.SOUND_GRAY_INDEX;
			break;
		case KIND_BLACK:
			index = MusicSound.SOUND_BLACK_INDEX;
			break;
		default:
			index = MusicSound.SOUND_PURPLE_INDEX;
			break;
		}
		return index;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setColor(int kind) {
		this.kind = kind;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getX() {
		return x;
	}
	public int getRelativeX(int xOffset) {
		return x-xOffset;
	}
	public int getRelativeY(int yOffset) {
		return y-yOffset;
	}

	public int getY() {
		return y;
	}

	/**
	 * Frame count per colour. An unknown kind gives 0, and the % in the paint methods would then
	 * throw ArithmeticException, so kind must stay within 0 to 7.
	 */
	private int getAniLength(int kind) {

		int tempRe = 0;
		switch (kind) {
		case KIND_RED:
			tempRe = 26;
			break;
		case KIND_GREEN:
			tempRe = 25;
			break;
		case KIND_BLUE:
			tempRe = 21;
			break;
		case KIND_YELLOW:
			tempRe = 20;
			break;
		case KIND_ORANGE:
			tempRe = 20;
			break;
		case KIND_PURPLE:
			tempRe = 18;
			break;
		case KIND_PINK:
			tempRe = 24;
			break;
		case KIND_BLACK:
			tempRe = 31;
			break;
		}
		return tempRe;
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getEffType() {
		return effType;
	}

	public void setEffType(int effType) {
		this.effType = effType;
	}

	public int[] getBox() {
		// Returns left, top, width and height. For an egg at (100, 200) that is {61, 161, 78, 78}.
		return new int[] { x - WORK_W / 2, y - WORK_H / 2, WORK_W, WORK_H };
	}

	private void drawBox(Graphics g) {
		g.setColor(0xFF0000);
		g.drawRect(x - WORK_W / 2, y - WORK_H / 2, WORK_W, WORK_H);
	}

}
