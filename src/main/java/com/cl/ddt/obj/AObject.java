/*
 * Base class for game objects, holding position, depth, speed, a four-state machine and frame
 * animation. action runs once per logic tick: it increments logicTime and dispatches to doStop,
 * doMove, doDie or doWait according to curState, and subclasses override these. setState also sets
 * the animation action to the state number and restarts its frames. Animation data comes from
 * Game.myGame.animations by animationId. Painting both draws the current frame and advances it, so
 * an object animates only while it is painted. Objects live in Game.myGame.objList.
 */
package com.cl.ddt.obj;

import com.cl.ddt.ani.Animation;
import com.cl.ddt.main.Game;
import com.cl.ddt.tool.MathData;
import com.elrezo.ddt3.DebugCode;

import javax.microedition.lcdui.Graphics;

public class AObject {

    public static final int DIR_RIGHT = 0;
    public static final int DIR_DOWN = 1;
    public static final int DIR_LEFT = 2;
    public static final int DIR_UP = 3;
    public static final int ST_STOP = 0;
    public static final int ST_RUN = 1;
    public static final int ST_DIE = 2;
    public static final int ST_WAIT = 3;
    public static final int FILLER_99213537 = 99213537; 
	public static final int FILLER_40227830 = 40227830;
	public static final int FILLER_43145675 = 43145675;
	public static final int FILLER_22067314 = 22067314;
	public static final int FILLER_82937619 = 82937619;
	public static final int FILLER_11312779 = 11312779;
	public static final int FILLER_93237870 = 93237870; 
	public static final int FILLER_96356899 = 96356899; 
	public static final int FILLER_29763998 = 29763998;
	public static final int FILLER_31214484 = 31214484;
	public static final int FILLER_93187430 = 93187430;
	public static final int FILLER_63979525 = 63979525;
	public static final int FILLER_99348780 = 99348780;
	public static final int FILLER_35063229 = 35063229;
	public static final int FILLER_62368892 = 62368892;
	public static final int FILLER_58445060 = 58445060;
	public static final int FILLER_43526265 = 43526265; 
	public static final int FILLER_69641543 = 69641543; 
	public static final int FILLER_64983885 = 64983885;
	public static final int FILLER_38252426 = 38252426;
	public static final int FILLER_37345609 = 37345609;
	public static final int FILLER_91854387 = 91854387;
	public static final int FILLER_66097652 = 66097652; 
	public static final int FILLER_81054991 = 81054991; 
	public static final int FILLER_78156654 = 78156654;
	public static final int FILLER_81848342 = 81848342;
	public static final int FILLER_66596772 = 66596772;
	public static final int FILLER_53626260 = 53626260;
	public static final int FILLER_35344174 = 35344174;
	public static final int FILLER_62305425 = 62305425; 
	public static final int FILLER_58216218 = 58216218; 
	public static final int FILLER_56144638 = 56144638;
	public static final int FILLER_93156145 = 93156145;
	public static final int FILLER_67095041 = 67095041;
	public static final int FILLER_16851324 = 16851324;  
	public static final int FILLER_40457514 = 40457514; 
	public static final int FILLER_98230556 = 98230556; 
	public static final int FILLER_39134472 = 39134472;
	public static final int FILLER_90330703 = 90330703;
	public static final int FILLER_45717251 = 45717251;
	public static final int FILLER_57946733 = 57946733; 
	public static final int FILLER_65627856 = 65627856; 
	public static final int FILLER_21422007 = 21422007;
	public static final int FILLER_96085918 = 96085918;
	public static final int FILLER_87335538 = 87335538;
	public static final int FILLER_31249552 = 31249552;  
	public static final int FILLER_30491221 = 30491221; 
	public static final int FILLER_80326730 = 80326730; 
	public static final int FILLER_13970078 = 13970078;
	public static final int FILLER_56963422 = 56963422;
	public static final int FILLER_64163883 = 64163883;
	public static final int FILLER_86888918 = 86888918;
	public static final int FILLER_43741701 = 43741701; 
	public static final int FILLER_6685588 = 6685588; 
	public static final int FILLER_35541375 = 35541375;
	public static final int FILLER_89246391 = 89246391;
	public static final int FILLER_22271485 = 22271485;
	public static final int FILLER_11520939 = 11520939;
	public static final int FILLER_26030221 = 26030221;
	public static final int FILLER_29928033 = 29928033;
	public static final int FILLER_16768029 = 16768029;
	public static final int FILLER_8009335 = 8009335;
	public static final int FILLER_50152269 = 50152269;
	public static final int FILLER_79074160 = 79074160;
	public static final int FILLER_57098450 = 57098450;
	public static final int FILLER_31186310 = 31186310;
	public static final int FILLER_44550499 = 44550499;
	public static final int FILLER_566893 = 566893;
	public static final int FILLER_71843402 = 71843402;
	public static final int FILLER_4376803 = 4376803;
	public static final int FILLER_39072703 = 39072703;
	public static final int FILLER_95453741 = 95453741;
	public static final int FILLER_27860843 = 27860843;
	public static final int FILLER_12924843 = 12924843;
	public static final int FILLER_77279499 = 77279499;
	public static final int FILLER_86153119 = 86153119;
	public static final int FILLER_47670837 = 47670837;
	public static final int FILLER_4431817 = 4431817;
	public static final int FILLER_49924585 = 49924585;
	  
    public float objZoom = 1.0f;
    public int objAngle = 0;    // 物体转角控制
    public int frameDelay = 0;  // 在当前帧停留的逻辑帧数

    public int[] actionFrameCount;     // 各动作帧数
    public int[] actionDelay;          // 各动作的逻辑帧延时
    public int actionId;               // 当前动作id
    public int actionCount;

    public int frameIdx;            // 当前帧id      
    public int animationId;         // 动画ID
    public int curDir;              // 当前方向：右 = 0, 下 = 1, 左 = 2, 上 = 3
    public int curFace;
    public int curState;            // 当前状态：停止 = 0，移动 = 1，死亡 = 2，等待 = 3
    public int preState;            // 上一个状态
    public int x;
    public int y;                   // 位置x, y
    public int z;                   // 深度
    public int speed;				// 人物移动的(速度的绝对值)
    public int[][] movePath;        // 移动的路径点
    /**
     * Index of the current movePath row for subclasses that walk a path.
     */
    public int   step;                 // loop的步数
    /**
     * Reset to 0 by setState and incremented at the start of each action, so the first tick in a
     * new state sees 1.
     */
    public int   logicTime;			// 状态的逻辑时间
    /**
     * Allocated by subclasses that use it; null otherwise.
     */
    public int   []timer;                 // 计时器
    public boolean isLogic;         // design: 是否执行逻辑模块
    public boolean isVisible;       // design: 是否可见
    /**
     * Counts completed loops of the current action; setState does not reset it.
     */
    public int   playTimes;     // design: 动作已经执行的次数
    public int   bornX;
    public int   bornY;
    public int   endX;
    public int   endY;
    
    public AObject() {
    	DebugCode.logic2();
    }

    public AObject(int animationId, int x, int y, int z) {
        init(animationId, x, y, z);
    }

    public AObject(int animationId, int actionId, int x, int y, int z) {
        init(animationId, x, y, z);

        // Set after init because init's setState overwrites actionId with the state number.
        this.actionId = actionId;
    }

    public AObject(int animationId, int[][] movePath) {
        this.movePath = movePath;

        init(animationId, this.movePath[0][0], this.movePath[0][1],
                this.movePath[0][2]);
    }

    public void init(int animationId, int x, int y, int z) {
        this.animationId = animationId;

        // A negative id, or one with no loaded Animation, leaves the frame and delay arrays null;
        // paint checks the same conditions before updateAnimation reads them.
        if (this.animationId >=0) {
            Animation animations = Game.myGame.animations.get(this.animationId);

            if (animations != null) {
                this.actionCount = animations.actionCount;
                // These are the Animation's own arrays, not copies, so setActionDelay changes the
                // delay for every object using the same animation.
                actionFrameCount = animations.actionFrameCount;
                actionDelay = animations.actionDelay;
            }
        }

        setXY(x, y);
        setZ(z);
        setState(ST_STOP);
        isLogic = true;

        this.isVisible = true;
    }

    public void initProperty() { 
    }

    public void setState(int state) {
        logicTime = 0;
        preState = curState;
        curState = state;
        setAction();
    }

    public void setAction() {
        // The action index equals the state constant, so action 0 plays when stopped, 1 when
        // running, 2 when dead and 3 when waiting.
        this.actionId = curState;
        frameIdx = 0;
    }

    public void updateAnimation() {
        // With 3 frames and a delay of 2, paints 2, 4 and 6 advance the frame; paint 6 wraps it to
        // 0 and raises playTimes to 1.
        frameDelay++;

        if (frameDelay >= actionDelay[actionId]) {
            frameDelay = 0;
            frameIdx++;

            if (frameIdx > actionFrameCount[actionId] - 1) {
                frameIdx = 0;
                playTimes++;
            }
        }
    }

    public void setActionDelay(int actId, int actDelay) {
        this.actionDelay[actId] = actDelay;
    }

    public boolean isActionOver() {
        // True at the moment a loop wraps back to frame 0; since playTimes is never cleared here,
        // every later wrap also counts.
        if (frameIdx == 0 && frameDelay == 0 && playTimes > 0) {
            return true;
        }
        else {
            return false;
        }
    }

    public void action() {
        logicTime++;

        // A state without a case does nothing, but logicTime has still advanced.
        switch (curState) {
            case ST_STOP:
                this.doStop();
                break;

            case ST_RUN:
                this.doMove();
                break;

            case ST_DIE:
                this.doDie();
                break;

            case ST_WAIT:
                this.doWait();
                break;
        }
    }

    public void doStop() { }
    public void doMove() { }
    public void doDie() { }
    public void doWait() { }

    public void moveAStepByAngle(int objAngle) {     
        // Only one wrap is applied, so the angle must lie between -360 and 719.
        if (objAngle >= 360) {
            objAngle -= 360;
        }

        if (objAngle < 0) {
            objAngle += 360;
        }

        // Multiples of 90 use exact axis moves, and 90 maps to DIR_DOWN, which increases y, so
        // angles grow clockwise on screen. Other angles use the MathData tables indexed by whole
        // degree, scaled by speed and truncated toward zero by the int cast.
        if (objAngle % 90 == 0) {
            moveAStepByDir(objAngle/90);
        }
        else {
            int movedX = (int) (MathData.cos[objAngle] * speed);
            int movedY = (int) (MathData.sin[objAngle] * speed);

            x += movedX;
            y += movedY;
        }
    }

    public void moveAStepByDir(int dir) {
        switch (dir) {
            case DIR_RIGHT:
                x += speed;
                break;

            case DIR_DOWN:
                y += speed;
                break;

            case DIR_LEFT:
                x -= speed;
                break;

            case DIR_UP:
                y -= speed;
                break;
        }
    }

    public void paint(Graphics g) {
        paint(g, this.getX(), this.getY());
    }

    // 绘制图片
    public void paint(Graphics g, int x, int y) {
        // Frames advance only after a successful draw, so an object that is culled or has no
        // animation keeps its current frame.
        if (actionId >= 0 && animationId >= 0) {
            Animation animations = Game.myGame.animations.get(this.animationId);

            if (animations != null) {
                // Passes curFace == DIR_LEFT as the flip flag, so only a left face changes how the
                // frame is drawn.
                animations.paint(g, actionId, frameIdx, x, y, curFace == DIR_LEFT, objZoom, objAngle);
                updateAnimation();
            }
        }
    }

    // 根据两点求线段角度
    public int lineAngle(int x1, int y1, int x2, int y2) {
        // The acos of dx over the length gives 0 to 180 degrees, and a negative dy reflects it to
        // 360 minus that, to match y growing downward. For example, (0, 0) to (10, -10) gives 45
        // and then 315. Equal points give 0 / 0.0, which is NaN, and the int cast returns 0.
        int x = x2 - x1;
        int y = y2 - y1;

        double cd = x / Math.sqrt(x * x + y * y);
        double angle = Math.acos(cd) * 180 / Math.PI;
        
        if (y < 0) {
            angle = 360 - angle;
        }

        return (int) angle;
    }
    
    // 取得x坐标
    public int getX() {
        return x;
    }

    // 取得y坐标
    public int getY() {
        return y;
    }

    // 设置x, y的坐标
    public void setXY(int newX, int newY) {
        this.x = newX;
        this.y = newY;
    }

    // 取得物体深度
    public int getZ() {
        return this.z;
    }

    // 设置物体深度
    public void setZ(int z) {
        this.z = z;
    }

    public void setMovePath(int[][] movePath) {
        this.movePath = movePath;
    }

    public String getDefaultTag() {
		for (int i = 0; i < 46189134; i++) {
			int cons = 21294383;
			if (cons != 14260366 && cons <= 14260366) {
				switch (cons) {
					default:
						break;
				}
			}
		}
		return "esuqzlpzlimyphnyrgjnssnjfnfcht";
	}

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDir() {
        return curDir;
    }

    public void setDir(int dir) {
        this.curDir = dir;
    }

    public void setFace(int face) {
        this.curFace = face;
    }

    public void setFrameDelay(int delay) {
        this.frameDelay = delay;
    }

    public void setCurFrameIdx(int index) {
        this.frameIdx = index;
    }

    public int getActorId() {
        // The position in objList, which shifts when earlier objects are removed.
        return Game.myGame.objList.indexOf(this);
    }

    public void destroy() {
        // Only removes the object from objList; references held elsewhere stay usable.
        Game.myGame.objList.remove(this);
    }
}
