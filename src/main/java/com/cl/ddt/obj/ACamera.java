/*
 * Camera object whose every move goes through setCameraXY, which keeps x and y between 0 and the
 * map size minus Game's screen size, then rebuilds a box of the camera rectangle. It reads
 * Game.myGame.map, so the map must exist before a camera is created or moved.
 */
package com.cl.ddt.obj;

import com.cl.ddt.main.Game;
import com.elrezo.ddt3.DebugCode;

public class ACamera extends AObject {
    private int w;
    private int h;
    private int[] box;
    private AObject followObj;  // 摄像机锁定对象

    public ACamera() {
    	super();
    	DebugCode.logic2();
    }

    public ACamera(int x, int y, int w, int h) {
        this.w = w;
        this.h = h;

        setCameraXY(x, y);
    }

    // 增量移动摄像机
    public void updateCamera(int dx, int dy) {
        setCameraXY(this.x + dx, y + dy);
    }

    // 移动摄像机到指定位置
    public void setCameraXY(int newX, int newY) {
        // 不考虑摄像机锁定区
        if (newX < 0) {
            newX = 0;
        }

        // The upper clamp runs after the lower one, so on a map smaller than the screen it wins
        // and the position becomes negative.
        if (newX > (Game.myGame.map.width - Game.screenW)) {
            newX = Game.myGame.map.width - Game.screenW;
        }

        if (newY < 0) {
            newY = 0;
        }

        if (newY > (Game.myGame.map.height - Game.screenH)) {
            newY = Game.myGame.map.height - Game.screenH;
        }

        this.x = newX;
        this.y = newY;

        // A new array each call, holding x, y, x + w and y + h, so arrays returned earlier by
        // getLockBox keep old values.
        box = new int[4];
        box[0] = newX;
        box[1] = newY;
        box[2] = w + newX;
        box[3] = h + newY;
    }

    // 摄像机锁定对象
    public void setFollowObj(AObject followObj) {
        this.followObj = followObj;
    }

    // 取得摄像机锁定对象
    public AObject getFollowObj() {
        return followObj;
    }

    public int[] getLockBox() {
        return box;
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }
}
