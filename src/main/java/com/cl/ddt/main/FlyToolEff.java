/*
 * Animates one flying item from a start point to an end point, chosen by effType. Type 100 is a
 * rocket moved by logic until it reaches the end and then explodes; types below 10 show a tool
 * icon that grows and then slides; other types fly an arrow-like effect and then mark the egg in
 * the target board cell with effect effType - 10. Each path ends by setting effType to -1.
 */
package com.cl.ddt.main;

import com.cl.ddt.tool.Alg;
import com.cl.ddt.tool.Tools;
import com.elrezo.ddt3.DebugCode;

import javax.microedition.lcdui.Graphics;

/** 工具飞行特效类 */
public class FlyToolEff {

	int		logicTime;
	public int		effType;
	int		x;
	int		y;
	int		endX;
	int		endY;
	int		xSpeed;
	int		ySpeed;
	int		angle;

	public FlyToolEff() {
		DebugCode.logic2();
	}
	public FlyToolEff(int type,int startX,int startY,int endX,int endY,int moveStep) {
		this.logicTime=0;
		this.effType=type;
		this.x=startX;
		this.y = startY;
		this.endX=endX;
		this.endY=endY;
		// Integer division, so moveStep must not be 0 and any remainder is lost. For example, 0 to
		// 100 in 6 steps gives 16 per step.
		this.xSpeed=(endX-startX)/moveStep;
		this.ySpeed=(endY-startY)/moveStep;
		this.angle=Alg.lineAngle(startX,startY,endX,endY);		
	}

	public void paint(Graphics g) {
		if (effType==100) {
			paintRocket(g);
		} else {
			logicTime++;
			// Ticks 1 to 6 grow the icon in place with factor 0.2 per tick. Ticks 7 to 12 slide it
			// and shrink it, and it stops 6 steps along, 96 of 100 in the example above. Tick 13
			// sets the tool's slot in Game.props_eff to 3.
			if (effType < 10) {
				if (logicTime < 7) {
					Tools.drawImage(g, Game.myGame.imgmap.get("ic_tool" + effType), x, y,

					Graphics.HCENTER | Graphics.VCENTER, logicTime * 0.2f, 0.0f);
				} else if (logicTime < 13) {
					Tools.drawImage(g, Game.myGame.imgmap.get("ic_tool" + effType), x + xSpeed
							* (logicTime - 6), y + ySpeed
							* (logicTime - 6),

					Graphics.HCENTER | Graphics.VCENTER, (13 - logicTime) * 0.2f, 0.0f);
				} else {
					logicTime = 0;
					Game.props_eff[effType] = 3;
					effType = -1;
				}
			} else {
				if (logicTime < 9) {
					Tools.drawImage(g, Game.myGame.imgmap.get("eff_fly" + (logicTime - 1)),
							x + xSpeed * (logicTime - 2), y + ySpeed * (logicTime - 2),

							Graphics.HCENTER | Graphics.VCENTER, 1, angle);

				} else if (logicTime < 23) {
					g.drawImage(Game.myGame.imgmap.get("eff_appear" + (logicTime - 9)), endX, endY,
							Graphics.HCENTER | Graphics.VCENTER);
				} else {
					// 特效落到目标格子的蛋上
					Game.myGame.gameMap.cells[(endY - GameMap.topY) / GameMap.CELL_H][endX / GameMap.CELL_W].egg.setEffType(effType - 10);
					logicTime = 0;
					effType = -1;
				}
			}
		}

	}
	
	public void paintRocket(Graphics g){
		logic();
		// Only y is checked. On the call where y arrives logicTime is still 0, so rocket_boom0 to
		// rocket_boom15 are drawn once x has also arrived.
		if(y!=endY){
			g.drawImage(Game.myGame.imgmap.get("rocket"), x, y, Graphics.HCENTER|Graphics.VCENTER);
		}else{
			g.drawImage(Game.myGame.imgmap.get("rocket_boom"+logicTime), x, y, Graphics.HCENTER|Graphics.VCENTER);
			if(logicTime==15){
				logicTime=0;
				effType=-1;
			}
		}
	}
	
	private void logic(){
		// logicTime counts only after both axes reach their end. Each axis snaps to its end value
		// when it is a step or less away, or when its speed is 0, so it never passes or misses it.
		if(x==endX&&y==endY){
			logicTime++;
		}
		if(x!=endX){
			x = xSpeed != 0 && Math.abs(endX - x) > Math.abs(xSpeed) ? x + xSpeed : endX;
		}
		if(y!=endY){
			y = ySpeed != 0 && Math.abs(endY - y) > Math.abs(ySpeed) ? y + ySpeed : endY;
		}
	}
}
