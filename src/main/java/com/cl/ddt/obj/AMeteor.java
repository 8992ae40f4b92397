/*
 * A meteor that moves one step along the angle from its born point to its end point on each
 * stop-state tick. Once x is below endX, whenever Tools.getRandomInt(20) returns 1 it respawns at
 * the born point with a new random speed; speed stays 0 until setSpeed is called.
 */
package com.cl.ddt.obj;

import com.cl.ddt.tool.Tools;
import com.elrezo.ddt3.DebugCode;

public class AMeteor extends AObject {

    public AMeteor() {
    	DebugCode.logic2();
    }

    public AMeteor(int id, int actionId, int x, int y, int z) {
        init(id, x, y, z);
        this.actionId = actionId;
    }

    public void setPosition(int bx, int by, int ex, int ey) {
        this.bornX = bx;
        this.bornY = by;
        this.endX = ex;
        this.endY = ey;

        setXY(bx, by);

        objAngle = lineAngle(bx, by, ex, ey);
    }

    @Override
    public void doStop() {
    	moveAStepByAngle(objAngle);
        if (x < endX) {
            if (Tools.getRandomInt(20) == 1) {
                setXY(bornX, bornY);
                setSpeed(Tools.getRandomIntInRegion(20, 60));
            }
        }
    }
}
