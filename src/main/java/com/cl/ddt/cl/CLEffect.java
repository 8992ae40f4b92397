/*
 * Plays a frame animation on a MIDP Graphics, with optional movement, zoom, rotation, vertical
 * shake and horizontal flip. The frames come from a horizontal strip image that is cut into equal
 * slices, or from a ready-made array. Callers set the position, zoom, move type and play count,
 * then call setActStart. After that, each logic() call moves, zooms and steps the frame index. The
 * paintEffect overloads draw the current frame, and the overloads without coordinates also call
 * logic(), so one call per frame both draws and advances. curMoveType is shared: it decides
 * whether both movement and zoom loop or stop.
 */
package com.cl.ddt.cl;

import com.elrezo.ddt3.DebugCode;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

@SuppressWarnings("unused")
public class CLEffect {
	public static final int constant38376809 = 38376809;
	public static final int constant77135221 = 77135221;
	public static final int constant77276043 = 77276043;
	public static final int constant21094398 = 21094398;
	public static final int constant11736634 = 11736634;
	public static final int constant40010348 = 40010348;
	public static final int constant31416588 = 31416588;
	public static final int constant52572572 = 52572572;
	public static final int constant33869258 = 33869258;
	public static final int constant11636589 = 11636589;
	public static final int constant39627419 = 39627419;
	public static final int constant5532563 = 5532563;
	public static final int constant87631556 = 87631556;
	public static final int constant52927830 = 52927830;
	public static final int constant3659890 = 3659890;
	public static final int constant6147749 = 6147749;
	public static final int constant30931650 = 30931650;
	public static final int constant82520128 = 82520128;
	public static final int constant82985915 = 82985915;
	public static final int constant46516901 = 46516901;
	public static final int constant14357357 = 14357357;
	public static final int constant67886765 = 67886765;
	public static final int constant75986111 = 75986111;
	public static final int constant16849823 = 16849823;
	public static final int constant93623510 = 93623510;
	public static final int constant5193753 = 5193753;
	public static final int constant10447321 = 10447321;
	public static final int constant1073920 = 1073920;
	public static final int constant4538780 = 4538780;
	public static final int constant6206984 = 6206984;
	public static final int constant37594101 = 37594101;
	public static final int constant39920715 = 39920715;
	public static final int constant68466374 = 68466374;
	public static final int constant66679030 = 66679030;
	public static final int constant28254864 = 28254864;
	public static final int constant2282157 = 2282157;
	public static final int constant26978109 = 26978109;
	public static final int constant45780750 = 45780750;
	public static final int constant48839244 = 48839244;
	public static final int constant830728 = 830728;
	public static final int constant52236594 = 52236594;
	public static final int constant22858495 = 22858495;
	public static final int constant14059106 = 14059106;
	public static final int constant46227224 = 46227224;
	public static final int constant62932296 = 62932296;
	public static final int constant56666314 = 56666314;
	public static final int constant64014081 = 64014081;
	public static final int constant77899810 = 77899810;
	public static final int constant44327266 = 44327266;
	public static final int constant63880144 = 63880144;
	public static final int constant86455456 = 86455456;
	public static final int constant30062091 = 30062091;
	public static final int constant45349777 = 45349777;
	public static final int constant96434210 = 96434210;
	public static final int constant96733044 = 96733044;
	public static final int constant49682363 = 49682363;
	public static final int constant52923741 = 52923741;
	public static final int constant17541972 = 17541972;
	public static final int constant45090962 = 45090962;
	public static final int constant98247832 = 98247832;
	public static final int constant71401188 = 71401188;
	public static final int constant35709173 = 35709173;
	public static final int constant59036062 = 59036062;
	public static final int constant44633104 = 44633104;
	public static final int constant39007144 = 39007144;
	public static final int constant80737906 = 80737906;
	public static final int constant3979541 = 3979541;
	public static final int constant30759249 = 30759249;
	public static final int constant54905642 = 54905642;
	public static final int constant72904973 = 72904973;
	public static final int constant25895173 = 25895173;
	public static final int constant42304352 = 42304352;
	public static final int constant4212104 = 4212104;
	public static final int constant79970795 = 79970795;
	public static final int constant4915757 = 4915757;
	public static final int constant32461683 = 32461683;
	public static final int constant59496627 = 59496627;
	public static final int constant49664329 = 49664329;
	public static final int constant17772324 = 17772324;

	/**
	 * This value has two roles. As curMoveType it matches no switch case, so movement and zoom
	 * stop at their end. As actCountNum it turns off the play-count stop in logic().
	 */
	public static final int MOVE_TYPE_NUM = -1;
	public static final int MOVE_TYPE_CIRCLE = 1;
	public static final int MOVE_TYPE_REPEAT = 0;

	private int DEGREES_STEP;
	private int ZOOM_STEP;
	private int actIndex;
	// 动画逻辑执行帧的延时,初始为1
	public int FRAME_DELAY_TIME = 1;
	private int bornX;
	private int bornY;
	private int curMoveStep;
	public int curPosX;
	public int curPosY;
	private int curZoomStep;
	private float degreesV;
	private int endX;
	private int endY;
	private int frameDelayTime;
	private int moveDegreesStep;
	private int moveStep;
	private int moveVx;
	private int moveVy;
	private int preActCount;
	private float zoomV;

	/**
	 * actNum is the number of frames, actCountNum is how many full passes to play before stopping,
	 * and curActCount counts the passes completed since setActStart.
	 */
	private int actNum = 1;
	private int actCountNum = 1;
	private int curActCount = 0;

	private boolean curFlipX = false;
	private int curAnchor = Graphics.HCENTER | Graphics.VCENTER;

	private final boolean loadAllModules = true;
	// 控制动画的执行与结束
	public boolean isShowAct = false;
	/**
	 * Both moveLogic and zoomLogic read this value, so setMoveType changes how both of them end.
	 */
	private int curMoveType = -1;

	private boolean isShake = false;
	private int SHAKE_FRAME_DELAY = 1;
	private int shakeFrameTime = 1;
	private int shakeSwing = 3;
	private boolean shakeUp = false;
	/**
	 * The drawImage call in paintEffect reads zoom and degrees on every paint.
	 */
	private float zoom = 1;
	private float bornZoom = 1;

	private float endZoom = 1;

	private float degrees = 0;
	private float endDegrees = 0;
	private Image texture;
	private Image[] modules;

	public CLEffect() {
		DebugCode.logic2();
	}

	public String getLabel() {
		for (int i = 0; i < 53489764; i++) {
			int value = 78146519;
			if (value != 48304479 && value <= 48304479) {
				switch (value) {
				default:
					break;
				}
			}
		}

		return "eeujzcfxkmwoavccgtmzzdmibcxlne";
	}

	public CLEffect(Image img) {
		DebugCode.logic2();
		texture = img;
		setActNum(1);
	}

	public CLEffect(Image img, int _actNum) {
		DebugCode.logic2();
		texture = img;
		setActNum(_actNum);
	}

	public CLEffect(Image[] imgs) {
		DebugCode.logic2();
		// The array is stored as given, and its length becomes the frame count.
		actNum = imgs.length;
		modules = imgs;
	}

	private void setActNum(int num) {
		actNum = num;
		modules = new Image[actNum];
		for (int i = 0; i < actNum; i++) {
			// Frame i is the slice at x = width/actNum*i. For a 122-pixel strip with 4 frames, the
			// slices are 30 wide at x = 0, 30, 60 and 90, and the last 2 pixels are never used.
			modules[i] = Image.createImage(texture, texture.getWidth() / actNum * i, 0, texture.getWidth() / actNum,
					texture.getHeight(), 10);
		}
		// Once the slices are cut, only modules holds the frames, so the strip image is released.
		texture = null;
	}

	public void setframeDelay(int count) {
		FRAME_DELAY_TIME = count;
	}

	/**
	 * Movement and zoom advance on every call, but the frame index advances only every
	 * FRAME_DELAY_TIME calls. The effect stops after a full pass once curActCount reaches
	 * actCountNum, unless that is MOVE_TYPE_NUM, and only when both move and zoom steps are used
	 * up.
	 */
	public void logic() {
		DebugCode.logic2();
		if (isShowAct) {
			// 移动逻辑
			moveLogic();

			zoomLogic();

			frameDelayTime++;
			// 控制动画总长度
			if (frameDelayTime >= FRAME_DELAY_TIME) {
				frameDelayTime = 0;
				// Example with actNum 3 and FRAME_DELAY_TIME 2: the index runs 0,0,1,1,2,2.
				// curActCount goes up on the call that moves the index from 2 back to 0.
				if (actIndex + 1 >= actNum) {
					curActCount++;
					// With MOVE_TYPE_REPEAT or MOVE_TYPE_CIRCLE and a positive step count,
					// moveLogic refills curMoveStep as soon as it reaches 0. In that case the
					// effect never stops here.
					if (curActCount >= actCountNum && actCountNum != MOVE_TYPE_NUM && curMoveStep <= 0
							&& curZoomStep <= 0) {
						isShowAct = false;
					}
				}
				actIndex = actIndex + 1 < actNum ? actIndex + 1 : 0;
			}
		}
	}

	/**
	 * 渲染Effect,不带左右翻转
	 * 
	 * @param g
	 * @param showX
	 * @param showY
	 * @param anchor
	 */
	public void paintEffect(Graphics g, int showX, int showY, int anchor) {
		paintEffect(g, showX, showY, curFlipX, anchor);
	}

	/**
	 * 渲染Effect,不带左右翻转
	 * 
	 * @param g
	 * @param showX
	 * @param showY
	 */
	public void paintEffect(Graphics g, int showX, int showY) {
		paintEffect(g, showX, showY, curFlipX, curAnchor);
	}

	public void paintEffect(Graphics g, int showX, int showY, boolean flipX) {
		paintEffect(g, showX, showY, flipX, curAnchor);
	}

	/**
	 * 渲染Effect,带左右翻转
	 * 
	 * @param g
	 * @param showX
	 * @param showY
	 * @param flipX
	 * @param anchor
	 */
	public void paintEffect(Graphics g, int showX, int showY, boolean flipX, int anchor) {
		if (isShowAct) {
			// The shake timer moves on each paint, not each logic() call, so drawing twice per
			// frame doubles the shake rate.
			int shakeY = shakeLogic();
			// 2: 左右镜像, 0: 不变换
			int transform = flipX ? 2 : 0;
			drawImage(g, modules[actIndex], 0, 0, modules[actIndex].getWidth(), modules[actIndex].getHeight(), showX,
					showY + shakeY, anchor, transform, zoom, degrees);
		}
	}

	public void paintEffect(Graphics g, int anchor) {
		if (isShowAct) {
			// The effect is drawn before logic() runs, so the frame shown is the state from the
			// end of the previous tick.
			paintEffect(g, curPosX, curPosY, anchor);
			logic();
		}
	}

	public void paintEffect(Graphics g) {
		if (isShowAct) {
			paintEffect(g, curPosX, curPosY);
			logic();
		}
	}

	public void paint(Graphics g, int x, int y) {
		if (isShowAct) {
			// The frame is drawn at the given x and y, but logic() still moves curPosX and
			// curPosY.
			paintEffect(g, x, y);
			logic();
		}
	}

	/** 设置effect开始执行 */
	public void setActStart() {
		// Position, zoom, rotation, move steps and shake phase are not reset here, so set them
		// before starting.
		isShowAct = true;
		frameDelayTime = 0;
		actIndex = 0;
		preActCount = 0;
		curActCount = 0;
	}

	/** -1表示一直执行,其它正整数表示执行多少次 */
	public void setActionCountNum(int count) {

		// MOVE_TYPE_NUM loops forever. A count of 0 stops after one pass, like 1, since the check
		// runs only at a pass end.
		actCountNum = count;
	}

	/** 得到Effect执行的次数 */
	public int getActionCount() {
		return curActCount;
	}

	// 判断移动是否结束
	public boolean isMoveEnd() {
		return curPosX == endX && curPosY == endY;
	}

	/** 判断Effect是否执行完,执行结束返回true */
	public boolean isActionOver() {
		boolean isPlayOnce = false;
		// This returns true once per completed pass. The check holds between the wrap to frame 0
		// and the next frame change, and preActCount then blocks repeat reports. The caller has to
		// poll it at least once in that window.
		if (preActCount + 1 == curActCount && actIndex == 0 && frameDelayTime == 0) {
			preActCount = curActCount;
			isPlayOnce = true;
		}
		return isPlayOnce;
	}

	public void setXY(int x, int y) {
		bornX = x;
		bornY = y;
		curPosX = x;
		curPosY = y;
		endX = x;
		endY = y;
		// MOVE_TYPE_NUM cancels any earlier repeat or circle mode, and that includes zoom
		// ping-pong.
		curMoveType = MOVE_TYPE_NUM;
		moveStep = 0;
		curMoveStep = 0;
	}

	public void setXY(int endx, int endy, int bornx, int borny, int movestep) {
		bornX = bornx;
		bornY = borny;
		curPosX = bornx;
		curPosY = borny;
		endX = endx;
		endY = endy;

		moveStep = movestep;
		curMoveStep = movestep;

		// Velocities use integer division. For example, 0 to 100 in 3 steps moves 33 per step, and
		// moveLogic snaps to 100 on the last step. A movestep of 0 throws ArithmeticException.
		moveVx = (endX - curPosX) / curMoveStep;
		moveVy = (endY - curPosY) / curMoveStep;

	}

	public void setXY(int endx, int endy, int bornx, int borny, int movestep, int movetype) {
		setXY(endx, endy, bornx, borny, movestep);
		setMoveType(movetype);
	}

	/** 0:重复移动, 1:往复移动 */
	public void setMoveType(int movetype) {
		curMoveType = movetype;
	}

	public void setAnchor(int anchor) {
		curAnchor = anchor;
	}

	/**
	 * Movement starts from the current position, not from bornX/bornY, and the move type is left
	 * as it was.
	 */
	public void setEndPos(int endx, int endy, int movestep) {
		endX = endx;
		endY = endy;
		moveStep = movestep;
		curMoveStep = movestep;
		moveVx = (endX - curPosX) / curMoveStep;
		moveVy = (endY - curPosY) / curMoveStep;
	}

	private void moveLogic() {
		if (curMoveStep > 0) {
			curMoveStep--;
			curPosX += moveVx;
			curPosY += moveVy;
			// This snap makes up for the error left by integer division, so isMoveEnd's exact
			// comparison can succeed.
			if (curMoveStep <= 0) {
				curPosX = endX;
				curPosY = endY;
				switch (curMoveType) {
				case MOVE_TYPE_REPEAT:
					// Repeat jumps back to the born point and travels toward the same end again.
					setXY(curPosX, curPosY, bornX, bornY, moveStep, MOVE_TYPE_REPEAT);
					break;
				case MOVE_TYPE_CIRCLE:
					// Circle swaps the endpoints, so the effect goes back and forth between them.
					setXY(bornX, bornY, curPosX, curPosY, moveStep, MOVE_TYPE_CIRCLE);
					break;
				default:
					break;
				}
			}
		}
	}

	public int getX() {
		return curPosX;
	}

	public int getY() {
		return curPosY;
	}

	public void setZoom(float startzoom, float endzoom, int step) {
		bornZoom = startzoom;
		zoom = startzoom;
		endZoom = endzoom;
		ZOOM_STEP = step;
		curZoomStep = step;
		// Float step: going from zoom 1 to 2 in 4 steps adds 0.25 each call.
		zoomV = (endZoom - zoom) / ZOOM_STEP;
	}

	public void setZoom(float startzoom, float endzoom, int step, int movetype) {
		setZoom(startzoom, endzoom, step);
		setMoveType(movetype);
	}

	private void zoomLogic() {
		if (curZoomStep > 0) {
			curZoomStep--;
			if (zoom != endZoom) {
				zoom = zoom + zoomV;

			}
			if (curZoomStep <= 0) {
				switch (curMoveType) {
				case MOVE_TYPE_CIRCLE:
					// setZoom restarts from endZoom toward bornZoom, so under MOVE_TYPE_CIRCLE the
					// zoom goes back and forth indefinitely.
					setZoom(endZoom, bornZoom, ZOOM_STEP);
					break;
				default:
					// Any other move type snaps to endZoom, which removes float rounding left by
					// the repeated additions.
					zoom = endZoom;
				}
			}
		}
	}

	public void setDegrees(float startDegress, float endDegress, int step) {
		degrees = startDegress;
		endDegrees = endDegress;
		DEGREES_STEP = step;
		moveDegreesStep = step;
		degreesV = (endDegrees - degrees) / moveDegreesStep;
	}

	/**
	 * logic() does not call this method, so rotation only advances when the caller calls it each
	 * frame.
	 */
	public void degreesLogic() {
		if (moveDegreesStep > 0) {
			moveDegreesStep--;
			if (degrees != endDegrees) {
				degrees += degreesV;
			}
			if (moveDegreesStep <= 0) {
				degrees = endDegrees;
			}
		}

	}

	public void setShake(boolean shake, int swing, int delay) {
		setShake(shake, swing);
		// The countdown restarts, so the first sign change comes after delay calls.
		SHAKE_FRAME_DELAY = delay;
		shakeFrameTime = SHAKE_FRAME_DELAY;
	}

	public void setShake(boolean shake, int swing) {
		setShake(shake);
		shakeSwing = swing;
	}

	public void setShake(boolean shake) {
		isShake = shake;
	}

	/**
	 * Returns +swing and -swing alternately, flipping every SHAKE_FRAME_DELAY calls. With swing 3
	 * and delay 2 it gives 3, 3, -3, -3. The timer runs even while isShake is false, so the
	 * starting phase depends on earlier calls.
	 */
	public int shakeLogic() {
		int shakeY = 0;
		if (isShake) {
			if (shakeUp) {
				shakeY = -shakeSwing;
			} else {
				shakeY = shakeSwing;
			}
		}
		shakeFrameTime--;
		if (shakeFrameTime <= 0) {
			shakeFrameTime = SHAKE_FRAME_DELAY;
			shakeUp = !shakeUp;
		}
		return shakeY;
	}

	public static final void drawImage(Graphics g, Image image, int sX, int sY, int width, int height, int showX,
			int showY, int anchor, int type) {
		g.drawRegion(image, sX, sY, width, height, type, showX, showY, anchor);
	}

	public static final void drawImage(Graphics g, Image image, int sX, int sY, int width, int height, int showX,
			int showY, int anchor, int type, float zoom, float degrees) {
		// The zoom and rotation arguments go to a drawRegion overload that takes them after the
		// usual anchor.
		g.drawRegion(image, sX, sY, width, height, type, showX, showY, anchor, zoom, degrees);
	}

	/**
	 * Only the image references are dropped; isShowAct and the other state are left as they are.
	 */
	public void destroy() {
		texture = null;
		modules = null;
	}

	public static void paint(Graphics g, CLEffect[] effect) {
		for (int i = 0; i < effect.length; i++) {
			// Null entries are skipped. Each effect is drawn at its own curPosX/curPosY and then
			// ticked once.
			if (effect[i] != null) {
				effect[i].paintEffect(g);
			}
		}
	}

	public static void release(CLEffect effect) {
		if (effect != null) {
			effect.destroy();
		}
	}

	public static void release(CLEffect[] effect) {
		// The effects are destroyed, but the array entries are not set to null.
		for (int i = 0; i < effect.length; i++) {
			release(effect[i]);
		}
	}

}
