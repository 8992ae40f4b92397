/*
 * A squirrel that counts its timer down from 50 while hidden, then becomes visible and advances
 * one movePath row every fourth logic tick. On reaching row 15 it jumps back to row 0, hides and
 * waits a random time drawn with bounds 100 and 200. Row 15 is therefore never shown, and movePath
 * needs 16 rows.
 */
package com.cl.ddt.obj;

import com.cl.ddt.tool.Tools;

public class ASquirrel extends AObject {

    public ASquirrel() {
    }

    public ASquirrel(int animationId, int x, int y, int z) {
        init(animationId, x, y, z);
    }

    public ASquirrel(int animationId, int[][] movePath) {
        this.movePath = movePath;
        this.init(animationId, this.movePath[0][0], this.movePath[0][1], this.movePath[0][2]);

        this.timer = new int[1];
        this.timer[0] = 50;
        this.isVisible = false;
    }

    @Override
    public void doStop() {
        if (timer[0] > 0) {
            timer[0]--;
        }
        else {
            this.isVisible = true;
            setState(ST_RUN);
        }
    }

    @Override
    public void doMove() {
        if (logicTime % 4 == 0) {
            step++;
            setXY(movePath[step][0], movePath[step][1]);
            setZ(movePath[step][2]);

            if (step == 15) {
                step = 0;
                timer[0] = Tools.getRandomIntInRegion(100, 200);
                setXY(movePath[step][0], movePath[step][1]);
                setZ(movePath[step][2]);
                this.isVisible = false;
                setState(ST_STOP);
            }
        }
    }
}
