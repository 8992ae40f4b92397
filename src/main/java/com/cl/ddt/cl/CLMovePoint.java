/*
 * Tracks a drag: a press resets all state, and each move stores the change since the previous
 * event in moveDisX/Y and adds it to offsetX/Y, the total since the press.
 */
package com.cl.ddt.cl;

public class CLMovePoint {
	
	private int curPressX,curPressY;
	private int curPreMoveX,curPreMoveY;
	public int moveDisX,moveDisY;
	public int offsetX,offsetY;
	
	public void pointPressed(int in_x,int in_y) {
		curPressX = in_x;
		curPressY = in_y;
		
		curPreMoveX = in_x;
		curPreMoveY = in_y;
		
		moveDisX = 0;
		moveDisY = 0;
		
		offsetX = 0;
		offsetY = 0;
	}
	
	public boolean[] pointMove(int in_x,int in_y) {
		boolean[] isMoveXY = new boolean[2];
		
		moveDisX = in_x - curPreMoveX;
		curPreMoveX = in_x;
		offsetX += moveDisX;
		isMoveXY[0] = true;
		
		moveDisY = in_y - curPreMoveY;
		curPreMoveY = in_y;
		offsetY += moveDisY;
		isMoveXY[1] = true;
		
		return isMoveXY;
	}

}
