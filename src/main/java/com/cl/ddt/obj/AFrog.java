/*
 * A frog that follows movePath rows of x, y and z. It waits hidden, then advances one row per
 * logic tick, pausing at rows 6 and 19 and spawning a ripple at rows 11 and 24. After row 12 it
 * hides and restarts from row 13 facing left; after row 25 it hides and restarts from row 0 facing
 * right, so movePath needs at least 26 rows.
 */
package com.cl.ddt.obj;

import com.cl.ddt.main.Game;
import com.cl.ddt.tool.Tools;
import com.elrezo.ddt3.DebugCode;

public class AFrog extends AObject {
	
    public AFrog(){
    	super();
    	DebugCode.logic2();
    }
 
    public AFrog(int animationId, int[][] movePath) {
        this.movePath = movePath;
        this.init(animationId, this.movePath[0][0], this.movePath[0][1], this.movePath[0][2]);

        this.timer = new int[1];
        this.timer[0] = 50;
        this.isVisible = false;
    }

    @Override
    public void doStop() {
        if (this.timer[0] > 0) {
            this.timer[0]--;
        }
        else {
            this.isVisible = true;
            setState(ST_RUN);
        }
    }

    @Override
    public void doMove() {
        this.step++;
        setXY(movePath[step][0], movePath[step][1]);
        setZ(movePath[step][2]);

        if (step == 6 || step == 19) {
            this.timer[0] = Tools.getRandomIntInRegion(50, 80);
            setState(ST_STOP);
        }
        else if (step == 11 || step == 24) {
            Game.myGame.objList.add(new ARipple(2, getX(), getY(), 0));
        }
        else if (step == 12 || step == 25) {
            // Step 12 continues from row 13 facing left, and step 25 restarts at row 0 facing
            // right. Both hide the frog and wait a random time.
            if (step == 12) {
                this.timer[0] = Tools.getRandomIntInRegion(40, 100);
                step = 13;
                setFace(DIR_LEFT);
            }
            else {
                this.timer[0] = Tools.getRandomIntInRegion(100, 300);
                step = 0;
                setFace(DIR_RIGHT);
            }

            // Rows 12 and 25 are set by the code above and then replaced here, so they are never
            // shown.
            setXY(movePath[step][0], movePath[step][1]);
            setZ(movePath[step][2]);
            setState(ST_STOP);
            this.isVisible = false;
        }
    }
}
