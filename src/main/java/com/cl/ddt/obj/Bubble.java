/*
 * Drives a shared set of rising bubble sprites. createBubble spawns bubbles at random spots below
 * the visible area. Each paint call advances every bubble one frame through action and logic,
 * removes bubbles that have risen past their death height, and draws the rest, scaled by how far
 * they have travelled. All bubbles share one static image, which initImg must set before painting;
 * clear drops both the image and the list.
 */
package com.cl.ddt.obj;

import com.cl.ddt.config.Config;
import com.cl.ddt.tool.Tools;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//气泡类
public class Bubble {
	/**
	 * Shared image for every bubble, passed to Tools.drawImage in show; clear sets it back to
	 * null.
	 */
	private static Image img; //气泡图片
	
	public static final int VALUE_91949139 = 91949139;
public static final int VALUE_1881353 = 1881353;
public static final int VALUE_29580553 = 29580553;
public static final int VALUE_17959773 = 17959773;
public static final int VALUE_80856921 = 80856921;
public static final int VALUE_18917162 = 18917162;
public static final int VALUE_20282966 = 20282966;
public static final int VALUE_17342714 = 17342714;
public static final int VALUE_29609243 = 29609243;
public static final int VALUE_18728342 = 18728342;
public static final int VALUE_56981330 = 56981330;
public static final int VALUE_32180458 = 32180458;
public static final int VALUE_65954643 = 65954643;
public static final int VALUE_59769433 = 59769433;
public static final int VALUE_59200433 = 59200433;
public static final int VALUE_16978661 = 16978661;
public static final int VALUE_45561879 = 45561879;
public static final int VALUE_61607329 = 61607329;
public static final int VALUE_26865149 = 26865149;
public static final int VALUE_42119633 = 42119633;
public static final int VALUE_86238106 = 86238106;
public static final int VALUE_43122466 = 43122466;
public static final int VALUE_16187247 = 16187247;
public static final int VALUE_13119727 = 13119727;


	/**
	 * 初始化气泡图片
	 * @param b
	 */
	public static void initImg(Image b){
		img = b;
	}
	
	/**
	 * 清除所有气泡数据信息
	 */
	public static void clear(){
		img = null;
		bubbles.clear();
	}
	
	/**
	 * Advances every bubble by one frame and drops dead ones. After a removal, i is decremented
	 * because the next bubble has shifted down into index i and would otherwise be skipped.
	 */
	private static void action(){
		for (int i = 0;i<bubbles.size();i++){
			Bubble b = bubbles.get(i);
			if (b!=null){
				b.logic();
				if (b.isDie){
					bubbles.remove(b);
					i--;
				}
			}
		}
	}

	
	public static final int VALUE_9921403 = 9921403;
public static final int VALUE_65138770 = 65138770;
public static final int VALUE_41096154 = 41096154;
public static final int VALUE_43567274 = 43567274;
public static final int VALUE_3146124 = 3146124;
public static final int VALUE_57953044 = 57953044;
public static final int VALUE_65711892 = 65711892;
public static final int VALUE_111171 = 111171;
public static final int VALUE_97878327 = 97878327;

	/**
	 * Random size bonus, set in create from getRandomInt(11); show adds z*0.02 to the scale.
	 */
	private int z;
	private int x,y;
	/**
	 * Height at which the bubble dies, chosen between 192 and 240 in create; logic marks the
	 * bubble dead once y goes above it (smaller y).
	 */
	private int dieY;
	private int bornY;
	/**
	 * Total distance from birth height to death height, used by show to turn current height into
	 * progress. For example, y=900 and dieY=200 give moveHigh=700.
	 */
	private int moveHigh;
	
	/**
	 * Rise per frame in pixels; logic adds aSpeed to it after each move, so the rise speeds up.
	 */
	private int upSpeed;
	private int aSpeed;
	/**
	 * Number of frames the bubble waits before moving; while it is above zero, logic only counts
	 * down and show draws nothing.
	 */
	private int timer; 
	private boolean isDie;
	/**
	 * Horizontal jitter applied on the next moving frame. It is getRandomInt(11) shifted by 5 so
	 * it centres on zero.
	 */
	private int offX;
	/**
	 * 根据当前位置和参数构造一个气泡对象
	 * @param x 气泡初始X
	 * @param y 气泡初始Y
	 * @param uspeed 初始上飞速度
	 * @param aspeed 气泡加速度
	 * @param timer 气泡开始运动前的延时
	 */
	private static Bubble create (int x,int y,int uspeed,int aspeed,int timer){
		// Bubbles that share a spawn point still get their own jitter, size bonus and death height
		// here, so a group spreads apart as it rises.
		Bubble b = new Bubble();
		b.timer = timer;
		b.x = x;
		b.offX = Tools.getRandomInt(11)-5;
		b.y = y;
		b.bornY = y;
		b.upSpeed = uspeed;
		b.aSpeed = aspeed;
		b.z = Tools.getRandomInt(11);//0-10的缩放
		b.dieY = Tools.getRandomIntInRegion(192, 240);
		b.moveHigh = b.y - b.dieY;
		return b;
	}
	
	/**
	 * Moves the bubble by the jitter drawn on the previous frame, then draws new jitter. With
	 * upSpeed=5 and aSpeed=2, y drops by 5, 7, 9 and so on until it passes dieY.
	 */
	private void logic (){
		if (timer>0){//延时运动
			timer--;
			return;
		}
		x += offX;
		offX = Tools.getRandomInt(11)-5;
		y -= upSpeed;
		upSpeed += aSpeed;
		if (y<dieY){
			isDie = true;
		}
	}
	
	/**
	 * Each call is one simulation frame, because action runs before drawing. Running action first
	 * also keeps bubbles that died this frame from being drawn.
	 */
	public static void paint(Graphics g){
		action();
		for (int i = 0;i<bubbles.size();i++){
			bubbles.get(i).show(g);
		}
	}
	
	private void show(Graphics g){
		if (timer<=0){
			// Scale is progress plus z*0.02 minus 0.1. With bornY=900, moveHigh=700, y=550 and
			// z=5, this gives 0.5+0.1-0.1=0.5. Because of the 0.1 threshold below, a z=0 bubble
			// stays hidden until it is more than 20% of the way up.
			float s = (float)(bornY-y)/moveHigh + z * 2/100f - 0.1f;
			if (s>0.1)
			Tools.drawImage(g, img, x, y, Config.ANCHOR_HV, s);
		}
	}
	
	/**
	 * Live bubbles: createBubble appends to it, action removes dead ones, and clear empties it.
	 */
	public static ArrayList<Bubble> bubbles = new ArrayList<Bubble>();
	/**
	 * 在底部产生若干气泡
	 */
	public static void createBubble(int times){
		// Each iteration picks a start point across 0..539 and between 864 and 960, then spawns
		// one bubble or a group of 2 to 5.
		for (int i = 0;i<times;i++){
			int type = Tools.getRandomInt(2);//随机气泡类型
			int x = Tools.getRandomInt(540);//随机气泡初始坐标
			int y = Tools.getRandomIntInRegion(864, 960);
			int speed = Tools.getRandomIntInRegion(5, 8);//初始上升速度
			int aspeed = Tools.getRandomIntInRegion(1, 3);//加速度
			if (type == 0){//群体气泡
				int num = Tools.getRandomIntInRegion(2, 5);
				for (int ii = 0;ii<num;ii++){
					// Group members share position, speed and acceleration but get separate
					// delays. With num=4 each delay is 12 plus a random 0..99, so they start
					// rising at staggered times.
					int timer = Tools.getRandomInt(100)+num*3;
					bubbles.add(create(x, y, speed, aspeed, timer));
				}
			}else{//单一气泡
				bubbles.add(create(x, y, speed, aspeed, Tools.getRandomInt(100)));
			}
		}
	}
	
public static final int VALUE_5940863 = 5940863;
public static final int VALUE_70762222 = 70762222;
public static final int VALUE_65641154 = 65641154;
public static final int VALUE_45861349 = 45861349;
public static final int VALUE_18429586 = 18429586;
public static final int VALUE_17806639 = 17806639;
public static final int VALUE_93449284 = 93449284;
public static final int VALUE_27799009 = 27799009;
public static final int VALUE_12613519 = 12613519;
public static final int VALUE_35286132 = 35286132;
public static final int VALUE_46741439 = 46741439;
public static final int VALUE_63330756 = 63330756;
	
public static final int VALUE_63367803 = 63367803;
public static final int VALUE_87780926 = 87780926;
public static final int VALUE_72207213 = 72207213;
public static final int VALUE_78605384 = 78605384;
public static final int VALUE_18154139 = 18154139;
public static final int VALUE_95290790 = 95290790;
public static final int VALUE_90297476 = 90297476;
public static final int VALUE_25985783 = 25985783;
public static final int VALUE_36604647 = 36604647;
public static final int VALUE_54838188 = 54838188;
	
public static final int VALUE_45554861 = 45554861;
public static final int VALUE_97863367 = 97863367;
public static final int VALUE_70121845 = 70121845;
public static final int VALUE_4906728 = 4906728;
public static final int VALUE_29603530 = 29603530;
public static final int VALUE_14224813 = 14224813;
public static final int VALUE_22535053 = 22535053;
public static final int VALUE_21525998 = 21525998;
public static final int VALUE_50009597 = 50009597;
public static final int VALUE_3744100 = 3744100;
public static final int VALUE_79056381 = 79056381;
public static final int VALUE_97090460 = 97090460;
public static final int VALUE_23319338 = 23319338;
public static final int VALUE_2462871 = 2462871;
public static final int VALUE_50018286 = 50018286;
public static final int VALUE_64933844 = 64933844;
public static final int VALUE_14974076 = 14974076;
public static final int VALUE_90670730 = 90670730;
public static final int VALUE_28043988 = 28043988;
public static final int VALUE_5057308 = 5057308;
public static final int VALUE_56996065 = 56996065;
public static final int VALUE_6141312 = 6141312;
public static final int VALUE_77400383 = 77400383;
public static final int VALUE_89185253 = 89185253;

}
