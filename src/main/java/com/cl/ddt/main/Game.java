/*
 * Runs a board game about clearing chains of coloured eggs on a 540x960 Canvas. setState moves
 * between the logo, menu, load, level map, shop and play states, calling the old state's exit
 * handler (which frees its images and buttons) before the new state's init. A frame thread in
 * run() calls repaint about 30 times a second, and paint() runs the current state's logic, then
 * draws into an off-screen buffer that is copied or stretched to the device screen. Touches are
 * scaled to 540x960 and go first to an open help or about overlay, then to the current state, and
 * during play to the pause or grade panel before the board. Images are shared through imgmap by
 * key, and the load state fills it from a second thread while its progress bar runs. Level
 * progress, coins, props and best stars are kept in a record store through saveGameData and
 * readGameData.
 */
package com.cl.ddt.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.cl.ddt.ani.Animation;
import com.cl.ddt.cl.CLBtList;
import com.cl.ddt.cl.CLEffect;
import com.cl.ddt.cl.CLMenuItem;
import com.cl.ddt.cl.CLMovePoint;
import com.cl.ddt.config.Config;
import com.cl.ddt.data.GameData;
import com.cl.ddt.map.LevelMap;
import com.cl.ddt.obj.ACamera;
import com.cl.ddt.obj.AMeteor;
import com.cl.ddt.obj.AObject;
import com.cl.ddt.obj.AStar;
import com.cl.ddt.tool.Tools;
import com.elrezo.ddt3.AndSms;
import com.elrezo.ddt3.DebugCode;
import com.elrezo.ddt3.MyMIDlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * 游戏主类 游戏的状态机，绘图
 */
@SuppressLint({"ViewConstructor","UseSparseArrays"}) 
public class Game extends Canvas implements Runnable {


	// Name of the record store that saveGameData writes and readGameData reads; the whole save
	// lives in its record 1.
	private static final String DB = "game_data_base1";// 数据库的名称;

	// Set in the constructor to the single Game instance; the prop handlers in gameRunReleased
	// play their sounds through it.
	public static Game myGame;// 对象
	// Logical canvas size. The off-screen buffer has this size, all layout constants assume it,
	// and the pointer handlers scale device coordinates into it before any hit test.
	public static final int screenW = 540;//
	public static final int screenH = 960;
	// Anchor codes read by drawNum and passed as the first entry of the int arrays given to
	// Tools.drawImageNumber.
	public static final int ANCHOR_LEFT = 0;// 左对齐
	public static final int ANCHOR_RIGHT = 1;// 右对齐
	public static final int ANCHOR_CENTRE = 2;// 居中对齐

	// State codes for setState. GST_NONE is the starting curState, so the first setState has
	// nothing to exit. GST_RANK has no init, exit, logic or drawing here, and the touch handlers
	// ignore it.
	public static final byte GST_NONE = -1;
	public static final byte GST_LOGO = 0;// logo界面
	public static final byte GST_MENU = 1;// 主菜单界面
	public static final byte GST_LOAD = 2;//
	public static final byte GST_SELECT_LEVEL = 3;//
	public static final byte GST_SHOP = 4;//
	public static final byte GST_GAMERUN = 5;//
	public static final byte GST_RANK = 6;//

	// Read from the save. While it is true, initLogo hands out three of each prop and initGameRun
	// runs the tutorial. It turns false only when tutorial step 3 finishes, and it is written
	// first in the save record.
	private boolean isFirstGame = true;// 是否为第一次游戏
	/** 设备的SLEEP时间 **/
	private static byte fps = 40;
	public static boolean isPause = false;

	// Kept by setState as the state being left; curState is the one whose logic and drawing paint
	// runs.
	private byte preState = GST_NONE;
	public byte curState = GST_NONE;

	public static boolean isMusicOn = true;// 音乐是否开启
	public static boolean isSoundOn = true;// 音效是否开启

	// 离屏缓冲
	private static Image imgBuffer;
	private static Graphics bg;

	// Frames since the last setState or loadLevel. paint increments it before each frame's logic,
	// and the looping animations pick their frame with it modulo the frame count.
	private int logicTime;// 帧

	// The twenty frames of the tap effect, loaded in initLogo; every accepted press builds a new
	// CLEffect over this shared array.
	private Image[] touchImgs = new Image[20];// 点触摸的图片
	public CLMenuItem[] buttons;

	// Synchronized: the load screen's thread fills it while the frame thread draws from it.
	Map<String, Image> imgmap;// 图片集合
	// Effects drawn by drawMenu (the title) and by the tutorial (the finger hint). allClear drops
	// the list, so initMenu and intoLesson recreate it when it is null.
	private ArrayList<CLEffect> efclist;// 效果集合
	// 点击屏幕后的效果动画集合
	private ArrayList<CLEffect> touchEffs;

	/*********** 加载画面 ****/
	private volatile int loadProgress;// 加载进度
	// Percentage shown on the load screen. It rises by 2 per frame whatever loadProgress is, so
	// the load screen lasts at least 50 frames.
	private int showProgress;// 展示的进度
	private Image imgProgressBg;// 加载进度条背景
	private Image imgProgress;// 加载进度条
	// Target state of the load screen, read by the loader thread and by doLoad.
	private int nextState;

	/*********** 关卡选择画面 ****/
	private int moveSpeed;
	// -1 when idle. A confirmed tap on a level marker sets it to that level, and values below -1
	// serve as a short countdown before the game loads.
	int pointIndx = -1;
	private CLMovePoint movePoint = new CLMovePoint();
	int[] distByIndx = { 0, 2, 5, 8, 11, 14, 11, 8, 5, 2, -1, -3 };

	/*********** 帮助画面 ****/
	private boolean isShowHelp = false;
	// Two-page horizontal list used by the help overlay; created in intoHelp and dropped in
	// exitHelp.
	private CLBtList listMap = null;
	// Shared by the help and about overlays; each creates its own button and destroys it on exit.
	private CLMenuItem backButton;

	private boolean isShowAbout = false;

	/*** 商店使用 ****/
	public static int props_eff[] = new int[5];
	// Coin price per shop item, indexed like props_count; for example, item 1 costs 350.
	private static final int props_price[] = { 100, 350, 500, 700, 300 };
	private int toolIndx;
	// Quantities chosen but not yet bought, one per item. They are reset by initShop and, for the
	// item bought, by a successful purchase.
	private int buyNum[];

	/*********** 游戏主画面 ****/
	public LevelMap map;
	// Camera over the scrolling 540x3920 level-select map; the map and camera exist only between
	// createObject and exitSelectLevel.
	public ACamera camera;
	public int game_score;// 得分
	public int game_time;// 游戏时间
	// Tutorial step, 1 to 3 while the lesson runs and 0 otherwise.
	private int step_num;// 教学关卡步骤编号
	private boolean isShowTeach;


	/*********** 游戏主画面 ****/
	public GameMap gameMap;
	// Number of egg colours in play, computed from the level in loadLevel and copied to
	// gameMap.kindNum.
	private int colorKind;
	// Target colours for colour missions. missClrNums holds the eggs still to clear for each
	// colour. loadLevel sets both to null for other missions, and that null check chooses between
	// the colour path and the count path.
	private int[] missColors;
	private int[] missClrNums;
	// Moves left in a move-limited mission; one is spent per clear at bloom time.
	private int canMoveStep;// 允许玩家操作的步数
	private int maxCombo;// 最大同消数

	// Goal for score and combo missions, or the eggs still to clear for count missions.
	private int missionNum;

	// Size of the clear returned by the last board release; logicGameRun applies it at bloom time
	// and sets it back to 0.
	private int clearNum;
	private int clearTotal;
	// Streak state for same-colour clears, used in gameRunReleased; a preColor of -1 means no
	// streak.
	private int sameColorTimes;
	private int preColor;

	// Vertical offset of the pause panel while it slides in, stepped from -180 to 0 by
	// drawGamePause.
	private int pauseDist;
	// Seconds left in a timed mission, stopped at 0; intoGrade divides it by the level's time to
	// rate stars.
	private int useTime;
	// Set when a move is spent, so drawGameRun shows the move count enlarged for one frame and
	// then clears it.
	boolean isMoveOver;

	/*** 商店 ****/
	public int money;
	// Count of each prop, indexed by fans, hammer, boom, timer and cube (0 to 4). Game button i
	// uses index i-1.
	public int[] props_count;

	// 关卡对应坐标点
	public static final int[][] lvPoints = {
			{ 235, 3718 }, { 115, 3632 }, { 120, 3475 }, { 235, 3378 },
			{ 397, 3400 }, { 500, 3308 }, { 406, 3190 }, { 252, 3157 },
			{ 190, 3062 }, { 300, 2970 }, { 440, 2936 }, { 500, 2818 },
			{ 408, 2718 }, { 300, 2796 }, { 132, 2816 }, { 40, 2716 },
			{ 117, 2578 }, { 272, 2535 }, { 430, 2518 }, { 498, 2410 },
			{ 396, 2308 }, { 247, 2304 }, { 190, 2184 }, { 318, 2087 },
			{ 463, 2027 }, { 498, 1876 }, { 343, 1870 }, { 248, 1968 },
			{ 100, 1980 }, { 50, 1860 }, { 166, 1757 }, { 318, 1738 },
			{ 460, 1708 }, { 457, 1564 }, { 315, 1505 }, { 162, 1470 },
			{ 75, 1368 }, { 86, 1214 }, { 205, 1104 }, { 360, 1041 },
			{ 485, 970 }, { 495, 812 }, { 390, 695 }, { 228, 672 },
			{ 75, 610 }, { 60, 450 }, { 210, 379 }, { 315, 486 },
			{ 472, 510 }, { 500, 368 }, { 422, 244 }, { 285, 256 },
			{ 145, 214 }, { 72, 110 } };
	// 相邻关卡之间的路径点
	private final int[][][] lvPathPoints = {
			{ { 190, 3699 }, { 165, 3686 }, { 140, 3670 } },
			{ { 106, 3575 }, { 104, 3545 }, { 106, 3515 } },
			{ { 158, 3437 }, { 184, 3422 }, { 202, 3410 } },
			{ { 285, 3394 }, { 317, 3395 }, { 345, 3400 } },
			{ { 446, 3385 }, { 474, 3382 }, { 490, 3360 } },
			{ { 485, 3260 }, { 472, 3235 }, { 451, 3218 } },
			{ { 360, 3184 }, { 332, 3180 }, { 298, 3176 } },
			{ { 205, 3148 }, { 190, 3130 }, { 183, 3107 } },
			{ { 208, 3020 }, { 233, 3003 }, { 258, 2994 } },
			{ { 345, 2980 }, { 375, 2973 }, { 400, 2965 } },
			{ { 480, 2915 }, { 498, 2894 }, { 505, 2868 } },
			{ { 489, 2768 }, { 473, 2745 }, { 449, 2728 } },
			{ { 375, 2754 }, { 362, 2777 }, { 337, 2794 } },
			{ { 246, 2830 }, { 216, 2840 }, { 184, 2834 } },
			{ { 90, 2798 }, { 67, 2782 }, { 51, 2756 } },
			{ { 46, 2663 }, { 57, 2633 }, { 82, 2610 } },
			{ { 156, 2567 }, { 184, 2556 }, { 214, 2552 } },
			{ { 315, 2540 }, { 350, 2545 }, { 384, 2541 } },
			{ { 472, 2514 }, { 498, 2489 }, { 502, 2456 } },
			{ { 480, 2363 }, { 463, 2346 }, { 438, 2332 } },
			{ { 345, 2326 }, { 318, 2330 }, { 292, 2335 } },
			{ { 208, 2282 }, { 190, 2263 }, { 185, 2232 } },
			{ { 215, 2148 }, { 238, 2127 }, { 269, 2115 } },
			{ { 366, 2085 }, { 395, 2078 }, { 424, 2064 } },
			{ { 494, 1992 }, { 505, 1962 }, { 508, 1925 } },
			{ { 456, 1853 }, { 422, 1850 }, { 390, 1864 } },
			{ { 327, 1915 }, { 317, 1942 }, { 297, 1965 } },
			{ { 215, 2005 }, { 177, 2015 }, { 142, 2005 } },
			{ { 63, 1959 }, { 40, 1936 }, { 37, 1905 } },
			{ { 75, 1820 }, { 98, 1795 }, { 130, 1780 } },
			{ { 212, 1762 }, { 242, 1762 }, { 272, 1758 } },
			{ { 360, 1765 }, { 396, 1765 }, { 430, 1750 } },
			{ { 493, 1670 }, { 503, 1640 }, { 496, 1610 } },
			{ { 426, 1530 }, { 394, 1518 }, { 358, 1515 } },
			{ { 262, 1505 }, { 231, 1506 }, { 200, 1498 } },
			{ { 118, 1461 }, { 94, 1438 }, { 80, 1415 } },
			{ { 61, 1325 }, { 59, 1292 }, { 69, 1262 } },
			{ { 116, 1182 }, { 136, 1159 }, { 164, 1138 } },
			{ { 245, 1085 }, { 274, 1068 }, { 308, 1062 } },
			{ { 406, 1044 }, { 438, 1032 }, { 462, 1012 } },
			{ { 507, 924 }, { 510, 890 }, { 510, 855 } },
			{ { 476, 764 }, { 453, 740 }, { 426, 723 } },
			{ { 350, 688 }, { 315, 680 }, { 277, 682 } },
			{ { 172, 678 }, { 135, 670 }, { 104, 650 } },
			{ { 45, 568 }, { 35, 536 }, { 40, 502 } },
			{ { 88, 419 }, { 115, 392 }, { 153, 385 } },
			{ { 249, 415 }, { 255, 447 }, { 275, 470 } },
			{ { 356, 519 }, { 393, 533 }, { 426, 534 } },
			{ { 502, 474 }, { 518, 446 }, { 520, 416 } },
			{ { 495, 314 }, { 480, 289 }, { 460, 274 } },
			{ { 385, 270 }, { 360, 275 }, { 335, 270 } },
			{ { 235, 262 }, { 205, 260 }, { 180, 248 } },
			{ { 110, 192 }, { 95, 172 }, { 80, 152 } } };
	// 关卡星数
	private int[] lvStarNum = new int[lvPoints.length];
	// Buttons of whichever panel is open during play: six for the pause panel or two for the grade
	// board.
	private CLMenuItem[] panelButtons = null;

	// Slide-in offsets of the top and bottom HUD. distTopY rises by 40 per frame from -200 and
	// reaches 0 in five frames; distBottomX falls by 54 per frame from 540 and reaches 0 in ten.
	int distTopY;
	int distBottomX;

	public static boolean isHeng;// 判断是否显示横屏
	// Zero-based index into lvPoints, lvStarNum and GameData.levelMission; set by tapping a marker
	// and advanced by the grade panel.
	private int cur_level = 1;// 当前关卡

	// Menu slide offsets: dist1 goes from 400 to 0 in steps of 100 and dist2 from -200 to 0 in
	// steps of 50, four frames each.
	int dist1, dist2;

	// Overlays within GST_GAMERUN. The touch handlers give the pause panel first call, then the
	// grade board, then the board.
	private boolean run_pause = false;
	private boolean run_grade = false;

	// Revives bought in the current level; reset when the level starts and when a revive is
	// refused.
	public static int jifeiCount = 0;

	// Frame counter of the grade board's animation, reset by intoGrade.
	private int effIdx;
	private boolean game_success;
	// Coins earned by the last won level; added to money in intoGrade and zeroed in exitGrade.
	private int reward;// 奖励

	private int star;// 闯关星数

	int effIndx;

	// Horizontal scroll of the game background, from 0 to 539.
	int bgDist = 0;

	// The order matters. myGame is set first. readGameData runs before setState(GST_LOGO), so
	// initLogo sees the saved isFirstGame. createBuffer runs before the frame thread starts, so
	// the first paint has a buffer to draw into.
	public Game() {
		super();
		myGame = this;
		setFullScreenMode(true);
		readGameData();
		setState(GST_LOGO);
		createBuffer();
		new Thread(this).start();// 启动线程

		setFPS();
		DebugCode.logic1();
		DebugCode.logic2();
	}
	// Picks the sleep value from screen density: up to 320 dpi gives 40, up to 400 gives 30, and
	// anything denser gives 20. For example, a 480 dpi screen gets 20.
	public void setFPS(){
		DisplayMetrics metric = new DisplayMetrics();  
		MyMIDlet.midlet.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int densityDPI = metric.densityDpi;
		if(densityDPI<=320){
			fps=40;
		}else if(densityDPI<=400){
			fps=30;
		}else{
			fps=20;
		}
	}
	public int getLogicTime() {
		return logicTime;
	}

	// Every change into the level map or the game goes through here, so the load screen runs first
	// and loads that state's assets on its own thread.
	public void setNextState(int state) {
		DebugCode.logic4();
		this.nextState = state;
		setState(GST_LOAD);
	}

	/**
	 * 状态机
	 */
	public void setState(byte state) {
		DebugCode.logic4();
		logicTime = 0;
		preState = curState;
		// 退出上一个状态
		switch (preState) {
		case GST_LOGO:
			exitLogo();
			break;
		case GST_MENU:
			exitMenu();
			break;
		case GST_LOAD:
			exitLoad();
			break;
		case GST_SELECT_LEVEL:
			exitSelectLevel();
			break;
		case GST_SHOP:
			exitShop();
			break;
		case GST_GAMERUN:
			exitGameRun();
			break;
		default:
			break;
		}
		// 初始化本次状态
		curState = state;
		switch (curState) {
		case GST_LOGO:
			initLogo();
			break;
		case GST_MENU:
			initMenu();
			break;
		case GST_LOAD:
			initLoad();
			break;
		case GST_SELECT_LEVEL:
			initSelectLevel();
			break;
		case GST_SHOP:
			initShop();
			break;
		case GST_GAMERUN:
			initGameRun();
			break;
		default:
			break;
		}
	}

	public int debug_px = -1;
	public int debug_py = -1;

	@Override
	protected void pointerPressed(int _x, int _y) {
		DebugCode.logic4();
		if (!isPause) {
			int x = _x * screenW / screenWidth;
			int y = _y * screenH / screenHeight;
			debug_px = x;
			debug_py = y;
			CLEffect eff = new CLEffect(touchImgs);
			eff.setActStart();
			eff.setXY(x, y);
			eff.setActionCountNum(1);
			touchEffs.add(eff);
			if (isShowHelp)
				helpPressed(x, y);
			else if (isShowAbout)
				aboutPressed(x, y);
			else {
				switch (curState) {
				case GST_LOGO:
					break;
				case GST_MENU:
					menuPressed(x, y);
					break;
				case GST_SELECT_LEVEL:
					movePoint.pointPressed(x, y);
					selectLevelPressed(x, y);
					break;
				case GST_SHOP:
					shopPressed(x, y);
					break;
				case GST_GAMERUN:
					if (run_pause) {
						gamePausePressed(x, y);
					} else if (run_grade) {
						gradePressed(x, y);
					} else {
						gameRunPressed(x, y);
					}
					break;
				case GST_RANK:
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	protected void pointerReleased(int _x, int _y) {
		DebugCode.logic2();
		if (!isPause) {
			int x = _x * screenW / screenWidth;
			int y = _y * screenH / screenHeight;
			if (isShowHelp)
				helpReleased(x, y);
			else if (isShowAbout)
				aboutReleased(x, y);
			else {
				switch (curState) {
				case GST_LOGO:
					break;
				case GST_MENU:
					menuReleased(x, y);
					break;
				case GST_SELECT_LEVEL:
					selectLevelReleased(x, y);
					break;
				case GST_SHOP:
					shopReleased(x, y);
					break;
				case GST_GAMERUN:
					if (run_pause) {
						gamePauseReleased(x, y);
					} else if (run_grade) {
						gradeReleased(x, y);
					} else {
						gameRunReleased(x, y);
					}
					break;
				case GST_RANK:
					break;
				default:
					break;
				}
			}
		}
	}

	@Override
	protected void pointerMove(int _x, int _y) {
		DebugCode.logic4();
		int x = _x * screenW / screenWidth;
		int y = _y * screenH / screenHeight;
		debug_px = x;
		debug_py = y;
		if (isShowHelp)
			helpMove(x, y);
		else if (isShowAbout)
			aboutMove(x, y);
		else {
			switch (curState) {
			case GST_LOGO:
				break;
			case GST_MENU:
				break;
			case GST_SELECT_LEVEL:
				movePoint.pointMove(x, y);
				camera.updateCamera(-movePoint.moveDisX, -movePoint.moveDisY);
				map.updateMapXY(camera.getX(), camera.getY());
				break;
			case GST_SHOP:
				break;
			case GST_GAMERUN:
				gameRunMove(x, y);
				break;
			case GST_RANK:
				break;
			default:
				break;
			}

		}
	}

	@Override
	protected void paint(Graphics screen) {
		DebugCode.logic2();
		logicTime++;
		Graphics g = bg;
		try {
			switch (curState) {
			case GST_LOGO:
				doLogicLogo();
				if (curState == GST_LOGO)
					drawLogo(g);
				break;
			case GST_MENU:
				doLogicMenu();
				if (curState == GST_MENU)
					drawMenu(g);
				break;
			case GST_SELECT_LEVEL:
				logicSelectLevel();
				if (curState == GST_SELECT_LEVEL)
					drawSelectLevel(g);
				break;
			case GST_SHOP:
				logicShop();
				if (curState == GST_SHOP)
					drawShop(g);
				break;
			case GST_GAMERUN:
				logicGameRun();
				if (curState == GST_GAMERUN)
					drawGameRun(g);
				break;
			case GST_RANK:
				break;
			case GST_LOAD:
				doLoad();
				if (curState == GST_LOAD)
					drawLoad(g);
				break;
			default:
				break;
			}
			if (touchEffs != null) {
				// Walks from the end, so removing a finished effect does not shift the ones still
				// to be visited.
				for (int i = touchEffs.size() - 1; i >= 0; i--) {
					touchEffs.get(i).paintEffect(g);
					if (!touchEffs.get(i).isShowAct) {
						touchEffs.remove(i);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			drawBufferToScreen(screen);
		}
	}

	// Draws the last touch point as crosshairs with its coordinates, the camera position when a
	// camera exists, and the total and free heap in kilobytes.
	private void paintDebug(Graphics g) {
		int x = debug_px;
		int y = debug_py;
		g.setFont(Config.F_LARGE);
		g.setColor(0x0000FF);
		g.drawString("X: " + x, x + 10, y + 10, 0);
		g.drawString("Y: " + y, x + 10, y + 30, 0);
		g.drawString("X: " + x, 10, 10, 0);
		g.drawString("Y: " + y, 10, 30, 0);
		g.drawLine(0, y, screenW, y);
		g.drawLine(x, 0, x, screenH);
		g.fillRect(x - 2, y - 2, 5, 5);
		if (camera != null) {
			g.drawString("topX:" + camera.getX(), 10, 50, 0);
			g.drawString("topY:" + camera.getY(), 10, 70, 0);
		}
		g.setColor(0xff0000);
		g.drawString("=" + Runtime.getRuntime().totalMemory() / 1024, 0, 90,
				0);
		g.drawString("=" + Runtime.getRuntime().freeMemory() / 1024, 0, 110,
				0);
	}

	@Override
	public void hideNotify() {
		DebugCode.logic4();
		intoPause();
	}

	@Override
	public void showNotify() {
		DebugCode.logic1();
		outPause();
	}

	/** 游戏暂停处理 */
	public void intoPause() {
		DebugCode.logic4();
		isPause = true;
		if (curState == GST_GAMERUN) {
			if (!run_grade && !run_pause&& !isShowTeach) {
				intoGamePause();
			}
		}
		stopMusic();
	}

	// Touch input resumes, but an open pause panel stays open until the player closes it. Music
	// restarts only if it is switched on.
	public void outPause() {
		DebugCode.logic2();
		isPause = false;
		if (isMusicOn)
			MusicSound.playMusic(MusicSound.curMusic, -1);
	}
	// The current track is stopped even when music is off, so turning music off through this path
	// silences it; turning it on loads and loops the requested track.
	private void playMusic(int musicID) {
		DebugCode.logic4();
		MusicSound.stopMusic(MusicSound.curMusic);
		if (isMusicOn) {
			MusicSound.curMusic = MusicSound.loadMusic(MusicSound.MUSIC_NAME[musicID]);
			MusicSound.playMusic(MusicSound.curMusic, -1);
		}
	}

	private void stopMusic() {
		DebugCode.logic3();
		MusicSound.pauseMusic();
	}

	public void playSound(int soundID) {
		DebugCode.logic4();
		if (isSoundOn)
			MusicSound.playSound(soundID);
	}
	// Clears with a near-black colour and also leaves the large font selected.
	private void cls(Graphics g) {
		DebugCode.logic3();
		cls(g, 0x040404);
	}

	private void cls(Graphics g, int c) {
		g.setColor(c);
		g.setFont(Config.F_LARGE);

		// Resets the clip that drawLoad, paintHelpPages and drawImageNumber leave set.
		g.setClip(0, 0, screenW, screenH);
		g.fillRect(0, 0, screenW, screenH);
	}

	// Called by every state's exit handler. It empties the whole shared image map, so anything a
	// new state needs must be loaded by its own init.
	private void allClear() {
		if (imgmap != null) {
			imgmap.clear();
		}
		if (efclist != null) {
			efclist = null;
		}
		buttons = null;
	}


	// Returns null both when the map is missing and when it is empty, so a draw made after
	// allClear gets null here rather than an exception.
	public final Image getImage(String key) {
		return (imgmap != null && !imgmap.isEmpty()) ? imgmap.get(key) : null;
	}

	// Frame keys are the name followed by 0 to count-1, the same scheme loadImages uses.
	public final Image[] getImages(String name, int count) {
		Image[] imgs = new Image[count];
		if (imgmap != null && !imgmap.isEmpty()) {
			for (int i = 0; i < imgs.length; i++) {
				imgs[i] = imgmap.get(name + i);
			}
		} else
			return null;
		return imgs;
	}

	public void loadNumImage(String image) {
		loadNumImage(image, 10);
	}

	// Slices a horizontal strip into digitCount equal cells and stores them under the file name
	// plus the index. For "num_time" with 6 cells on a 300-wide strip, each cell is 50 wide and
	// stored as num_time0 to num_time5. Widths are cut with integer division.
	public void loadNumImage(String path, int digitCount) {
		Image sheet = Tools.loadImage(path);
		for (int i = 0; i < digitCount; i++) {
			Image num = Image.createImage(sheet, sheet.getWidth()/digitCount * i, 0,
					sheet.getWidth() / digitCount, sheet.getHeight(),
					0);
			imgmap.put(
					path.substring(path.lastIndexOf('/') + 1)
							+ i, num);
		}
	}

	// Keys use only the last path segment, so "Effect/red" with 26 frames becomes red0 to red25. A
	// later folder with the same leaf name replaces those entries.
	public void loadImages(String path, int count) {
		for (int i = 0; i < count; i++) {
			imgmap.put(
					path.substring(path.lastIndexOf('/') + 1) + i,
					Tools.loadImage(path + i));
		}
	}

	/** 只用于数字图片 */
	public void drawNum(Graphics g, String type,int value, int x, int y, int anchor,
			float zoom) {
		// Negative values draw nothing. Every digit is assumed to be as wide as digit 1, and each
		// digit is centred on its point.
		if(value<0){
			return ;
		}
		// With ANCHOR_CENTRE, digit i sits at x + width*(i - (length-1)/2.0): the digits of 123
		// land at x-width, x and x+width, and those of 45 at x-width/2 and x+width/2. ANCHOR_RIGHT
		// draws from the last digit leftward from x, and a zoom other than 1 scales the spacing.
		String digits = "" + value;
		int length = digits.length();
		// Digit images are looked up as type plus the character, so that digit set must already be
		// in imgmap before drawing.
		int width = imgmap.get(type+"1").getWidth();// 数字图片宽度
		int height = imgmap.get(type+"1").getHeight();
		for (int i = 0; i < length; i++) {
			if (anchor == ANCHOR_LEFT) {
				if (zoom == 1) {
					g.drawImage(imgmap.get(type+digits.charAt(i)),
							x + i * width, y, Config.ANCHOR_HV);
				} else {
					CLEffect.drawImage(
							g,
							imgmap.get(type+digits.charAt(i)),
							0,
							0,
							width,
							height,
							x + (int) ((i * width) * zoom),
							y,
							Config.ANCHOR_HV,
							0,
							zoom, 0);
				}
			} else if (anchor == ANCHOR_RIGHT) {
				if (zoom == 1) {
					g.drawImage(imgmap.get(type+digits.charAt(length - 1 - i)), x - i
							* width, y, Config.ANCHOR_HV);
				} else {
					CLEffect.drawImage(
							g,
							imgmap.get(type+digits.charAt(length - 1 - i)),
							0,
							0,
							width,
							height,
							x - (int) ((i * width) * zoom),
							y,
							Config.ANCHOR_HV,
							0,
							zoom, 0);
				}

			} else if (anchor == ANCHOR_CENTRE) {
				if (zoom == 1) {
					g.drawImage(imgmap.get(type+digits.charAt(i)),
							(int) (x + width
									* (i - (length - 1) / 2.0)), y,
							Config.ANCHOR_HV);
				} else {
					CLEffect.drawImage(
							g,
							imgmap.get(type+digits.charAt(i)),
							0,
							0,
							width,
							height,
							(int) (x + width * (i - (length - 1) / 2.0)
									* zoom),
							y,
							Config.ANCHOR_HV,
							0,
							zoom, 0);
				}
			}
		}
	}

	/** 只用于数字图片 */
	public void drawNum(Graphics g, String type,int value, int x, int y, int anchor) {
		drawNum(g, type,value, x, y, anchor, 1f);
	}

	/**
	 * 一般用于商店的物品缩略图
	 */
	private void initShop() {
		DebugCode.logic4();
		// Tool images 0 to 4 are the small icons in the bottom row, and 5 to 9 are the large
		// picture of the chosen item. The buttons are close, plus, minus and buy in that order,
		// which shopReleased relies on.
		toolIndx = 0;
		buyNum = new int[props_price.length];
		String[] strs = { "gold", "bg1", "bg2", "num" };
		for (int i = 0; i < strs.length; i++) {
			imgmap.put(strs[i], Tools.loadImage("Shop/" + strs[i]));
		}
		imgmap.put("shop_bg", Tools.loadImage("Shop/bg.jpg"));
		imgmap.put("num2", Tools.loadImage("num2"));
		
		loadImages("Shop/tool", 10);
		loadImages("Shop/synopsis", 5);
		loadImages("Game/eff_light", 6);

		buttons = new CLMenuItem[4];
		buttons[0] = CLMenuItem.initWithImg(Tools.loadImage("Shop/bt_x"));
		buttons[0].setPosition(410, 180);
		buttons[1] = CLMenuItem.initWithImg(Tools.loadImage("Shop/bt_plus"));
		buttons[1].setPosition(390, 476);
		buttons[2] = CLMenuItem.initWithImg(Tools.loadImage("Shop/bt_minus"));
		buttons[2].setPosition(150, 476);
		buttons[3] = CLMenuItem.initWithImg(Tools.loadImage("Shop/bt_buy"));
		buttons[3].setPosition(270, 540);
	}

	private void exitShop() {
		DebugCode.logic3();
		allClear();
	}

	private void logicShop() {

	}

	private void drawShop(Graphics g) {
		DebugCode.logic4();
		cls(g);
		g.drawImage(imgmap.get("shop_bg"), 0, 0, Config.ANCHOR_LT);
		g.drawImage(imgmap.get("bg1"), 270, 380, Config.ANCHOR_HV);
		g.drawImage(imgmap.get("gold"), 90, 40, Config.ANCHOR_HV);
		// Coin balance drawn at the top with the shop digit strip.
		Tools.drawImageNumber(g, imgmap.get("num"), String.valueOf(money), new int[] { ANCHOR_CENTRE,
				110, 40, 0, 0 }, 20, 10);
		// The large picture of the chosen item uses images 5 to 9, offset by 5 from the bottom-row
		// icon of the same item.
		g.drawImage(imgmap.get("tool"+ (toolIndx+5)), 270, 300, Config.ANCHOR_HV);
		Tools.drawImageNumber(g, imgmap.get("num"), String.valueOf(props_price[toolIndx]),
				new int[] { ANCHOR_CENTRE, 280, 390, 0, 0 }, 20, 10);
		Tools.drawImageNumber(g, imgmap.get("num"), String.valueOf(buyNum[toolIndx]),
				new int[] { ANCHOR_CENTRE, 270, 480, 0, 0 }, 20, 10);
		g.drawImage(imgmap.get("bg2"), 270, 750, Config.ANCHOR_HV);
		// 画道具以及价格
		for (int i = 0; i < 5; i++) {
			// Items sit 107 pixels apart from x 55, each with its owned count (prefixed by "-")
			// and its price below.
			g.drawImage(imgmap.get("tool" + i), 55 + i * 107, 722, Config.ANCHOR_HV);
			Tools.drawImageNumber(g, imgmap.get("num2"), "-"+props_count[i],
					new int[] { ANCHOR_CENTRE, 55 + i * 107 + 30, 752, 0, 0 }, 15, 11);
			Tools.drawImageNumber(g, imgmap.get("num2"), String.valueOf(props_price[i]),
					new int[] { ANCHOR_CENTRE, 55 + i * 107 + 15, 803, 0, 0 }, 15, 11);
		}
		// The highlight animates over six frames, one per paint, at the chosen item's column.
		g.drawImage(imgmap.get("eff_light" + logicTime % 6), 55 + toolIndx * 107, 722, Config.ANCHOR_HV);

		g.drawImage(imgmap.get("synopsis"+toolIndx), 270, 900, Config.ANCHOR_HV);
		CLMenuItem.paint(g, buttons);
	}

	private void shopPressed(int x, int y) {
		DebugCode.logic2();
		CLMenuItem.pointPressed(buttons, x, y);
		// The column comes from x by integer division: x = 300 gives (300-12)/107 = 2. Only
		// presses in the band y 672 to 751 choose an item. Because division truncates toward zero,
		// x from 0 to 11 also gives column 0.
		int indx = (x - 12) / 107;
		if (y>=672&&y<752&&indx<5) {
			toolIndx = indx;
		}
	}

	private void shopReleased(int x, int y) {
		DebugCode.logic1();
		int id = CLMenuItem.pointReleased(buttons, x, y);
		if (id != -1) {
			// Close plays the cancel sound; any other button plays the confirm sound.
			if (id == 0)
				playSound(MusicSound.SOUND_CANCEL_INDEX);
			else
				playSound(MusicSound.SOUND_CONFIRM_INDEX);
		}
		switch (id) {
		case 0:
			// Close leaves through the load screen to the level map.
			setNextState(GST_SELECT_LEVEL);
			break;
		case 1:
			buyNum[toolIndx]++;
			break;
		case 2:
			if(buyNum[toolIndx]>0)buyNum[toolIndx]--;
			break;
		case 3:
			// Buying charges quantity times price all at once; for example, 2 of item 1 cost 700.
			// If money is short, nothing changes and the quantity stays chosen. A quantity of 0
			// costs nothing and changes nothing.
			int cost = buyNum[toolIndx]*props_price[toolIndx];
			if (cost <= money) {
				money -= cost;
				props_count[toolIndx] += buyNum[toolIndx];
				buyNum[toolIndx]=0;
			}
			break;
		default:
			break;
		}
	}

	/*********************************************************************************************************************/

	/**
	 * 帮助信息
	 */
	public void intoHelp() {
		DebugCode.logic1();
		DebugCode.logic4();
		// Marks the overlay open so the touch handlers route to it, loads the two page images, and
		// builds a two-item horizontal list in which each item is one full screen.
		isShowHelp = true;
		String[] imgs = { "helpbg" };
		for (int i = 0; i < imgs.length; i++) {
			imgmap.put(imgs[i], Tools.loadImage(imgs[i]));
		}
		imgmap.put("help0", Tools.loadImage("help0.jpg") );
		imgmap.put("help1", Tools.loadImage("help1.jpg") );
		
		short[] edgBlocks = new short[] { 0, 0, screenW, screenH };// 此为整个列表的边缘限制
		listMap = CLBtList.initBtList(CLBtList.TYPE_LIST_H_MAP, edgBlocks, 2,
				1, 1);
		listMap.setFirstItemPosition(0, 0);// 列表的起始显示位置
		listMap.setItemSpace(screenW, screenH);//单个item的大小
		listMap.setPointRect(screenW, screenH);

		backButton = CLMenuItem.initWithImg(Tools.loadImage("bt_back"));
		backButton.setPosition(80, 920);
	}

	// Removes only the help images, leaving the rest of the current state's images in the map.
	private void exitHelp() {
		isShowHelp = false;
		imgmap.remove("helpbg");
		imgmap.remove("help0");
		imgmap.remove("help1");
		listMap = null;
		backButton.destroy();
	}

	private void helpPressed(int x, int y) {
		DebugCode.logic4();
		backButton.pointPressed(x, y);
		listMap.pointPressed(x, y);
	}

	private void helpMove(int x, int y) {
		DebugCode.logic1();
		listMap.pointMove(x, y);
	}

	private void helpReleased(int x, int y) {
		DebugCode.logic3();
		// The list sees every release, so a swipe can finish even when the release also hits the
		// back button.
		listMap.pointReleased(x, y);
		if (backButton.pointRelease(x, y)) {
			exitHelp();
			playSound(MusicSound.SOUND_CANCEL_INDEX);
		}
	}

	public void doLogicHelp() {

	}

	public void drawHelp(Graphics g) {
		DebugCode.logic4();
		cls(g);
		// The background is dimmed with a translucent black layer before the pages are drawn.
		g.drawImage(imgmap.get("helpbg"), 0, 0, 0);
		Tools.fillPolygon(g, 0, 0, screenW, screenH,
				0x90000000);
		paintHelpPages(g, listMap);
		backButton.paint(g);

	}

	private void paintHelpPages(Graphics g, CLBtList btlist) {
		DebugCode.logic1();
		// Each paint item is [x, y, width, height, index]. Page images are centred in their slot,
		// 10 pixels above the middle, and the clip keeps partly scrolled pages inside the list's
		// edge.
		g.setClip(btlist.edgBlock[0], btlist.edgBlock[1], btlist.edgBlock[2],
				btlist.edgBlock[3]);
		Vector<?> vItemsPos = btlist.getPaintItems();
		for (int i = 0; i < vItemsPos.size(); i++) {
			int[] itemInfo = (int[]) vItemsPos.elementAt(i);
			if (itemInfo[4] == 0) {
				g.drawImage(getImage("help0"), itemInfo[0] + itemInfo[2] / 2, itemInfo[1] + itemInfo[3] / 2-10,
						Config.ANCHOR_HV);
			} else if (itemInfo[4] == 1) {
				g.drawImage(getImage("help1"), itemInfo[0] + itemInfo[2] / 2, itemInfo[1] + itemInfo[3] / 2-10,
						Config.ANCHOR_HV);
			}
		}
		g.setClip(0, 0, screenW, screenH);
	}

	/**
	 * 关于我们信息
	 */
	private void intoAbout() {
		DebugCode.logic2();
		// The about overlay reuses the help background image under its own key and gets its own
		// back button.
		isShowAbout = true;
		imgmap.put("aboutbg", Tools.loadImage("helpbg"));
		backButton = CLMenuItem.initWithImg(Tools.loadImage("bt_back"));
		backButton.setPosition(80, 920);
	}

	private void exitAbout() {
		isShowAbout = false;
		imgmap.remove("aboutbg");
		backButton.destroy();
	}

	private void drawAbout(Graphics g) {
		DebugCode.logic1();
		g.drawImage(imgmap.get("aboutbg"), 0, 0, Config.ANCHOR_LT);
		backButton.paint(g);
	}

	private void aboutPressed(int x, int y) {
		backButton.pointPressed(x, y);
	}

	private void aboutMove(int x, int y) {

	}

	private void aboutReleased(int x, int y) {
		if (backButton.pointRelease(x, y)) {
			playSound(MusicSound.SOUND_CANCEL_INDEX);
			exitAbout();
		}
	}

	public void initLogo() {
		DebugCode.logic3();
		DebugCode.logic4();
		// Created once and synchronized, because the loader thread started by initLoad writes into
		// it while the frame thread reads it.
		if (imgmap == null) {
			imgmap = Collections.synchronizedMap(new HashMap<String, Image>());
		}
		// The tap-effect frames are kept in their own array, so allClear does not drop them.
		for (int i = 0; i < touchImgs.length; i++) {
			touchImgs[i] = Tools.loadImage("Eff/touch_eff" + i);
		}
		// 点击屏幕后的效果动画集合
		if (touchEffs == null) {
			touchEffs = new ArrayList<CLEffect>();
		}
		imgmap.put("logo", Tools.loadImage("logo"));
		// A fresh player starts with three of each prop; otherwise props_count keeps the values
		// readGameData loaded.
		if (isFirstGame) {
			props_count = new int[] { 3, 3, 3, 3, 3 };
		}
	}

	public void exitLogo() {
		// Sound setup runs on its own thread, so the switch to the menu does not wait for it.
		allClear();
		new Thread(new Runnable() {
			@Override
			public void run() {
				MusicSound.initSound();
			}
		}).start();
	}

	public void doLogicLogo() {
		// Switches to the menu on the logo state's first logic step; paint then skips drawLogo
		// because the state has changed.
		setState(GST_MENU);
	}

	public void drawLogo(Graphics g) {
		cls(g);
		// The logo zooms by 0.2 per frame up to 1.2 at frame 5 and holds until frame 35. After
		// that it slides left 80 pixels and shrinks by 0.2 per frame.
		if (logicTime <= 5) {
			Tools.drawImage(g, imgmap.get("logo"), 270, 480,
					Config.ANCHOR_HV, 0.2f + logicTime * 0.2f);
		} else if (logicTime <= 35) {
			Tools.drawImage(g, imgmap.get("logo"), 270, 480,
					Config.ANCHOR_HV, 1.2f);
		} else {
			Tools.drawImage(g, imgmap.get("logo"), 270 - (logicTime - 35)
					* 80, 480,
					Config.ANCHOR_HV, 1.2f - (logicTime - 35)
							* 0.2f);
		}

	}

	/************************************************************/

	

	public static boolean isInto;
	public static boolean isShop;
	// 信箱
	public static Image jifeibg;

	public static Image xinJin0;
	public static Image xinjin00;

	public static Image xinjin1;
	public static Image xinJin11;

	public static Image xinjin2;
	public static Image xinjin22;

	public static Image xinjin3;
	public static Image xinjin33;

	public static Image xinjin4;
	public static Image xinjin44;

	public static Image baoshi0;
	public static Image baoshi00;

	public static Image baoshi1;
	public static Image baoshi11;

	public static Image baoshi2;
	public static Image baoshi22;

	public static Image baoshi3;
	public static Image baoshi33;

	public static Image baoshi4;
	public static Image baoshi44;

	public static Image dalibao0;
	public static Image dalibao00;

	public static Image exit0;
	public static Image exit00;

	public static Image shopMenu0;
	public static Image shopMenu00;
	
	public static Image jinbibg;
	public static Image baoshibg;
	public static Image jinbijiajia0;
	public static Image jinbijiajia00;

	public static Image baoshijiajia0;
	public static Image baoshijiajia00;
	
	public static Image numImg;
	
	public static final int boom = 2;
	public static final int hammer = 1;
	public static final int fans = 0;
	public static final int timer = 3;
	public static final int cube = 4;

	public static int GST_GAME_SHOP = 100;

	public static int GST_GAME_SHOPMENU = 101;


	// Thirteen store items: 0 to 4 form the left column, 5 to 9 the right column, and 10 sits
	// below them. Item 11 closes the store, and item 12 is the button on the menu that opens it.
	public static CLMenuItem[] jifeiMenu = new CLMenuItem[13];// 计费页面中的商店，支付，退出
															// 还有元宝，宝石

	public static String[] strjifei = {"是否花费1宝石购买复活？"};

	/*************** 计费 菜单 *************/
	public static void initJifei() {
		// Every item is parked at (310, 292) here, and drawJifeishuping moves them to their real
		// places each frame. initMenu calls this on each menu entry, so the images are reloaded
		// every time.
		jifeibg = Tools.loadImage("beijing");
		xinJin0 = Tools.loadImage("0.1");
		xinjin00 = Tools.loadImage("0.1-1");
		jifeiMenu[0] = CLMenuItem.initWithImg(xinJin0, 0, 0, xinJin0.getWidth(),
				xinJin0.getHeight(), xinjin00, 0, 0, xinjin00.getWidth(),
				xinjin00.getHeight());
		jifeiMenu[0].setPosition(310, 292);
		xinjin1 = Tools.loadImage("2");
		xinJin11 = Tools.loadImage("2-1");
		jifeiMenu[1] = CLMenuItem.initWithImg(xinjin1, 0, 0, xinjin1.getWidth(),
				xinjin1.getHeight(), xinJin11, 0, 0, xinJin11.getWidth(),
				xinJin11.getHeight());
		jifeiMenu[1].setPosition(310, 292);

		xinjin2 = Tools.loadImage("4");
		xinjin22 = Tools.loadImage("4-1");
		jifeiMenu[2] = CLMenuItem.initWithImg(xinjin2, 0, 0, xinjin2.getWidth(),
				xinjin2.getHeight(), xinjin22, 0, 0, xinjin22.getWidth(),
				xinjin22.getHeight());
		jifeiMenu[2].setPosition(310, 292);

		xinjin3 = Tools.loadImage("8");
		xinjin33 = Tools.loadImage("8-1");
		jifeiMenu[3] = CLMenuItem.initWithImg(xinjin3, 0, 0, xinjin3.getWidth(),
				xinjin3.getHeight(), xinjin33, 0, 0, xinjin33.getWidth(),
				xinjin33.getHeight());
		jifeiMenu[3].setPosition(310, 292);

		xinjin4 = Tools.loadImage("12");
		xinjin44 = Tools.loadImage("12-1");
		jifeiMenu[4] = CLMenuItem.initWithImg(xinjin4, 0, 0, xinjin4.getWidth(),
				xinjin4.getHeight(), xinjin44, 0, 0, xinjin44.getWidth(),
				xinjin44.getHeight());
		jifeiMenu[4].setPosition(310, 292);

		baoshi0 = Tools.loadImage("1");
		baoshi00 = Tools.loadImage("1-1");
		jifeiMenu[5] = CLMenuItem.initWithImg(baoshi0, 0, 0, baoshi0.getWidth(),
				baoshi0.getHeight(), baoshi00, 0, 0, baoshi00.getWidth(),
				baoshi00.getHeight());
		jifeiMenu[5].setPosition(310, 292);

		baoshi1 = Tools.loadImage("3");
		baoshi11 = Tools.loadImage("3-1");
		jifeiMenu[6] = CLMenuItem.initWithImg(baoshi1, 0, 0, baoshi1.getWidth(),
				baoshi1.getHeight(), baoshi11, 0, 0, baoshi11.getWidth(),
				baoshi11.getHeight());
		jifeiMenu[6].setPosition(310, 292);

		baoshi2 = Tools.loadImage("6");
		baoshi22 = Tools.loadImage("6-1");
		jifeiMenu[7] = CLMenuItem.initWithImg(baoshi2, 0, 0, baoshi2.getWidth(),
				baoshi2.getHeight(), baoshi22, 0, 0, baoshi22.getWidth(),
				baoshi22.getHeight());
		jifeiMenu[7].setPosition(310, 292);

		baoshi3 = Tools.loadImage("10");
		baoshi33 = Tools.loadImage("10-1");
		jifeiMenu[8] = CLMenuItem.initWithImg(baoshi3, 0, 0, baoshi3.getWidth(),
				baoshi3.getHeight(), baoshi33, 0, 0, baoshi33.getWidth(),
				baoshi33.getHeight());
		jifeiMenu[8].setPosition(310, 292);

		baoshi4 = Tools.loadImage("15");
		baoshi44 = Tools.loadImage("15-1");
		jifeiMenu[9] = CLMenuItem.initWithImg(baoshi4, 0, 0, baoshi4.getWidth(),
				baoshi4.getHeight(), baoshi44, 0, 0, baoshi44.getWidth(),
				baoshi44.getHeight());
		jifeiMenu[9].setPosition(310, 292);

		dalibao0 = Tools.loadImage("30");
		dalibao00 = Tools.loadImage("30-1");
		jifeiMenu[10] = CLMenuItem.initWithImg(dalibao0, 0, 0,
				dalibao0.getWidth(), dalibao0.getHeight(), dalibao00, 0, 0,
				dalibao00.getWidth(), dalibao00.getHeight());
		jifeiMenu[10].setPosition(310, 292);

		exit0 = Tools.loadImage("fanhui");
		exit00 = Tools.loadImage("fanhui1");
		jifeiMenu[11] = CLMenuItem.initWithImg(exit0, 0, 0, exit0.getWidth(),
				exit0.getHeight(), exit00, 0, 0, exit00.getWidth(),
				exit00.getHeight());
		jifeiMenu[11].setPosition(310, 292);

		shopMenu0 = Tools.loadImage("shangdian");
		shopMenu00 = Tools.loadImage("shangdian1");
		jifeiMenu[12] = CLMenuItem.initWithImg(shopMenu0, 0, 0, shopMenu0.getWidth(), 
				shopMenu0.getHeight(), shopMenu00, 0, 0, shopMenu00.getWidth(), shopMenu00.getHeight());
		jifeiMenu[12].setPosition(310, 292);

		jinbibg = Tools.loadImage("jibitiao");
		baoshibg = Tools.loadImage("zhuanshitiao");
	

		numImg = Tools.loadImage("shuzi");

		
	}

	public void drawJifeihengping(Graphics g) {// 横屏

	}

	// Draws the store panel over the menu: the background, the coin and AndSms.baoshi bars with
	// their amounts, and items 0 to 11. Item 12 is drawn by drawMenu.
	public void drawJifeishuping(Graphics g) {// 计费竖屏
		g.drawImage(jifeibg, 270, 480, Config.ANCHOR_HV);

		g.drawImage(jinbibg, 160, 58, Config.ANCHOR_HV);
		g.drawImage(baoshibg, 396, 58, Config.ANCHOR_HV);

		 // Rows share y values across the two columns, so left item k and right item k+5 sit side
		 // by side.
		 jifeiMenu[0].setPosition(191.25, 158.4);
		 jifeiMenu[1].setPosition(191.25, 297.59999999999997);
		 jifeiMenu[2].setPosition(191.25, 423.59999999999997);
		 jifeiMenu[3].setPosition(191.25, 554.4);
		 jifeiMenu[4].setPosition(191.25, 684.0);
	
		 jifeiMenu[5].setPosition(376.875, 158.4);
		 jifeiMenu[6].setPosition(376.875, 297.59999999999997);
		 jifeiMenu[7].setPosition(376.875, 423.59999999999997);
		 jifeiMenu[8].setPosition(376.875, 554.4);
		 jifeiMenu[9].setPosition(376.875, 684.0);
		 
		 jifeiMenu[10].setPosition(286.875, 824.4);//大礼包
		 jifeiMenu[11].setPosition(69.75, 912.0);
		 
		 // Only items 0 to 11 are painted here.
		 for (int i = 0; i < 12; i++) {
			 jifeiMenu[i].paint(g);
		} 
		 
		 // Amounts use the class's own drawImageNumber with the numImg strip, at the left end of
		 // each bar.
		 drawImageNumber(g, numImg, money
					+ "", new short[] {112,48,100,50 });
		 drawImageNumber(g, numImg,  AndSms.baoshi+ "", new short[] { 352, 48,
					100, 50 });

	}

	// Draws a string from a strip of ten equal glyph cells. For each character, the clip is
	// narrowed to one cell and the whole strip is drawn shifted left by the glyph index times the
	// cell width, so only that glyph shows. With 20-wide cells, a '3' in first place is clipped to
	// [x, x+20) and the strip is drawn at x-60. The clip is reset to the full screen afterwards.
	public static final void drawImageNumber(Graphics g, Image img,
			String szString, short[] stBlock) {

		int widthANumber = img.getWidth() / 10;
		int heightANumber = img.getHeight();
		int x = stBlock[0];
		int y = stBlock[1];

		for (int j = 0; j < szString.length(); j++) {
			int temp;
			switch (szString.charAt(j)) {
			case '%':
				// '%' maps to index 10; every other character is taken as its offset from '0'.
				temp = 10;
				break;
			default:
				temp = szString.charAt(j) - '0';
				break;
			}

			g.setClip(x + j * widthANumber, y, widthANumber, heightANumber);
			g.drawImage(img, x + j * widthANumber - temp * widthANumber, y,
					Config.ANCHOR_LT);
		}
		g.setClip(0, 0, screenW, screenH);
	}
	
	// Presses reach items 0 to 11 only; item 12 is handled by pointerPressedJifeiMenu.
	public void pointerPressedJifei(int x, int y) {// 计费的触屏，，按下
		for (int i = 0; i < 12; i++) {
			jifeiMenu[i].pointPressed(x, y);
		}
	}

	public void pointerReleasedJifei(int x, int y) {// 计费的触屏，，抬起

		// Left-column item k requests message 2k and right-column item k+5 requests 2k+1. Item 10
		// requests 10, and item 11 closes the store panel.
		switch (CLMenuItem.pointReleased(jifeiMenu, x, y)) {
		case 0:
			AndSms.into_Message(0, false);
			break;
		case 1:
			AndSms.into_Message(2, false);
			break;
		case 2:
			AndSms.into_Message(4, false);
			break;
		case 3:
			AndSms.into_Message(6, false);
			break;
		case 4:
			AndSms.into_Message(8, false);
			break;
		case 5:
			AndSms.into_Message(1, false);
			break;
		case 6:
			AndSms.into_Message(3, false);
			break;
		case 7:
			AndSms.into_Message(5, false);
			break;
		case 8:
			AndSms.into_Message(7, false);
			break;
		case 9:
			AndSms.into_Message(9, false);
			break;
		case 10:
			AndSms.into_Message(10, false);
			break;
		case 11:
			isShop=false;
			break;
		}
	}

	// Only item 12 is given the press here; the matching release sets isShop, which sends later
	// menu touches to the store panel.
	public void pointerPressedJifeiMenu(int x, int y) {// 计费界面，按下商店按键
		DebugCode.logic4();
		jifeiMenu[12].pointPressed(x, y);
		
	}
	
	public void pointerReleasedJifeiMenu(int x, int y) {// 计费界面，放下商店
		DebugCode.logic1();
		switch (CLMenuItem.pointReleased(jifeiMenu, x, y)) {
		case 12:
			isShop=true;
			break;
		}
		
	}

	/*********************************************************************************************************************/
	/**
	 * 首界面按钮
	 */
	public void initMenu() {
		DebugCode.logic4();

		// The slide offsets restart on each menu entry, and doLogicMenu moves them to 0.
		dist1 = 400;
		dist2 = -200;
		String[] strs = { "bg1", "bg2", "di1", "di2", "title_light" };
		for (int i = 0; i < strs.length; i++) {
			imgmap.put(strs[i], Tools.loadImage("Cover/" + strs[i]));
		}
		imgmap.put("cover_bg", Tools.loadImage("Cover/bg.jpg"));
		loadImages("Cover/spark", 5);

		if (efclist == null) {
			efclist = new ArrayList<CLEffect>();
		}
		// The title effect moves between y 106 and y -370 over 7 steps and scales between 1.3 and
		// 1.0 over 5. drawMenu adds the title light and sparks only after the move ends.
		CLEffect effect = new CLEffect(Tools.loadImage("Cover/title"));
		effect.setXY(270, 106, 270, -370, 7);
		effect.setZoom(1.3f, 1.0f, 5);
		effect.setActionCountNum(CLEffect.MOVE_TYPE_NUM);
		effect.setActStart();
		efclist.add(effect);

		// Button indices are fixed, and menuReleased switches on them: 0 start, 1 help, 2 about, 3
		// exit, 4 music, 5 sound, 6 more games.
		buttons = new CLMenuItem[7];
		buttons[0] = CLMenuItem.initWithImg(Tools.loadImage("Cover/bt_start"));
		buttons[0].setEffectNormal(0.85f, 20);
		buttons[1] = CLMenuItem.initWithImg(Tools.loadImage("bt_help"));
		buttons[2] = CLMenuItem.initWithImg(Tools.loadImage("Cover/bt_about"));
		buttons[3] = CLMenuItem.initWithImg(Tools.loadImage("bt_back"));
		buttons[4] = CLMenuItem.initWithImg(Tools.loadImage("bt_music"));
		buttons[5] = CLMenuItem.initWithImg(Tools.loadImage("bt_sound"));
		buttons[6] = CLMenuItem.initWithImg(Tools
				.loadImage("Cover/bt_continue"));

		// Each button gets a resting spot and a second spot off-screen, with a 5-step slide
		// between them.
		buttons[0].setPosition(270, 530, -200, 530, 5);
		buttons[6].setPosition(50, 750, -300, 750, 5);
		buttons[3].setPosition(50, 855, -300, 855, 5);
		buttons[2].setPosition(230, 855, 630, 855, 5);
		buttons[1].setPosition(310, 855, 710, 855, 5);
		buttons[4].setPosition(390, 855, 790, 855, 5);
		// A selected music or sound button means that sound is off.
		buttons[4].setSelected(!isMusicOn);
		buttons[5].setPosition(470, 855, 870, 855, 5);
		buttons[5].setSelected(!isSoundOn);
		
		playMusic(MusicSound.MUSIC_COVER_BG_INDEX);
		// The store panel is rebuilt on every menu entry.
		initJifei();
		
	}

	public void exitMenu() {
		DebugCode.logic2();
		allClear();
		// Leaving the menu always switches to the UI track; initGameRun later picks its own track.
		playMusic(MusicSound.MUSIC_UI_INDEX);
	}

	public void doLogicMenu() {
		if (dist2 < 0) {
			dist2 += 50;
		}
		if (dist1 > 0) {
			dist1 -= 100;
		}
	}

	public void drawMenu(Graphics g) {
		cls(g);
		DebugCode.logic4();
		g.drawImage(imgmap.get("cover_bg"), 0, 0, 0);
		// The blink alpha cycles through 0, 51, 102, 153, 204 and 255 over six frames.
		g.setAlpha(logicTime % 6 * 51);
		g.drawImage(imgmap.get("bg2"), 0, 960,
				Config.ANCHOR_LB);
		g.setAlpha(255);
		g.drawImage(imgmap.get("bg1"), 0, 960,
				Config.ANCHOR_LB);
		// di2 is drawn twice at x dist2, so both copies slide in together.
		g.drawImage(imgmap.get("di2"), dist2, 795,
				Config.ANCHOR_LB);
		g.drawImage(imgmap.get("di2"), dist2, 900,
				Config.ANCHOR_LB);

		g.drawImage(imgmap.get("di1"), dist1 + 540, 900, Config.ANCHOR_RB);
		if (efclist != null) {
			for (int i = 0; i < efclist.size(); i++) {
				efclist.get(i).paintEffect(g);
				if (efclist.get(i).isMoveEnd()) {
					g.setAlpha(logicTime % 6 * 51);
					g.drawImage(imgmap.get("title_light"), 270, 160,
							Config.ANCHOR_HV);
					g.setAlpha(255);
					g.drawImage(imgmap.get("spark" + logicTime % 5), 172, 80,
							Config.ANCHOR_HV);
				}
			}
		}
		CLMenuItem.paint(g, buttons);

		// Overlays are drawn on top of the finished menu. The store button shows only when neither
		// help nor about is open, and the store panel covers everything while isShop is set.
		if (isShowHelp) {
			drawHelp(g);
		} else if (isShowAbout) {
			drawAbout(g);
		}else{
			jifeiMenu[12].setPosition(500, 480);
			jifeiMenu[12].paint(g);
			if(isShop){
				drawJifeishuping(g);
			}
		}
	}

	private void menuPressed(int x, int y) {
		DebugCode.logic1();
		// While the store panel is open, it takes every touch and the menu buttons get none.
		if(isShop){
			pointerPressedJifei(x, y);
		}else{
			CLMenuItem.pointPressed(buttons, x, y);
			pointerPressedJifeiMenu(x, y);
		}
	}

	private void menuReleased(int x, int y) {
		DebugCode.logic4();
		if(isShop){
			pointerReleasedJifei(x, y);
		}else{
			int id = CLMenuItem.pointReleased(buttons, x, y);
			if (id != -1) {
				// Exit plays the cancel sound; every other button plays the confirm sound.
				if (id == 3)
					playSound(MusicSound.SOUND_CANCEL_INDEX);
				else
					playSound(MusicSound.SOUND_CONFIRM_INDEX);
			}
			switch (id) {
			case 0:
				// Start goes through the load screen, which builds the level map on its own
				// thread.
				setNextState(GST_SELECT_LEVEL);
				break;
			case 1:
				intoHelp();
				break;
			case 2:
				intoAbout();
				break;
			case 3:
				MyMIDlet.midlet.exitGame();
				break;
			case 4:
				// The music toggle flips the button image and the flag, then playMusic either
				// stops the track or restarts the cover track.
				buttons[id].setSelected(!buttons[id].isSelected());
				isMusicOn = !isMusicOn;
				playMusic(MusicSound.MUSIC_COVER_BG_INDEX);
				break;
			case 5:
				buttons[id].setSelected(!buttons[id].isSelected());
				isSoundOn = !isSoundOn;
				break;
			case 6:
				MyMIDlet.moreGame();
				break;
			}
			// The store button is checked on every release made outside the store panel, after the
			// menu buttons.
			pointerReleasedJifeiMenu(x, y);
		}
	}

	/************************************************************/

	private void initSelectLevel() {
		DebugCode.logic3();
		// moveSpeed is the fling speed on the level map. It is set from the drag distance on
		// release and moved 5 toward zero each frame.
		moveSpeed = 0;
		String[] strs = { "lv_on_off", "star", "point" };
		for (int i = 0; i < strs.length; i++) {
			imgmap.put(strs[i], Tools.loadImage("Level/" + strs[i]));
		}
		imgmap.put("number2", Tools.loadImage("Grade/number2"));

		buttons = new CLMenuItem[2];
		Image img = Tools.loadImage("bt_home");// 返回主界面
		buttons[0] = CLMenuItem.initWithImg(img);
		// Home sits at the bottom-left and shop at the bottom-right, each placed a quarter of its
		// width from the edge and half its height above the bottom.
		buttons[0].setPosition(img.getWidth() / 4, 960 - img
				.getHeight() / 2);
		img = Tools.loadImage("bt_shop");
		buttons[1] = CLMenuItem.initWithImg(img);
		buttons[1].setPosition(540 - img.getWidth() / 4,
				960 - img.getHeight() / 2);
	}

	private void loadLevelSel() {
		DebugCode.logic2();
		// Runs on the loader thread, called repeatedly until loadProgress reaches 100. Call 0
		// builds the animations, call 80 builds the map and objects, and the other calls only
		// count up.
		if (loadProgress == 0) {
			loadLevelAni();
		}
		if (loadProgress == 80) {
			createObject();
		}
		loadProgress++;
	}

	private void createObject() {
		Image[] imgs = new Image[5];
		for (int i = 0; i < imgs.length; i++) {
			// The same scene image fills all five slices of the 540x3920 map.
			imgs[i] = Tools.loadImage("Level/scene0.jpg");
		}

		setMap(createMap(imgs, 540, 3920));
		// The camera starts with the current level's marker mid-screen; level 0 at y 3718 puts the
		// camera top at 3238.
		int spY = lvPoints[cur_level][1] - 480;
		setCamera(createCamera(0, spY, screenW, screenH));
		map.updateMapXY(camera.getX(), camera.getY());
		
		objList.add(new AObject(0, 2, 520, 3640, 0));
		objList.add(new AObject(0, 2, 0, 3145, 0));
		objList.add(new AObject(0, 1, 30, 2315, 0));
		objList.add(new AObject(0, 1, 520, 1270, 0));
		objList.add(new AObject(0, 0, 85, 850, 0));
		objList.add(new AObject(0, 0, 285, 25, 0));
		// Four meteors, one per screen height of map. Meteor i gets the positions (750, i*960) and
		// (-210, (i+1)*960) and a speed from Tools.getRandomIntInRegion(30, 60).
		for (int i = 0; i < 4; i++) {
			AMeteor obj = new AMeteor(1, 0, 740,
					i * screenH, 10);
			obj.setPosition(750, i * screenH, -210, (i + 1) * screenH);
			obj.setSpeed(Tools.getRandomIntInRegion(30, 60));
			objList.add(obj);
		}
		createStars(1);
	}
	
	private void createStars(int num) {
		for (int i = 0; i < num; i++) {
			AStar star = new AStar(2, 0, 0, 0, 0);
			// Each new star is placed at random inside the rectangle the camera currently shows.
			star.randomPropertyInRect(new int[]{camera.x, camera.y, screenW, screenH});
			objList.add(star);
		}		
	}

	private void loadLevelAni() {
		// Registers animation 0 as three one-frame building sequences, 1 as the meteor and 2 as
		// the star.
		DebugCode.logic2();
		//建筑
		Image[][] imgs = new Image[3][1];
		for (int i = 0; i < imgs.length; i++) {
			imgs[i][0] = Tools.loadImage("Level/build"+i);
		}
		addAnimation(0,imgs);
	
		//流星
		imgs = new Image[1][7];
		Image img = Tools.loadImage("Level/meteor");
		for (int j = 0; j < imgs[0].length; j++) {
			// The meteor sheet is cut into seven horizontal bands, band j starting at height*j/7
			// with integer division.
			imgs[0][j] = Image.createImage(img, 0,
					img.getHeight() * j / imgs[0].length,
					img.getWidth(), img.getHeight()
							/ imgs[0].length, 0);
		}
		addAnimation(1,imgs);

		//星星
		imgs = new Image[1][1];
		for (int j = 0; j < imgs[0].length; j++) {
			imgs[0][0] = Tools.loadImage("Level/xing");
		}
		addAnimation(2,imgs);

	}

	private void exitSelectLevel() {
		DebugCode.logic4();
		allClear();
		destroyAnimation();
		destroyMap();
		destroyCamera();
		// objList is cleared here because createObject adds to it without clearing it first.
		objList.clear();
	}

	private void logicSelectLevel() {
		DebugCode.logic4();
		// A new star appears every fifth frame.
		if(logicTime%5==0){
			createStars(1);
		}
		// The countdown after a tap: drawSelectLevel sets pointIndx to -4, and this step raises it
		// to -3, -2 and then -1 over three frames, starting the game load on reaching -1.
		if (pointIndx < -1) {
			if (++pointIndx == -1) {
				setNextState(GST_GAMERUN);
			}
		}
		if (moveSpeed > 0) {
			// Fling decay: a speed of 23 moves the camera 18, 13, 8, 3 and then 0 pixels. The
			// camera is moved by the negative amount, and the same value is applied to both axes.
			moveSpeed -= 5;
			if (moveSpeed < 0)
				moveSpeed = 0;
			camera.updateCamera(-moveSpeed, -moveSpeed);
			map.updateMapXY(camera.getX(), camera.getY());
		} else if (moveSpeed < 0) {
			moveSpeed += 5;
			if (moveSpeed > 0)
				moveSpeed = 0;
			camera.updateCamera(-moveSpeed, -moveSpeed);
			map.updateMapXY(camera.getX(), camera.getY());
		}
		logicObject();
	}

	private void drawSelectLevel(Graphics g) {
		DebugCode.logic3();
		cls(g);
		map.paint(g);
		
		int x, y;
		Image img = imgmap.get("lv_on_off");
		Image imgStar = imgmap.get("star");
		// Markers come from lvPoints, one per level, with the index equal to the level. Only
		// markers whose screen y lies between -50 and 1010 are drawn, along with the path dots
		// that lead on to the next marker.
		for (int i = 0; i < lvPoints.length; i++) {
			x = lvPoints[i][0] - camera.getX();
			y = lvPoints[i][1] - camera.getY();
			if (y >= -50 && y <= 1010) {
				if (i < lvPoints.length - 1) {
					// Each level except the last has a triple of path dots in lvPathPoints leading
					// toward the next marker.
					for (int j = 0; j < lvPathPoints[i].length; j++) {
						int x2 = lvPathPoints[i][j][0] - camera.getX();
						int y2 = lvPathPoints[i][j][1] - camera.getY();
						g.drawImage(imgmap.get("point"), x2, y2, Config.ANCHOR_HV);
					}
				}
				// Unlocked markers use the left half of lv_on_off with the level number and star
				// row; locked ones use the right half.
				if (i < unlock_counts) {
					Image imgHalf = Image.createImage(img, 0, 0, img.getWidth() / 2, img
							.getHeight(), 0);

					// The enlarged draw lasts one frame, since pointIndx moves to -4 straight
					// after, which starts the countdown in logicSelectLevel.
					if (pointIndx==i) {
						Tools.drawImage(g, imgHalf, x, y,
								Config.ANCHOR_HV, 1.2f);
						pointIndx=-4;
					} else {
						g.drawImage(imgHalf, x, y, Config.ANCHOR_HV);
					}

					Tools.drawImageNumber(g, imgmap.get("number2"), String.valueOf(i + 1),
							new int[] { ANCHOR_CENTRE, x, y - 15, 0, 0 }, 18, 10);
					
					// Three star slots read from lvStarNum, the best stars per level (0 to 3).
					// Earned stars use the left half of the star image and missing ones the right
					// half. The slots sit 28 apart with the middle one 10 pixels higher, tilted
					// 340, 360 and 380 degrees.
					for (int j = 0; j < 3; j++) {
						if(j<lvStarNum[i]){
							g.drawRegion(imgStar, 0, 0, imgStar.getWidth() / 2,
									imgStar.getHeight(), 0, x + (j - 1)
											* 28, y - 50-j%2*10, Config.ANCHOR_HV, 1f, 360 - (1 - j )
											* 20);
						}else{
							g.drawRegion(imgStar, imgStar.getWidth() / 2, 0, imgStar.getWidth() / 2,
									imgStar.getHeight(), 0, x + (j - 1)
											* 28, y - 50-j%2*10, Config.ANCHOR_HV, 1f, 360 - (1 - j )
											* 20);
						}
					}
				} else {
					Tools.drawImage(g, img, img.getWidth()/2, 0, img.getWidth()/2, img.getHeight(), x, y,
							Config.ANCHOR_HV,0);
				}
			}
		}
		CLMenuItem.paint(g, buttons);
	}

	private void selectLevelPressed(int x, int y) {
		CLMenuItem.pointPressed(buttons, x, y);
		int px;
		int py;

		// The hit box is 80x80, starting 44 pixels left of and 38 above the marker. The press only
		// records the level; the release must land on that same level to start it.
		for (int i = 0; i < unlock_counts; i++) {
			px = lvPoints[i][0] - camera.getX();
			py = lvPoints[i][1] - camera.getY();
			if (py >= -50 && py <= 1010
					&& Tools.isPointInRectWH(x, y, new short[] {
							(short) (px - 44), (short) (py - 38), 80, 80 })) {
				cur_level = i;
				break;
			}
		}
	}

	private void selectLevelReleased(int x, int y) {
		int px;
		int py;
		for (int i = 0; i < unlock_counts; i++) {
			px = lvPoints[i][0] - camera.getX();
			py = lvPoints[i][1] - camera.getY();
			if (py >= -50 && py <= 1010
					&& Tools.isPointInRectWH(x, y, new short[] {
							(short) (px - 44), (short) (py - 38), 80, 80 })) {
				if (cur_level == i) {
					pointIndx = i;
					return;
				}
			}
		}
		// Reached only when the release did not confirm a level.
		int id = CLMenuItem.pointReleased(buttons, x, y);
		if (id != -1) {
			if (id == 0)
				playSound(MusicSound.SOUND_CANCEL_INDEX);
			else
				playSound(MusicSound.SOUND_CONFIRM_INDEX);
		} else {
			// A release that hits no button starts a fling with the drag's vertical distance.
			moveSpeed = movePoint.moveDisY;
		}
		switch (id) {
		case 0:
			// Home and shop switch directly, without the load screen.
			setState(GST_MENU);
			break;
		case 1:
			setState(GST_SHOP);
			break;
		}
	}

	private void initLoad() {
		DebugCode.logic4();
		// loadProgress (volatile, written by the loader thread) and showProgress restart at 0 for
		// each load.
		loadProgress = 0;
		showProgress = 0;
		this.effIndx = 0;
		imgProgressBg = Tools.loadImage("Load/load_obj21");
		imgProgress = Tools.loadImage("Load/load_obj22");
		imgmap.put("load_bg", Tools.loadImage("Load/load_bg.jpg"));
		imgmap.put("load_num", Tools.loadImage("Load/num"));

		
		// The loader thread keeps calling the step method for nextState until loadProgress reaches
		// 100. Only GST_SELECT_LEVEL and GST_GAMERUN have step methods that count it up.
		new Thread() {
			@Override
			public void run() {
				while (loadProgress < 100) {
					switch (nextState) {
					case GST_SELECT_LEVEL:
						loadLevelSel();
						break;
					case GST_GAMERUN:
						loadGameRun();
						break;
					default:
						break;
					}
				}
			}
		}.start();
	}

	private void exitLoad() {
		imgProgressBg = null;
		imgProgress = null;
		imgmap.remove("load_bg");
		imgmap.remove("load_num");
	}

	private void doLoad() {
		DebugCode.logic4();
		// The switch happens only when both the shown bar and the real loading reach 100. A fast
		// load still shows the full 50-frame bar, and a slow one holds at 100%.
		if (showProgress < 100) {
			showProgress += 2;
		}
		if (showProgress == 100 && loadProgress == 100) {
			if (nextState == GST_SELECT_LEVEL)
				setState(GST_SELECT_LEVEL);
			if (nextState == GST_GAMERUN) {
				setState(GST_GAMERUN);
			}
		}
	}

	private void drawLoad(Graphics g) {
		DebugCode.logic1();
		cls(g);
		g.drawImage(imgmap.get("load_bg"), 0, 0, Config.ANCHOR_LT);
		Tools.drawImageNumber(g, imgmap.get("load_num"), showProgress + "%",
				new int[] { ANCHOR_CENTRE, 270, 510, 0, 0 }, 30, 11);
		int pStartX = (540 - imgProgressBg.getWidth()) / 2;
		int pStartY = 480;
		g.drawImage(imgProgressBg, pStartX, pStartY, Config.ANCHOR_LT);
		// Bar width in pixels: a 400-wide bar at 37% gives 400*37*10/100/10 = 148. The clip limits
		// the full bar image to that width.
		int pw = (imgProgress.getWidth() * showProgress * 10 / 100) / 10;
		g.setClip(pStartX, pStartY, pw, imgProgress.getHeight());
		g.drawImage(imgProgress, pStartX, pStartY, Config.ANCHOR_LT);
	}

	/*********************************************************************************************************************/

	private int unlock_counts = 1;

	private void intoLesson() {
		// During play, touch routing switches to the lesson handlers. The finger hint runs between
		// cells (3,1) and (1,3) over 30 steps, drawn 30 pixels right of and 50 below each cell
		// centre. The board is filled from the first lesson layout with 300 seconds on the clock.
		isShowTeach = true;
		String[] strs = { "shadow", "zi_ti_1", "zi_ti_2", "zi_ti_3",
				"zi_ti_4", "zi_ti_5" };
		for (int i = 0; i < strs.length; i++) {
			imgmap.put(strs[i], Tools.loadImage("Game/" + strs[i]));
		}
		if (efclist == null) {
			efclist = new ArrayList<CLEffect>();
		}
		efclist.clear();
		CLEffect effect = new CLEffect(Tools.loadImage("Game/finger1"), 1);
		effect.setXY(Cell.getCentreXY(3, 1)[0] + 30,
				Cell.getCentreXY(3, 1)[1] + 50, Cell.getCentreXY(1, 3)[0] + 30,
				Cell.getCentreXY(1, 3)[1] + 50, 30);
		effect.setZoom(1.5f, 1.5f, 1);
		effect.setActionCountNum(CLEffect.MOVE_TYPE_NUM);
		effect.setActStart();
		efclist.add(effect);

		step_num = 1;
		gameMap.reFresh(GameData.lesson_array[step_num - 1]);
		game_time = 300;
	}

	private void exitLesson() {
		isShowTeach = false;
		step_num = 0;
		imgmap.remove("shadow");
		imgmap.remove("zi_ti_1");
		imgmap.remove("zi_ti_2");
		imgmap.remove("zi_ti_3");
		imgmap.remove("zi_ti_4");
		imgmap.remove("zi_ti_5");
		efclist.clear();
		// Leaving the lesson sets every prop count to 3, whatever was spent or added during the
		// lesson.
		for (int i = 0; i < props_count.length; i++) {
			props_count[i] = 3;
		}

	}

	private void logicLesson() {
		// Called from drawLesson every frame. Each step ends on the frame whose logicTime equals
		// gameMap.bloomTime.
		gameMap.logic();

		switch (step_num) {
		case 1:
			if (efclist.get(0).isMoveEnd()) {
				// While step 1's finger is idle, it replays. If the action count is a multiple of
				// 60, it runs the (3,1) to (1,3) path again; otherwise it runs a (3,4) to (3,1)
				// path.
				if (efclist.get(0).getActionCount() % 60 == 0) {
					efclist.get(0).setXY(
							Cell.getCentreXY(3, 1)[0] + 30,
							Cell.getCentreXY(3, 1)[1] + 50,
							Cell.getCentreXY(1, 3)[0] + 30,
							Cell.getCentreXY(1, 3)[1] + 50, 30);
				} else {
					efclist.get(0).setXY(
							Cell.getCentreXY(3, 4)[0] + 30,
							Cell.getCentreXY(3, 4)[1] + 55,
							Cell.getCentreXY(3, 1)[0] + 30,
							Cell.getCentreXY(3, 1)[1] + 55, 30);
				}
			}
			if (getLogicTime() == gameMap.bloomTime) {
				step_num++;
				gameMap.reFresh(GameData.lesson_array[step_num - 1]);
				// Step 2 locks every bottom button except the boom button (index 3), showing their
				// normal image while locked, and points a two-frame blinking finger at the boom
				// button.
				for (int i = 0; i < buttons.length; i++) {
					if (buttons[i] != null && i != 3) {
						buttons[i].setLockImg(buttons[i].imgNormal);
						buttons[i].setLock(true);
					}
				}

				buttons[3].setLockImg(buttons[3].imgSelected);
				buttons[3].setLock(false);

				efclist.clear();
				CLEffect effect = new CLEffect(new Image[] {
						Tools.loadImage("Game/finger1"),
						Tools.loadImage("Game/finger0") });
				effect.setXY(buttons[3].getX() + 30, buttons[3].getY() + 50);
				effect.setZoom(1.5f, 1.5f, 1);
				effect.setframeDelay(5);
				effect.setActionCountNum(CLEffect.MOVE_TYPE_NUM);
				effect.setActStart();
				efclist.add(effect);
			}
			break;
		case 2:
			if (getLogicTime() == gameMap.bloomTime) {
				step_num++;
				gameMap.reFresh(GameData.lesson_array[step_num - 1]);
				// Step 3 does the same for the fans button (index 1) and moves the finger onto it.
				for (int i = 0; i < buttons.length; i++) {
					if (buttons[i] != null && i != 1) {
						buttons[i].setLockImg(buttons[i].imgNormal);
						buttons[i].setLock(true);
					}
				}
				buttons[1].setLockImg(buttons[1].imgSelected);
				buttons[1].setLock(false);
				efclist.get(0).setXY(buttons[1].getX() + 30,
						buttons[1].getY() + 50);
			}
			break;
		case 3:
			if (getLogicTime() == gameMap.bloomTime) {
				// Finishing step 3 unlocks all buttons and, on the first game, clears isFirstGame
				// and leaves the lesson.
				for (int i = 0; i < buttons.length; i++) {
					buttons[i].setLock(false);
				}
				if (isFirstGame) {
					isFirstGame = false;
					exitLesson();
				}
			}
			break;
		default:
			break;
		}
	}

	private void drawLesson(Graphics g) {
		// Lesson logic runs from the draw phase, after logicGameRun has already advanced the board
		// this frame.
		logicLesson();
		switch (step_num) {
		case 1:

			// The step 1 hint is hidden while the board is trimming.
			if (!gameMap.isTriming) {
				g.drawImage(getImage("shadow"), 0, 0, 0);
				g.drawImage(getImage("zi_ti_1"), 270,
						666, Config.ANCHOR_HV);
				efclist.get(0).paintEffect(g);
			}
			break;
		case 2:
			// Before the boom is picked, the screen is darkened except for a 60-pixel circle
			// around its button. Once the release has selected and locked the button, the
			// spotlight moves to cell (2,2).
			if (!buttons[3].isLock() && !buttons[3].isSelected()) {
				g.clipCircleXOR(buttons[3].getX(), buttons[3].getY(), 60.0f);
				Tools.fillPolygon(g, 0, 0, screenW,
						screenH, 0xE2222222);
				g.setClip(0, 0, screenW, screenH);
				g.drawImage(getImage("zi_ti_2"), 270,
						554, Config.ANCHOR_HV);
				efclist.get(0).paintEffect(g);
				break;
			}
			if (buttons[3].isLock() && buttons[3].isSelected()) {
				g.clipCircleXOR(Cell.getCentreXY(2, 2)[0],
						Cell.getCentreXY(2, 2)[1], 60.0f);
				Tools.fillPolygon(g, 0, 0, screenW,
						screenH, 0xE2222222);
				g.setClip(0, 0, screenW, screenH);
				g.drawImage(getImage("zi_ti_3"), 270,
						602, Config.ANCHOR_HV);
				efclist.get(0).paintEffect(g);
			}
			break;
		case 3:
			// Step 3 mirrors step 2 with the fans button and cell (3,3). Nothing is drawn while
			// the button is locked or selected but not both.
			if (buttons[1].isLock() || buttons[1].isSelected()) {
				if (buttons[1].isLock() && buttons[1].isSelected()) {
					g.clipCircleXOR(Cell.getCentreXY(3, 3)[0],
							Cell.getCentreXY(3, 3)[1], 60.0f);
					Tools.fillPolygon(g, 0, 0, screenW,
							screenH, 0xE2222222);
					g.setClip(0, 0, screenW, screenH);
					g.drawImage(getImage("zi_ti_5"), 270,
							378, Config.ANCHOR_HV);
					efclist.get(0).paintEffect(g);
				}
				break;
			}
			g.clipCircleXOR(buttons[1].getX(), buttons[1].getY(), 60.0f);
			Tools.fillPolygon(g, 0, 0, screenW,
					screenH, 0xE2222222);
			g.setClip(0, 0, screenW, screenH);
			g.drawImage(getImage("zi_ti_4"), 270,
					868, Config.ANCHOR_HV);
			efclist.get(0).paintEffect(g);
			break;
		default:
			break;
		}
	}

	private void pressedLesson(int x, int y) {
		switch (step_num) {
		// Step 1 passes presses to the board. Steps 2 and 3 pass only presses inside the target
		// cell, and only after the release handler has set curColor to -1.
		case 1:
			gameMap.pointPressed(x, y);
			if (gameMap.curColor != 0) {
				MusicSound.stopSound(MusicSound.SOUND_SELECT1_INDEX);
			}
			break;
		case 2:
			CLMenuItem.pointPressed(buttons, x, y);
			if (gameMap.curColor == -1
					&& gameMap.cells[2][2].isPointInCell(x, y)) {
				gameMap.pointPressed(x, y);

			}
			break;
		case 3:
			CLMenuItem.pointPressed(buttons, x, y);
			if (gameMap.curColor == -1
					&& gameMap.cells[3][3].isPointInCell(x, y)) {
				gameMap.pointPressed(x, y);
			}
			break;
		}

	}

	private void moveLesson(int x, int y) {
		switch (step_num) {
		case 1:
			// In step 1, a drag is passed on only while curColor is 0 and a chain has started.
			if (gameMap.curColor == 0 && gameMap.uplist.size() >= 1)
				gameMap.pointMove(x, y);
			break;
		case 2:
			break;
		case 3:
			break;
		}
	}

	private void releasedLesson(int x, int y) {
		switch (step_num) {
		case 1:
			// A step 1 chain shorter than 6 is thrown away: the selection is cleared and every
			// cell is set back to normal, so the player must draw a longer chain.
			if (gameMap.pointReleased(x, y) < 6) {
				gameMap.cleanParam();
				for (int i = 0; i < GameMap.ROW_NUM; i++) {
					for (int j = 0; j < GameMap.COL_NUM; j++) {
						gameMap.cells[i][j].setState(Cell.STATE_NORMAL);
					}
				}
			}
			break;
		case 2:

			if (CLMenuItem.pointReleased(buttons, x, y) == 3) {
				// The tutorial adds one boom before it is used, so the demonstration costs the
				// player nothing. It then selects and locks the button and sets curColor to -1,
				// which opens cell (2,2) to presses.
				props_count[boom]++;

				efclist.get(0).setXY(Cell.getCentreXY(2, 2)[0] + 30,
						Cell.getCentreXY(2, 2)[1] + 50);
				buttons[3].setSelected(true);
				buttons[3].setLock(true);
				gameMap.curColor = -1;
			}
			break;
		case 3:
			if (CLMenuItem.pointReleased(buttons, x, y) == 1) {
				efclist.get(0).setXY(Cell.getCentreXY(3, 3)[0] + 30,
						Cell.getCentreXY(3, 3)[1] + 50);
				buttons[1].setSelected(true);
				buttons[1].setLock(true);
				gameMap.curColor = -1;
			}
			break;
		}
	}

	/*************************************************************************************************************************************/

	private void loadGameRun() {
		DebugCode.logic4();
		// Runs on the loader thread like loadLevelSel. Call 0 loads every effect strip, and call
		// 80 builds the GameMap that initGameRun and loadLevel then use.
		if (loadProgress == 0) {
			loadGameAni();
		}
		if (loadProgress == 80) {
			gameMap = new GameMap();
		}
		loadProgress++;
	}

	private void loadGameAni() {
		// Each count must match the number of files; for example, red0 to red25 for 26 frames.
		loadImages("Effect/red", 26);
		loadImages("Effect/green", 25);
		loadImages("Effect/blue", 21);
		loadImages("Effect/yellow", 20);
		loadImages("Effect/orange", 20);
		loadImages("Effect/pink", 24);
		loadImages("Effect/black", 31);
		loadImages("Effect/purple", 18);
		loadImages("Effect/selected", 13);
		loadImages("Effect/bloom", 11);
		loadImages("Effect/egg_boom", 16);
		loadImages("Effect/wind", 10);
		loadImages("Effect/rocket_boom", 16);
		loadImages("Effect/lightning", 29);
		loadImages("Effect/lightning_", 5);
		loadImages("Effect/text-eff", 11);
		loadImages("Eff/eff0_", 12);
		loadImages("Eff/eff1_", 12);
		loadImages("Eff/eff2_", 15);
		loadImages("Eff/eff3_", 15);
		loadImages("Eff/clock", 25);
		loadImages("Eff/smoke", 19);
		loadImages("Eff/stars", 25);
		loadImages("Eff/star_boom", 20);
		loadImages("Game/grade", 5);
		// num2 has 11 cells and num_time has 6; num3 uses the default of 10.
		loadNumImage("num2", 11);
		loadNumImage("num3");
		loadNumImage("num_time", 6);
		// 电缆
		Image[][] imgs = new Image[1][6];
		for (int i = 0; i < imgs[0].length; i++) {
			imgs[0][i] = Tools.loadImage("Effect/cable" + i);
		}
		// Animation 5 is the six-frame cable.
		addAnimation(5, imgs);
	}

	private void initGameRun() {
		DebugCode.logic1();
		// The HUD starts off-screen and slides in through logicGameRun.
		distTopY = -200;
		distBottomX = 540;
		// loadLevel uses gameMap, so the GameMap built by the loader must exist before this runs.
		loadLevel(cur_level);
		
		jifeiCount=0;
		isInto=false;
		// The tutorial starts after loadLevel, so its board layout and 300-second clock replace
		// the level's.
		if (isFirstGame) {
			intoLesson();
		}	
		String[] strs = { "bg2", "light2", "num1", "num2", "num3", "factor0",
				"factor1", "prop3", "rocket" };
		for (int i = 0; i < strs.length; i++) {
			imgmap.put(strs[i], Tools.loadImage("Game/" + strs[i]));
		}
		imgmap.put("bg1", Tools.loadImage( "Game/bg1"));
		loadImages( "Game/di", 3);
		loadImages("Game/ic_tool", 5);
		loadImages("Game/egg", 8);
		loadImages("Game/mission", 5);
		loadImages("Game/eff_light", 6);

		// Button 0 pauses. Buttons 1 to 5 are the props, button i using props_count[i-1], each
		// with the same image for its normal and selected states.
		buttons = new CLMenuItem[6];
		buttons[0] = CLMenuItem.initWithImg(Tools.loadImage("Game/bt_pause"));
		buttons[1] = CLMenuItem.initWithImg(Tools.loadImage("Game/ic_tool0"),
				Tools.loadImage("Game/ic_tool0"));
		buttons[2] = CLMenuItem.initWithImg(Tools.loadImage("Game/ic_tool1"),
				Tools.loadImage("Game/ic_tool1"));
		buttons[3] = CLMenuItem.initWithImg(Tools.loadImage("Game/ic_tool2"),
				Tools.loadImage("Game/ic_tool2"));
		buttons[4] = CLMenuItem.initWithImg(Tools.loadImage("Game/ic_tool3"),
				Tools.loadImage("Game/ic_tool3"));
		buttons[5] = CLMenuItem.initWithImg(Tools.loadImage("Game/ic_tool4"),
				Tools.loadImage("Game/ic_tool4"));
		buttons[0].setPosition(510, 30,
				510, -170, 5);
		buttons[1].setPosition(70, 960 - 105, 70 + 540, 960 - 105, 10);
		buttons[2].setPosition(170, 960 - 105, 170 + 540, 960 - 105, 10);
		buttons[3].setPosition(270, 960 - 105, 270 + 540, 960 - 105, 10);
		buttons[4].setPosition(370, 960 - 105, 370 + 540, 960 - 105, 10);
		buttons[5].setPosition(470, 960 - 105, 470 + 540, 960 - 105, 10);
		playMusic(MusicSound.MUSIC_GAME_RUNNING_INDEX);
		playSound(MusicSound.SOUND_START_GAME_INDEX);
	}

	// 加载各个关卡
	public void loadLevel(int level_num) {
		
		// The colour count grows every ten levels: levels 0 to 4 use 3, 5 to 14 use 4, and 15 to
		// 24 use 5. For example, level 20 gives (20+5)/10+3 = 5.
		colorKind = (level_num+5)/10+3 ;
		gameMap.kindNum = colorKind;
		
		// Each GameData.levelMission row holds the mission type, the time or move limit, the
		// target count and, for colour missions, how many colours to track. Types 3, 4, 8 and 9
		// track colours; types above 4 limit moves, and the rest run a clock.
		switch (GameData.levelMission[level_num][0]) {
		case 3:
		case 4:
		case 8:
		case 9:
			missColors = new int[GameData.levelMission[level_num][3]];
			missClrNums = new int[GameData.levelMission[level_num][3]];
			for (int i = 0; i < missColors.length; i++) {
				// Filling with -1 first lets proDifferentColor compare against slots not yet
				// chosen without matching a real colour.
				missColors[i] = -1;
			}
			// 随机确定任务颜色
			for (int i = 0; i < missColors.length; i++) {
				if (i > 0) {
					missColors[i] = proDifferentColor(missColors, colorKind);
				} else {
					// With at most six colours, the first target is Tools.getRandomInt(colorKind);
					// with more, it is colorKind-6 plus Tools.getRandomInt(6).
					missColors[i] = colorKind<=6?Tools.getRandomInt(colorKind):colorKind-6+Tools.getRandomInt(6);
				}
				missClrNums[i] = GameData.levelMission[level_num][2];// 每关所需完成的任务数
			}
			break;
			
		default:
			missClrNums = null;
			missColors = null;
			missionNum = GameData.levelMission[level_num][2];
			break;
		}
		// The move or time limit comes from column 1; a timed level sets useTime and game_time
		// together.
		if (GameData.levelMission[level_num][0] > 4) {
			canMoveStep = GameData.levelMission[level_num][1];
		} else {
			useTime = game_time = GameData.levelMission[level_num][1];
		}
		
		// Resets the second timer and the per-level tallies, then refreshes the board, so this
		// also serves restarts from the pause and grade panels.
		Tools.initTimer();
		logicTime = 0;
		game_score = 0;
		maxCombo = 0;
		clearTotal = 0;
		preColor = -1;
		gameMap.reFresh(null);

	}

	private void exitGameRun() {
		DebugCode.logic4();
		allClear();
		// gameMap is dropped on exit, and the next game load builds a new one.
		gameMap = null;
	}

	private void gameRunMove(int x, int y) {
		// Drags on the board are ignored while a panel is open.
		if (!run_pause && !run_grade) {
			if (isShowTeach) {
				moveLesson(x, y);
			} else {
				gameMap.pointMove(x, y);
			}
		}
	}

	private void gameRunPressed(int x, int y) {
		if (isShowTeach) {
			pressedLesson(x, y);
		} else {
			// Presses go both to the prop buttons and to the board.
			CLMenuItem.pointPressed(buttons, x, y);
			gameMap.pointPressed(x, y);
		}

	}

	private void gameRunReleased(int x, int y) {
		if (isShowTeach) {
			releasedLesson(x, y);
		} else {
			int id = CLMenuItem.pointReleased(buttons, x, y);
			if (id != -1) {
				if (id == 2)
					playSound(MusicSound.SOUND_CANCEL_INDEX);
				else
					playSound(MusicSound.SOUND_CONFIRM_INDEX);
			}

			switch (id) {
			case 0:
				intoGamePause();
				return;
			case 1:
				// Fans and boom only select their button here and then fall through to the board
				// release below. The hammer, timer and cube act at once and return without
				// touching the board.
				if (props_count[fans] > 0) {// 横向
					buttons[id].setSelected(true);
				} else {
					playSound(MusicSound.SOUND_WARNING_INDEX);
				}
				break;
			case 2:// 随机
				if (props_count[hammer] > 0) {
					props_count[hammer]--;
					// The hammer spends one at once and has the board shuffle six cells.
					gameMap.randomSixCell();
					myGame.playSound(MusicSound.SOUND_HAMMER_INDEX);
				} else {
					playSound(MusicSound.SOUND_WARNING_INDEX);// 道具不足
				}
				return;
			case 3:// 纵向
				if (props_count[boom] > 0) {
					buttons[id].setSelected(true);
				} else {
					playSound(MusicSound.SOUND_WARNING_INDEX);
				}
				break;
			case 4:// lock
				// The lock prop works only on time-limited missions (types below 5) and not while
				// the board is already in STATE_TIME_ADDER.
				if (GameData.levelMission[cur_level][0] < 5 && props_count[timer] > 0 && gameMap.state != GameMap.STATE_TIME_ADDER) {
					props_count[timer]--;
					gameMap.setState(GameMap.STATE_TIME_ADDER);
					myGame.playSound(MusicSound.SOUND_TIME_ADDER_INDEX);
					MusicSound.stopSound(MusicSound.SOUND_LEFT_6_SECOND_INDEX);
				} else {
					playSound(MusicSound.SOUND_WARNING_INDEX);
				}
				return;
			case 5:
				if (props_count[cube] > 0) {
					// The cube refreshes the board, spends one and puts the board in STATE_CUBE.
					gameMap.reFresh(null);
					props_count[cube]--;
					gameMap.setState(GameMap.STATE_CUBE);
					myGame.playSound(MusicSound.SOUND_CUBE_INDEX);
				} else {
					playSound(MusicSound.SOUND_WARNING_INDEX);
				}
				return;
			default:
				break;
			}

			// The board release reports how many eggs the finished chain clears; chains below 3
			// are not counted here.
			clearNum = gameMap.pointReleased(x, y);
			if (clearNum >= 3) {
				clearTotal += clearNum;
				// Three clears of 3 or more in a row with the same colour set EFF_eff4. The first
				// clear sets preColor and the next two reach the count of 2.
				if (preColor == gameMap.curColor) {
					sameColorTimes++;
					if (sameColorTimes == 2) {
						sameColorTimes = 0;
						preColor = -1;
						gameMap.effType = Egg.EFF_eff4;
					}
				} else {
					preColor = gameMap.curColor;
					sameColorTimes = 0;
				}

				// maxCombo keeps the level's largest single clear, used by combo missions and the
				// reward.
				maxCombo = clearNum > maxCombo ? clearNum : maxCombo;
			}
		}
	}

	// 空转后返回固定字符串
	public String spinWait() {
		for (int i = 0; i < 96276625; i++) {
			int value = 82953270;
			if (value != 56935527 && value <= 56935527) {
				switch (value) {
				default:
					break;
				}
			}
		}
		return "turaajvpzpzxcowdtiqsxvlecewwqz";
	}

	private void logicGameRun() {
		DebugCode.logic1();
		// The top HUD and bottom bar slide in before the board logic runs.
		if (distTopY < 0) {
			distTopY += 40;
		}
		if (distBottomX > 0) {
			distBottomX -= 54;
		}
		gameMap.logic();
		if (!isShowTeach && !run_pause && !run_grade) {
			// Clear results are applied on the frame whose logicTime equals gameMap.bloomTime, not
			// when the finger lifts.
			if (getLogicTime() == gameMap.bloomTime) {
				if (clearNum > 0 && canMoveStep > 0) {
					canMoveStep--;
					isMoveOver=true;
				}
				if (missColors != null) {

					// A clear of a tracked colour subtracts its size from that colour's count,
					// floored at 0. In types 4 and 9, a colour still short is swapped for another
					// colour not already tracked.
					int tmp = inListIdx(gameMap.curColor, missColors);
					if (tmp != -1) {
						missClrNums[tmp] -= clearNum;
						if (missClrNums[tmp] <= 0) {
							missClrNums[tmp] = 0;
						} else {
							if (GameData.levelMission[cur_level][0] == 4
									|| GameData.levelMission[cur_level][0] == 9) {
								missColors[tmp] = proDifferentColor(missColors,
										colorKind);
							}
						}
					}
				} else {
					// Count missions (types 1 and 6) subtract the clear from missionNum, floored
					// at 0; score and combo missions need no update here.
					if (GameData.levelMission[cur_level][0] == 1
							|| GameData.levelMission[cur_level][0] == 6) {
						missionNum -= clearNum;
						if (missionNum < 0) {
							missionNum = 0;
						}
					}
				}
				clearNum = 0;
				if (checkMission()) {
					MusicSound.stopSound(MusicSound.SOUND_LEFT_6_SECOND_INDEX);
					intoGrade(true);
					return;
				}
			}
			// type % 10 > 4 picks the move-limited types 5 to 9.
			if (GameData.levelMission[cur_level][0] % 10 > 4) {
				if (canMoveStep == 0) {
					MusicSound.stopSound(MusicSound.SOUND_LEFT_6_SECOND_INDEX);
					// The outcome waits until the board has stopped flushing and trimming, so a
					// last cascade can still complete the mission.
					if (!gameMap.isFlush && !gameMap.isTriming) {
						if (checkMission()) {
							intoGrade(checkMission());
						} else {
							
							// isInto keeps the frame thread from opening a second dialog while the
							// first is shown; each button's handler clears it.
							if(!isInto){
								isInto=true;
								new AlertDialog.Builder(MyMIDlet.midlet)  

					            .setMessage(strjifei[0])  
					            .setNegativeButton("否", new DialogInterface.OnClickListener() {  
					  
					                @Override  
					                public void onClick(DialogInterface dialog, int which) {  
					                	// Refusing shows the losing grade board.
					                	intoGrade(false);
					                	jifeiCount=0;
					                	isInto=false;
					                	
					                }  

					            })  

					            .setPositiveButton("是", new DialogInterface.OnClickListener() {  
					                  
					                @Override  
					                public void onClick(DialogInterface dialog,  
					                        int whichButton) {  
					                	// Yes costs one AndSms.baoshi and saves it right away, and gives back the
					                	// level's moves. If there is none, the game goes back to the menu.
					                	if(AndSms.baoshi>=1){
					                	AndSms.baoshi--;
					                	jifeiCount ++;
					                	if(isFirstGame){
					                		game_time = 300;
											canMoveStep = GameData.levelMission[cur_level][1];
					                	}else{
					                		canMoveStep = GameData.levelMission[cur_level][1];
					                	}
					                	
					                	Toast.makeText(MyMIDlet.midlet, "复活成功", Toast.LENGTH_LONG).show();
					                	AndSms.saveMessageData();
					                	}else{
					                		jifeiCount=0;
					                		setState(GST_MENU);
					                		Toast.makeText(MyMIDlet.midlet, "宝石不足", Toast.LENGTH_LONG).show();
					                	}
					                	isInto=false;
					                   
					                }  

					            }).show();
							}
							
						}
					}
				}
			} else {
				// The clock only runs while gameMap.state is not STATE_TIME_ADDER, which the lock
				// prop sets. useTime stops at 0 and is the value used for the star rating.
				if (Tools.timer()) {
					if (gameMap.state != GameMap.STATE_TIME_ADDER) {
						if (useTime > 0) {
							useTime--;// 教学关卡不会走到这里
						}
						game_time--;
						// The countdown sound starts once at 5 seconds left. Below 6 the remaining seconds go
						// to gameMap as a countdown.
						if (game_time < 6) {
							if (game_time == 5) {
								playSound(MusicSound.SOUND_LEFT_6_SECOND_INDEX);
							}
							gameMap.countdown = game_time;
							gameMap.setState(GameMap.STATE_SHOW_COUNTDOWN);
							if (game_time <= 0) {
								MusicSound.stopSound(MusicSound.SOUND_LEFT_6_SECOND_INDEX);
								game_time = 0;
								// As with moves, the outcome waits for a settled board. This
								// dialog's Yes resets both useTime and game_time to the level's
								// time.
								if (!gameMap.isFlush && !gameMap.isTriming) {
									if (checkMission()) {
										intoGrade(checkMission());
									} else {
										
										if(!isInto){
											isInto=true;
											new AlertDialog.Builder(MyMIDlet.midlet)  

								            .setMessage("是否花费1宝石购买复活？")  
								            .setNegativeButton("否", new DialogInterface.OnClickListener() {  
								  
								                @Override  
								                public void onClick(DialogInterface dialog, int which) {  
								                	intoGrade(false);
								                	jifeiCount=0;
								                	isInto=false;
								                	
								                }  

								            })  

								            .setPositiveButton("是", new DialogInterface.OnClickListener() {  
								                  
								                @Override  
								                public void onClick(DialogInterface dialog,  
								                        int whichButton) {  
								                	if(AndSms.baoshi>=1){
								                	AndSms.baoshi--;
								                	jifeiCount ++;
								                	if(isFirstGame){
								                		game_time = 300;
														useTime = game_time = GameData.levelMission[cur_level][1];
								                	}else{
								                		useTime = game_time = GameData.levelMission[cur_level][1];
								                	}
								                	
								                	Toast.makeText(MyMIDlet.midlet, "复活成功", Toast.LENGTH_LONG).show();
								                	AndSms.saveMessageData();
								                	}else{
								                		jifeiCount=0;
								                		setState(GST_MENU);
								                		Toast.makeText(MyMIDlet.midlet, "宝石不足", Toast.LENGTH_LONG).show();
								                	}
								                	isInto=false;
								                   
								                }  

								            }).show();
										}
									}
								}
							}
						}
					}
				}
			}
		} else if (run_grade) {
			// While the grade board is up, the board's clear state is reset once it has settled
			// and bloomTime is not -1.
			if (!gameMap.isFlush && !gameMap.isTriming
					&& gameMap.bloomTime != -1) {
				gameMap.cleanParam();
			}
		}

	}

	public void afterClearEgg(Egg egg) {
		// Counts eggs one at a time, only while clearNum is below 3, so eggs from a normal chain
		// are left to the bloom-time update in logicGameRun. The same colour and count rules apply
		// as there.
		if (clearNum < 3) {
			if (missColors != null) {
				int tmp = inListIdx(egg.getKind(), missColors);
				if (tmp != -1) {
					if (--missClrNums[tmp] <= 0) {
						missClrNums[tmp] = 0;
					} else {
						if (GameData.levelMission[cur_level][0] == 4
								|| GameData.levelMission[cur_level][0] == 9) {
							missColors[tmp] = proDifferentColor(missColors,
									colorKind);
						}
					}
				}
			} else {

				if (GameData.levelMission[cur_level][0] == 1
						|| GameData.levelMission[cur_level][0] == 6) {
					if (--missionNum < 0) {
						missionNum = 0;
					}
				}
			}
		}
	}

	private int proDifferentColor(int[] list, int kind) {
		int num;
		while (true) {
			// Draws colours with the same rule as the first target until it finds one that is not
			// in the list.
			num = kind<=6?Tools.getRandomInt(kind):kind-6+Tools.getRandomInt(6);
			if (inListIdx(num, list) == -1) {
				break;
			}
		}
		return num;
	}

	private int inListIdx(int color, int[] list) {
		// Index of the first match, or -1.
		int idx = -1;
		for (int i = 0; i < list.length; i++) {
			if (color == list[i]) {
				idx = i;
				break;
			}
		}
		return idx;
	}

	private boolean checkMission() {
		boolean success = false;
		// Mission types come in pairs that share a goal, type and type+5. 0/5 need a score of at
		// least missionNum, 1/6 need missionNum down to 0, and 2/7 need a largest clear of at
		// least missionNum. 3/4/8/9 need every tracked colour down to 0. Other types return false.
		switch (GameData.levelMission[cur_level][0]) {
		case 0:
		case 5:
			if (game_score >= missionNum) {
				success = true;
			} else {
				success = false;
			}
			break;
		case 1:
		case 6:
			if (missionNum == 0) {
				success = true;
			} else {
				success = false;
			}
			break;
		case 2:
		case 7:
			if (maxCombo >= missionNum) {
				success = true;
			} else {
				success = false;
			}
			break;
		case 3:
		case 4:
		case 8:
		case 9:
			for (int i = 0; i < missClrNums.length; i++) {
				if (missClrNums[i] != 0) {
					return success;
				}
			}
			return true;
		}
		return success;
	}

	private void drawGameRun(Graphics g) {
		DebugCode.logic2();
		cls(g);
		// The background scrolls 2 pixels per frame and wraps at 540; two copies side by side
		// cover the gap.
		if(bgDist<screenW){
			bgDist+=2;
			if(bgDist==screenW){
				bgDist=0;
			}
		}
		g.drawImage(imgmap.get("bg1"),bgDist-screenW,0,Config.ANCHOR_LT);
		g.drawImage(imgmap.get("bg1"),bgDist,0,Config.ANCHOR_LT);
		g.drawImage(imgmap.get("bg2"), 0, 960,
				Config.ANCHOR_LB);
		
		// The lightning strips cycle over 29 and 5 frames, and the two small ones run two frames
		// out of step.
		g.drawImage(imgmap.get("lightning"+logicTime%29), 270+55, 110+45, Config.ANCHOR_HV);
		g.drawImage(imgmap.get("lightning_"+(logicTime+2)%5), 270+15, 110+55, Config.ANCHOR_HV);
		g.drawImage(imgmap.get("lightning_"+logicTime%5), 270+90, 110+55, Config.ANCHOR_HV);

		g.drawImage(imgmap.get("di1"), 270, distTopY, Config.ANCHOR_HT);
	
		Tools.drawImageNumber(g, imgmap.get("num1"), String.valueOf(game_score), new int[] {
				ANCHOR_CENTRE, 270 - 155, distTopY + 46, 0, 0 }, 0, 11);
		// Timed missions show the clock; move-limited ones show the moves left.
		if (GameData.levelMission[cur_level][0] < 5) {
			g.drawImage(imgmap.get("factor0"), 270 - 155, distTopY + 80,
					Config.ANCHOR_HV);
			Tools.drawTime(g, imgmap.get("num1"), 270 - 155, distTopY + 110, game_time);
		} else {
			g.drawImage(imgmap.get("factor1"), 270 - 155, distTopY + 80,
					Config.ANCHOR_HV);
			if (isMoveOver) {
				isMoveOver=false;
				Image img = Tools.createZoomImage(imgmap.get("num1"), 1.5f);
				Tools.drawImageNumber(g, img, String.valueOf(canMoveStep), new int[] {
						ANCHOR_CENTRE, 270 - 155, distTopY + 110, 0, 0 }, 0, 11);
			}else{
				Tools.drawImageNumber(g, imgmap.get("num1"), String.valueOf(canMoveStep), new int[] {
						ANCHOR_CENTRE, 270 - 155, distTopY + 110, 0, 0 }, 0, 11);
			}
		}

		// mission0 to mission4 give the icon shared by each pair of types.
		g.drawImage(imgmap.get("mission"+ (GameData.levelMission[cur_level][0] % 5)), 270 + 125,
				distTopY + 33, Config.ANCHOR_HV);
		switch (GameData.levelMission[cur_level][0]) {
		case 3:
		case 4:
		case 8:
		case 9:
			for (int i = 0; i < missClrNums.length; i++) {
				// Tracked colours are spread over a 210-wide area starting at 245. With two
				// colours, (210/3)*(i+1)+245 puts them at 315 and 385.
				int x = (210 / (missClrNums.length + 1)) * (i + 1) + 245;
				int y = distTopY + 75;
				g.drawImage(imgmap.get("egg"+missColors[i]), x, y,
						Config.ANCHOR_HV);
				Tools.drawImageNumber(g, imgmap.get("num1"), String.valueOf(missClrNums[i]),
						new int[] { ANCHOR_CENTRE, x, y + 25, 0, 0 }, 13, 11);
			}
			break;
		default:
			Tools.drawImageNumber(g, imgmap.get("num3"), String.valueOf(missionNum), new int[] { ANCHOR_CENTRE,
					365, distTopY + 75, 0, 0 }, 0, 10);
			break;
		}

		for (int i = 0; i < 5; i++) {
			g.drawImage(imgmap.get("di0"), 73 + i * 100 + distBottomX,
					960 - 118, Config.ANCHOR_HV);
		}
		CLMenuItem.paint(g, buttons);
		// props_eff gives each prop a pulse. An odd counter draws the count at zoom 1.2 and an
		// even one at 1.5, and when the counter reaches 0, that prop's count goes up by one.
		for (int i = 1; i < 6; i++) {
			if (props_eff[i-1] > 0) {
				float offerZoom=0f;
				if(props_eff[i-1]%2==1){
					offerZoom=0.3f;
				}else{
					offerZoom=0.6f;
				}
				drawNum(g, "num2",props_count[i-1], buttons[i].getX() + 23,
						buttons[i].getY() + 25, ANCHOR_CENTRE, 0.9f+offerZoom);
				props_eff[i-1]--;
				if(props_eff[i-1]==0){
					props_count[i-1]++;
				}
				
			}else{
				drawNum(g, "num2",props_count[i-1], buttons[i].getX() + 23,
						buttons[i].getY() + 25, ANCHOR_CENTRE, 0.9f);
			}
			// A selected prop button gets the six-frame highlight at its column.
			if (buttons[i].isSelected()) {
				g.drawImage(imgmap.get("eff_light" + logicTime % 6), 73
						+ (i - 1) * 100, 960 - 105,
						Config.ANCHOR_HV);
			}
		}

		gameMap.paint(g);
		if (isShowTeach) {
			drawLesson(g);
		}
		
		// Help and about opened from the pause panel replace the panel on screen.
		if(run_pause){
			if(isShowHelp){
				drawHelp(g);
				return;
			}
			if(isShowAbout){
				drawAbout(g);
				return;
			}
			drawGamePause(g);
		}
		if (run_grade) {
			drawGrade(g);
		}
	}

	public void intoGamePause() {
		DebugCode.logic1();
		// The panel starts 180 pixels up and slides down as drawGamePause runs.
		pauseDist = -180;
		run_pause = true;

		panelButtons = new CLMenuItem[6];
		Image img = Tools.loadImage("Pause/bt_continue");
		panelButtons[0] = CLMenuItem.initWithImg(img);
		// The top row holds continue, restart and home at x 170, 270 and 370; the second row holds
		// help, sound and music.
		panelButtons[0].setPosition((540 - 200) / 2, 370);
		img = Tools.loadImage("Pause/bt_restart");
		panelButtons[1] = CLMenuItem.initWithImg(img);
		panelButtons[1].setPosition(540 / 2, 370);
		img = Tools.loadImage("bt_home");
		panelButtons[2] = CLMenuItem.initWithImg(img);
		panelButtons[2].setPosition((540 + 200) / 2, 370);

		img = Tools.loadImage("bt_help");
		panelButtons[3] = CLMenuItem.initWithImg(img);
		panelButtons[3].setPosition((540 - 200) / 2, 480);
		img = Tools.loadImage("bt_sound");
		panelButtons[4] = CLMenuItem.initWithImg(img);
		panelButtons[4].setPosition(540 / 2, 480);
		img = Tools.loadImage("bt_music");
		panelButtons[5] = CLMenuItem.initWithImg(img);
		panelButtons[5].setPosition((540 + 200) / 2, 480);

		// A selected sound or music button means it is off.
		panelButtons[4].setSelected(!isSoundOn);
		panelButtons[5].setSelected(!isMusicOn);

		imgmap.put("pausebg", Tools.loadImage("Pause/bg"));
		MusicSound.pauseSound(MusicSound.SOUND_LEFT_6_SECOND_INDEX);
	}

	private void exitGamePause() {
		run_pause = false;
		panelButtons = null;
		imgmap.remove("pausebg");
		// The countdown sound is paused with the game and resumed here.
		MusicSound.resumeSound(MusicSound.SOUND_LEFT_6_SECOND_INDEX);
	}

	private void drawGamePause(Graphics g) {
		DebugCode.logic3();
		Tools.fillPolygon(g, 0, 0, screenW,
				screenH, 0xA0000000);
		g.drawImage(imgmap.get("pausebg"), 540 / 2, 430 + pauseDist,
				Config.ANCHOR_HV);
		for (int i = 0; i < panelButtons.length; i++) {
			// Buttons follow the panel by adding pauseDist to their resting y from getEndY.
			panelButtons[i].setXY(panelButtons[i].getX(), panelButtons[i].getEndY()
					+ pauseDist);
		}
		CLMenuItem.paint(g, panelButtons);
		// The offsets drawn are -180, -130, -80 and -30, then 20 for one frame before settling at
		// 0, giving a small overshoot.
		if (pauseDist < 0) {
			pauseDist += 50;
		} else {
			pauseDist = 0;
		}
	}

	private void gamePausePressed(int x, int y) {
		int id = CLMenuItem.pointPressed(panelButtons, x, y);
		if(id>-1){
			playSound(MusicSound.SOUND_CONFIRM_INDEX);
		}
		// Sound and music flip on press, and the release handler then sets the button image to
		// match.
		if (id == 4) {
			isSoundOn = !isSoundOn;
		}
		if (id == 5) {
			isMusicOn = !isMusicOn;
			playMusic(MusicSound.MUSIC_GAME_RUNNING_INDEX);
		}
	}

	private void gamePauseReleased(int x, int y) {
		switch (CLMenuItem.pointReleased(panelButtons, x, y)) {
		case 0:
			exitGamePause();
			break;
		case 1:
			exitGamePause();
			// Restart reloads the level directly, without the load screen. The countdown sound
			// resumed by exitGamePause is stopped again.
			loadLevel(cur_level);
			MusicSound.stopSound(MusicSound.SOUND_LEFT_6_SECOND_INDEX);
			break;
		case 2:
			exitGamePause();
			// Home leaves through the load screen to the level map.
			setNextState(GST_SELECT_LEVEL);
			break;
		case 3:
			intoHelp();
			break;
		case 4:
			panelButtons[4].setSelected(!isSoundOn);
			break;
		case 5:
			panelButtons[5].setSelected(!isMusicOn);
			break;
		}
	}

	public void intoGrade(boolean isSuccess) {
		effIdx = 0;
		run_grade = true;
		game_success = isSuccess;
		if (game_success) {
			double scale = 0;
			// Stars come from the share of the limit left: above 0.2 gives 3, above 0.1 gives 2,
			// and otherwise 1. With 30 moves, 7 left is 0.23 and earns 3 stars; 5 left is 0.17 and
			// earns 2.
			if (GameData.levelMission[cur_level][0] > 4) {
				scale = (double) canMoveStep
						/ GameData.levelMission[cur_level][1];

			} else {
				scale = (double) useTime / GameData.levelMission[cur_level][1];
			}
			star = 1;
			if (scale > 0.2) {
				star = 3;
			} else if (scale > 0.1) {
				star = 2;
			}
			if(star>lvStarNum[cur_level]){
				lvStarNum[cur_level]=star;
			}

			// With 40 eggs cleared, 3 stars and a best clear of 8, the reward is 80 + 15 + 16 =
			// 111 coins.
			reward += clearTotal * 2 + star * 5 + maxCombo * 2;
			money += reward;

			// unlock_counts, the number of open levels starting at 1, grows only when the newest
			// open level is won, capped at the number of markers.
			if (cur_level == unlock_counts - 1) {
				unlock_counts++;
				if (unlock_counts > lvPoints.length) {
					unlock_counts = lvPoints.length;
				}
			}

		}

		String[] strs = { "star1", "star2" };
		for (int i = 0; i < strs.length; i++) {
			imgmap.put(strs[i], Tools.loadImage("Grade/" + strs[i]));
		}
		imgmap.put("grade_num", Tools.loadImage("num3"));
		if (game_success) {
			imgmap.put("board", Tools.loadImage("Grade/win_board"));
			imgmap.put("light", Tools.loadImage("Grade/light"));
		} else {
			imgmap.put("board", Tools.loadImage("Grade/lose_board"));
		}

		panelButtons = new CLMenuItem[2];
		panelButtons[0] = CLMenuItem.initWithImg(Tools.loadImage("bt_back"));
		panelButtons[0].setPosition(140, 960 - 150);
		panelButtons[1] = CLMenuItem
				.initWithImg(Tools.loadImage("Pause/bt_continue"));
		panelButtons[1].setPosition(540 - 140, 960 - 150);
	}

	private void exitGrade() {
		run_grade = false;
		reward = 0;

		imgmap.remove("board");
		imgmap.remove("grade_num");
		imgmap.remove("star1");
		imgmap.remove("star2");
		if (game_success) {
			imgmap.remove("light");
		}
		panelButtons = null;

	}

	private void drawGrade(Graphics g) {
		// effIdx is incremented before use, so the first frame drawn uses 1.
		effIdx++;
		Tools.fillPolygon(g, 0, 0, screenW,
				screenH, 0xA0000000);
		if (game_success) {
			// The light turns 30 degrees per frame and repeats every 12 frames.
			Tools.drawImage(g, imgmap.get("light"), 540 / 2, 200,
					Config.ANCHOR_HV, 1f, (effIdx % 12) * 30);
		}
		g.drawImage(imgmap.get("board"), 540 / 2, 385,
				Config.ANCHOR_HV);
		if (game_success) {
			for (int i = 0; i < 3; i++) {
				Tools.drawImage(g, imgmap.get("star2"), 160 + i * 100, 380
						- i % 2 * 20 - 50, Config.ANCHOR_HV, 1f,
						360 - (1 - i) * 20);
			}
			// Star i pops during frames 4i to 4i+3 and stays afterwards. Star 0 draws at zoom
			// 2.05, 1.7 and 1.35 on frames 1 to 3; star 1 at 1.0, 2.05, 1.7 and 1.35 on frames 4
			// to 7.
			for (int i = 0; i < star; i++) {
				if (i == effIdx / 4) {
					Tools.drawImage(g, imgmap.get("star1"), 160 + i * 100, 380
							- i % 2 * 20 - 50, Config.ANCHOR_HV, (1 + ((i + 1) * 4 - effIdx) % 4
							* 0.35f), 360 - (1 - i) * 20);
				} else if (i < effIdx / 4) {
					Tools.drawImage(g, imgmap.get("star1"), 160 + i * 100, 380
							- i % 2 * 20 - 50, Config.ANCHOR_HV, 1f, 360 - (1 - i) * 20);
				}

			}

		}

		Tools.drawImageNumber(g, imgmap.get("grade_num"), String.valueOf(game_score),
				new int[] { ANCHOR_CENTRE, 540 / 2 + 45, 455, 0, 0 }, 0, 10);
		Tools.drawImageNumber(g, imgmap.get("grade_num"), String.valueOf(reward),
				new int[] { ANCHOR_CENTRE, 540 / 2 + 45, 538, 0, 0 }, 0, 10);
		Tools.drawImageNumber(g, imgmap.get("grade_num"), String.valueOf(maxCombo),
				new int[] { ANCHOR_CENTRE, 540 / 2 + 45, 612, 0, 0 }, 0, 10);
		CLMenuItem.paint(g, panelButtons);

	}

	private void gradePressed(int x, int y) {
		if(CLMenuItem.pointPressed(panelButtons, x, y)>-1)
		playSound(MusicSound.SOUND_CONFIRM_INDEX);
	}

	private void gradeReleased(int x, int y) {

		switch (CLMenuItem.pointReleased(panelButtons, x, y)) {
		case 0:
			exitGrade();
			setNextState(GST_SELECT_LEVEL);
			break;
		case 1:
			exitGrade();
			if (game_success) {
				cur_level++;
				// After a win, continue moves to the next level unless the index reaches the last
				// row of GameData.levelMission, in which case it returns to the level map. After a
				// loss, it replays the level.
				if (  cur_level >= GameData.levelMission.length-1) {
					 setNextState(GST_SELECT_LEVEL);
					break;
				}

				loadLevel(cur_level);
			} else {
				loadLevel(cur_level);
			}
			break;
		}
	}

	@Override
	public void run() {
		long startTime = 0;
		// Frame period in nanoseconds: 1000/30 ms gives 33,333,333 ns after the cast.
		long sleepTime = (long) (1000 / DEFAULT_FPS * 1000000);
		while (isRunning) {
			startTime = System.nanoTime();
			repaint();

			try {
				// A frame that overran skips the sleep. Otherwise the thread sleeps the rest in
				// whole milliseconds, dropping the fraction, then spins until the full period has
				// passed.
				if (System.nanoTime() - startTime > sleepTime)
					continue;// 如果窗口重绘的时间大于事先设置的时间，则跳过那部分时间的等待
				// 否则执行sleep。
				Thread.sleep((sleepTime - (System.nanoTime() - startTime)) / 1000000);// 窗口重绘的时间加上sleep的时间必须等于sleepTime。
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			while (System.nanoTime() - startTime < sleepTime) {
				System.nanoTime();// 空转代替if判断法
			}
		}
		// Setting isRunning to false ends the loop, and the app is then destroyed.
		if (!isRunning) {
			MyMIDlet.midlet.destroyApp(true); // 退出
		}
	}

	public static boolean isRunning = true;
	Double DEFAULT_FPS = 30.0;// 预设的屏幕FPS，用于计算每帧时间

	// -------------------------------------------保存读取数据
	/**
	 * 保存数据，将游戏状态保存到数据库中
	 */
	public void saveGameData() {
		// Record layout: isFirstGame as a boolean, then unlock_counts, money, the five prop counts
		// and one star count per level, all as ints. readGameData must read them in exactly this
		// order.
		RecordStore recordStore = null;
		// 先尝试打开数据库，如果打开不了，说明数据库还没建立，下面会创建数据库
		try {
			// Opening without create fails when the store does not exist, and the second attempt
			// creates it.
			recordStore = RecordStore.openRecordStore(DB, false);
		} catch (Exception e) {
		}
		try {
			if (recordStore == null) {
				recordStore = RecordStore.openRecordStore(DB, true);// 创建数据库
			}
			// 定义字节数组输出流来构造一个字节数组
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			try {
				dos.writeBoolean(isFirstGame);// 是否第一次游戏
				dos.writeInt(unlock_counts);// 已解锁的关卡数
				dos.writeInt(money);// 金币
				if (props_count != null) {
					for (int i = 0; i < props_count.length; i++) {// 道具的数量
						dos.writeInt(props_count[i]);
					}
				}
				for (int i = 0; i < lvStarNum.length; i++) {//
					dos.writeInt(lvStarNum[i]);
				}

			} catch (Exception e1) {
				e1.printStackTrace();
				// A write failure returns before the record is touched; the finally block still
				// closes the store.
				return;
			}
			dos.close();// 一定要及时关闭各种流
			byte[] sav = bos.toByteArray();
			// A new or empty store has no record 1 to overwrite, so the first save adds it.
			if (recordStore.getNumRecords() == 0) {
				// Later saves overwrite record 1.
				recordStore.addRecord(sav, 0, sav.length);
			} else {
				recordStore.setRecord(1, sav, 0, sav.length);// 将游戏状信息息保存到数据库中
			}
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (recordStore != null) {
					recordStore.closeRecordStore();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 加载游戏数据 ，从数据库读取游戏数据到游戏中
	 */
	public void readGameData() {
		RecordStore recordStore = null;
		try {
			recordStore = RecordStore.openRecordStore(DB, false);// 打开数据库
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (recordStore != null) {
			try {
				// A missing store leaves every field at its default; a read that fails part way
				// keeps the fields read before the failure.
				byte[] bt = recordStore.getRecord(1);// 从数据库中读取字节数据
				// 字节数组输入流来读取字节数组的流
				DataInputStream dis = new DataInputStream(
						new ByteArrayInputStream(bt));
				isFirstGame = dis.readBoolean();// 是否为第一次游戏
				unlock_counts = dis.readInt();//
				money = dis.readInt();
				props_count = new int[5];
				for (int i = 0; i < props_count.length; i++) {
					props_count[i] = dis.readInt();
				}
				for (int i = 0; i < lvStarNum.length; i++) { // 读取各关星数
					lvStarNum[i] = dis.readInt();
				}
				dis.close();// 一定要及时关闭各种流
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					recordStore.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}
	}

	// -------------------------------------------Buffer操作
	/**
	 * 创建画布，只需在应用程序主类构造函数中调用此方法一次
	 */
	private static void createBuffer() {
		// Built once. Every state draws into bg, and drawBufferToScreen copies the result.
		imgBuffer = Image.createImage(screenW,
				screenH);
		bg = imgBuffer.getGraphics();
		bg.setColor(0x000000);
		bg.setClip(0, 0, screenW, screenH);
		bg.fillRect(0, 0, screenW, screenH);
	}

	/**
	 * 释放画布所占用的资源
	 */
	public static void releaseBuffer() {
		bg = null;
		imgBuffer = null;
	}

	/**
	 * 将图形从内存中显示在屏幕上
	 */
	private static void drawBufferToScreen(Graphics g) {
		// Copied as is at 540x960 and otherwise stretched to the device size, matching the scaling
		// the pointer handlers undo.
		if (screenWidth == screenW && screenHeight == screenH) {
			g.drawImage(imgBuffer, 0, 0, 0);
		} else {
			g.drawImageRect(imgBuffer, 0, 0, screenWidth, screenHeight);
		}
	}

	// =======================================动画系统

	public void addAnimation(int id, Image[][] imgs) {
		Animation ani = new Animation();
		ani.init(imgs);
		// An id already in use is replaced.
		animations.put(id, ani);
	}

	public void destroyAnimation() {
		animations.clear();
	}

	public HashMap<Integer, Animation> animations = new HashMap<Integer, Animation>();
	public ArrayList<AObject> objList = new ArrayList<AObject>();

	public ArrayList<AObject> getObjectList() {
		return objList;
	}

	public void logicObject() {
		DebugCode.logic1();
		// Only objects flagged isLogic act. Objects added during the loop act in the same pass,
		// since the size is read on each iteration.
		for (int i = 0; i < objList.size(); i++) {
			AObject obj = objList.get(i);
			if (obj != null && obj.isLogic == true)
				obj.action();
		}
	}

	private ACamera createCamera(int x, int y, int w, int h) {
		return new ACamera(x, y, w, h);
	}

	private void setCamera(ACamera camera) {
		this.camera = camera;
	}

	private void destroyCamera() {
		camera = null;
	}

	private LevelMap createMap(Image[] imgs, int mapW, int mapH) {
		return new LevelMap(imgs, mapW, mapH);
	}

	private void setMap(LevelMap map) {
		this.map = map;
	}

	private void destroyMap() {
		// Needs a map to exist, so exitSelectLevel relies on createObject having run.
		map.destroy();
		map = null;
	}

}
