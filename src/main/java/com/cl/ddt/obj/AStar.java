/*
 * Short-lived star effect: randomPropertyInRect places it at a random point in an x, y, width,
 * height rectangle, with random depth, rotation, zoom and lifetime. Each stop tick shrinks the
 * zoom, and the star removes itself when the lifetime reaches zero.
 */
package com.cl.ddt.obj;

import com.cl.ddt.ani.Animation;
import com.cl.ddt.main.Game;
import com.cl.ddt.tool.Tools;

import javax.microedition.lcdui.Graphics;

public class AStar extends AObject {
    private int showTime;
    private float zoomIncrease;

    public AStar() {

    }

    public AStar(int animationId, int actionId, int x, int y, int z) {
        init(animationId, x, y, z);
        this.actionId = actionId;
    }

    public void randomPropertyInRect(int[] rect) {
        setXY(Tools.getRandomInt(rect[2]) + rect[0], Tools.getRandomInt(rect[3]) + rect[1]);
        setZ(Tools.getRandomInt(15));

        this.objAngle = Tools.getRandomInt(360);
        this.objZoom = Tools.getRandomIntInRegion(50, 101) / 100f;

        this.showTime = Tools.getRandomIntInRegion(20, 80);
        // The step is sized to reach zero zoom over the lifetime; for example, zoom 0.8 over 40
        // ticks shrinks by 0.02 per tick. Shrinking stops once zoom is 0.1 or less.
        this.zoomIncrease = this.objZoom / this.showTime;
    }

    @Override
    public void doStop() {
        if (this.showTime > 0) {
            if (this.objZoom > 0.1) {
                this.objZoom -= this.zoomIncrease;
            }
            
            if (--this.showTime == 0) {
                destroy();
            }
        }
    }

    // 绘制图片
    @Override
    public void paint(Graphics g, int x, int y) {
        if (actionId >= 0 && animationId >= 0) {
            Animation animations = Game.myGame.animations.get(this.animationId);
            if (animations != null) {
                // logicTime % 3 cycles alpha through 153, 204 and 255 for a flicker, and alpha is
                // set back to 255 afterwards so later drawing is opaque.
                int temAlpha = 3 + (logicTime % 3);
                g.setAlpha(temAlpha * 51);
                animations.paint(g, actionId, frameIdx, x, y, curFace == DIR_LEFT, objZoom, objAngle);
                g.setAlpha(255);
                updateAnimation();
            }
        }
    }
}
