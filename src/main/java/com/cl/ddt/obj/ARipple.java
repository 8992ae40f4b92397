/*
 * One-shot effect that stays in the stop state and removes itself from the object list after its
 * animation has looped once.
 */
package com.cl.ddt.obj;

import com.elrezo.ddt3.DebugCode;

public class ARipple extends AObject {
	
    public ARipple() {
    	super();
    	DebugCode.logic2();
    }

    public ARipple(int animationId, int x, int y, int z) {
        init(animationId, x, y, z);
    }

    @Override
    public void doStop() {
        if (isActionOver()) {
            destroy();
        }
    }
}
