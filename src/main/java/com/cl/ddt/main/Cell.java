/*
 * Models one square of the game board: it maps a row and column to screen pixels and a touch area,
 * holds the egg placed on it, and runs a per-frame state machine. Each paint call advances
 * logicTime, paints the egg, and moves to the score state once the egg dies. The score state
 * floats the score upward, adds it to the game total, passes the egg to the game's clear handling,
 * then hides the cell.
 */
package com.cl.ddt.main;

import com.cl.ddt.cl.CLEffect;
import com.cl.ddt.tool.Tools;
import com.elrezo.ddt3.DebugCode;

import javax.microedition.lcdui.Graphics;

public class Cell {
	public static final byte CELL_W = 90;
	public static final byte CELL_H = 90;


	public static final byte STATE_NORMAL = 0;//正常状态
	public static final byte STATE_SELECTED = 1;//被选中
	public static final byte STATE_SHOW_SCORE=2;//计分状态
	public static final byte STATE_HIDE=3;//隐藏
	
	public static final byte SHOW_NUM_TIME=5;//计分数字显示时长及上移步长
	
	public int row,col;//行列
	public int state = STATE_NORMAL;//正常状态

	/**
	 * Counts paint calls since the last setState; paint increments it first, so the first frame in
	 * any state sees 1.
	 */
	private int logicTime = 0;//逻辑计时
	/**
	 * Frame at which paintBubble next rolls for a sound; overwritten by setState and paintBubble.
	 */
	public int limit_time = Tools.getRandomInt(50);//计时上限
	public Egg egg;
	
	public CLEffect effs=new CLEffect();
	
	public Cell(){	
		DebugCode.logic2();
		
	}
	public Cell(int row,int col){
		this.row=row;
		this.col=col;
	}
	
	//--------------------------------------------
	public void setEgg(Egg egg){
		this.egg = egg;
	}
	/**重置*/
	public void reset(){
		// row and col are kept.
		this.state = STATE_NORMAL;
		this.logicTime = 0;
		this.limit_time = 0;
		this.egg=null;
	}
	//-------------------------------------------------------------
	
	/**获取行列相连的两个格子的中心坐标(x,y,走向)，走向为从第一个格子指向第二个格子
	 * 0:上↑，1:左上斜，2:左←，3:左下斜
	 * 4:下↓，5:右下斜，6:右→，7:右上斜*/
	public static int[] getCentreCoordByTwoCell(int row0,int col0,int row1,int col1){
		// Midpoint uses integer division. Example: cells (2,3) and (1,2) have row0>row1 and
		// col0>col1, so the direction is 1. If both cells are the same, the same-column branch
		// yields 0.
		int[] xy_1=Cell.getCentreXY(row0, col0);
		int[] xy_2=Cell.getCentreXY(row1, col1);
		int[] xy=new int[3];
		xy[0]=(xy_1[0]+xy_2[0])/2;
		xy[1]=(xy_1[1]+xy_2[1])/2;
		if(col0==col1){//在同一列
			if(row0<row1){//向下
				xy[2]=4;
			}else{//向上
				xy[2]=0;
			}
		}else if(row0==row1){//在同一行
			if(col0<col1){//向右
				xy[2]=6;
			}else{//向左
				xy[2]=2;
			}
		}else if(row0>row1 && col0>col1){//向左上
			xy[2]=1;
		}else if(row0<row1 && col0<col1){//向右下
			xy[2]=5;
		}else if(row0<row1 && col0>col1){//向左下
			xy[2]=3;
		}else if(row0>row1 && col0<col1){//向右上
			xy[2]=7;
		}
		return xy;
	}

	/**坐标是否在格子区域内*/
	public boolean isPointInCell(int x,int y){
		int left=this.getWorkLeftTopX();
		int top=this.getWorkLeftTopY();
		// The touch area is inset 6 pixels on every side: it starts 6 in and ends 6 before the far
		// edge, 78 pixels across.
		int right=left+CELL_W-12;
		int bottom=top+CELL_H-12;
		return Tools.isPointInRect(x, y
				,left, top, right, bottom);
	}
	
	/**获取格子左上角的X坐标*/
	public int getLeftTopX(){
		return col*CELL_W+GameMap.topX;
	}
	/**获取格子左上角的Y坐标*/
	public int getLeftTopY(){
		return row*CELL_H+GameMap.topY;
	}
	/**获取row,col对应的格子中心点坐标 arr[]={x,y}*/
	public static int[] getCentreXY(int row,int col){
		// Must match the getLeftTopX/Y offsets. Example: row 1, col 2 gives (225,355).
		return new int[]{
			col*CELL_W+GameMap.topX+CELL_W/2
			,row*CELL_H+GameMap.topY+CELL_H/2};
	}
	
	/**获取格子中心点的X坐标*/
	public int getCentreX(){
		return this.getLeftTopX() + CELL_W/2;
	}
	/**获取格子中心点的Y坐标*/
	public int getCentreY(){
		return this.getLeftTopY() + CELL_H/2;
	}
	/**工作区左上角坐标*/
	public int getWorkLeftTopX(){
		return this.getLeftTopX() + 6;
	}
	/**工作区左上角坐标*/
	public int getWorkLeftTopY(){
		return this.getLeftTopY() + 6;
	}
	

	/**绘制边框*/
	public void drawCellBox(Graphics g){
		g.setColor(0x00FF00);
		g.drawRect(this.getLeftTopX(), this.getLeftTopY(), CELL_W, CELL_H);
		g.drawString("row:"+row, getCentreX(), getCentreY()-20, 
				Graphics.HCENTER|Graphics.BOTTOM);
		g.drawString("col:"+col, getCentreX(), getCentreY(), 
				Graphics.HCENTER|Graphics.BOTTOM);
		if(egg!=null)
			g.drawString("egg:"+egg.getKind(), getCentreX(), getCentreY()+20, 
				Graphics.HCENTER|Graphics.BOTTOM);
		else
			g.drawString("egg:"+egg,getCentreX(), getCentreY()+20, 
					Graphics.HCENTER|Graphics.BOTTOM);
	}
	
	
public String getPlaceholderText(){
for(int i=0;i<48738251;i++){
int value=4177446;
if(value!=89838406 && value<=89838406){switch(value){default:break;}}
}
return"kofvbpjhfgksckmxafzsppqiyudidt";}
	
	
	
	//-----------------------------------------------------------
	public void setState(int newState){
		// Restarting the count makes the score animation and bubble timing begin at frame 1.
		this.logicTime = 0;
		this.state = newState;
		switch(this.state){
		case STATE_NORMAL:			
			// The normal and selected states dereference egg, so it must be set first; other
			// states leave the egg alone.
			this.egg.setState(Egg.STATE_STOP);
			break;
		case STATE_SELECTED://被选中
			// paintBubble replaces this with 1 on the first selected frame.
			this.limit_time = Game.myGame.getLogicTime();
			this.egg.setState(Egg.STATE_Fright);
			break;
		}
	}
	//-----------------------------------------------------------
	public void paint(Graphics g){
		logicTime++;
		
		if(this.egg!=null){			
			this.egg.paint(g);		
			// The state check stops the dying egg from resetting the score animation on every
			// frame.
			if(this.state != STATE_SHOW_SCORE && this.egg.getState() == Egg.STATE_DIE)
				this.setState(Cell.STATE_SHOW_SCORE);
		}
		switch(this.state){
		case STATE_NORMAL:			
			
			break;
		case STATE_SELECTED://被选中
			if(this.egg.getState() != Egg.STATE_BLOOM){
				this.paintBubble(g);
			}
			break;		
		case STATE_SHOW_SCORE://计分状态
			this.drawShowNum(g);
			break;
		}
	}	
	
	
	//--------------------------------------------
	/**递增数字显示*/
	private void drawShowNum(Graphics g){
		// logicTime runs 1 to 5 here, so the number rises 5 to 25 pixels and scales from 0.6 to
		// 1.0.
		if(this.logicTime<SHOW_NUM_TIME+1){		
			Game.myGame.drawNum(g, "num3",egg.getScore()
					, getCentreX(), getCentreY() - this.logicTime*SHOW_NUM_TIME,Game.ANCHOR_CENTRE
					, this.logicTime/10f+0.5f);
			// Adding only on frame 1 counts each egg's score once.
			if(this.logicTime==1){
				Game.myGame.game_score+=this.egg.getScore();
			}
		}else{
			
			// The game handler needs the egg before it is cleared; the hide state touches no egg,
			// so nulling it first is fine.
			Game.myGame.afterClearEgg(this.egg);
			this.egg=null;
			this.setState(Cell.STATE_HIDE);
		}
	}

	/**绘制泡泡*/
	private void paintBubble(Graphics g){
		
		// Game logic time modulo 13 picks one of the frames "selected0" to "selected12".
		g.drawImage(Game.myGame.imgmap.get("selected"+Game.myGame.getLogicTime() % 13)
				, getCentreX(), getCentreY(), Graphics.HCENTER|Graphics.VCENTER);
		if(this.logicTime==1){
			// Forces a sound roll on the first selected frame; later rolls come
			// getRandomInt(35)+45 frames after the current one.
			this.limit_time = 1;
		}
		if(this.limit_time <= this.logicTime){//到时间后重设下一次的时间
			this.limit_time = Tools.getRandomInt(35)+45 + logicTime;
			if(Tools.getPercentRate(20)){
				Game.myGame.playSound(egg.getColorSound());//按概率播放选中蛋的声音
			}
		}
	}
}
