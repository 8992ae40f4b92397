/*
 * Runs an Android activity as a MIDlet that hosts a single Game canvas. onCreate sets up SMS and
 * the billing SDK, then copies the SDK's music setting into the game's music and sound flags.
 * startApp shows the Game, and the back key is routed by the game's current state. The static
 * midlet reference, set in the constructor, serves the static helpers until destroyApp saves data
 * and clears it.
 */
package com.elrezo.ddt3;

import android.os.Bundle;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import com.cl.ddt.main.Game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MyMIDlet extends MIDlet {

	/**当前游戏游戏实例*/
	public Game curGame;
	public static MyMIDlet midlet;	
	
	public MyMIDlet(){
		// The static reference is assigned first because moreGame and exitGame reach the activity
		// only through it.
		midlet	= this;
		MIDlet.initMIDlet(midlet, "com.elrezo.ddt3");
	}

	// 设备初始化
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		AndSms.initSms();
		//移动基地初始化函数，参数传android的Activity对象
		GameInterface.initializeApp(this);
		// The return value is ignored here; only the Game flags it sets matter.
		gameStart();
		
		DebugCode.logic1();
		DebugCode.logic2();
		DebugCode.logic3();
		DebugCode.logic4();
	}

	// 根据计费SDK的音乐开关设置游戏音乐与音效，返回是否开启
	public static boolean gameStart() {	
		if (GameInterface.isMusicEnabled()) {
			System.out.println("music-------true");
			
			Game.isMusicOn = true;
			Game.isSoundOn = true;
						
			return true;
		} else {
			System.out.println("music-------false");			
			
			Game.isMusicOn = false;
			Game.isSoundOn = false;			
			
			return false;
		}
	}

	// 打开“更多游戏”页面
	public static void moreGame() {
		DebugCode.logic2();
		GameInterface.viewMoreGames(midlet);
	}
	
	@Override
	protected void startApp() {

		// Reusing the existing Game keeps its state when startApp runs again.
		if(curGame == null)
			curGame	= new Game();
		
		Display.getDisplay(midlet).setCurrent(curGame);
		return;
	}

	//拦截按键事件， 当前是判断“back”键拦截返回事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handle = true;
		// Back returns true in every state, including unhandled ones, so it never reaches default
		// handling; other keys return false.
		if(keyCode == KeyEvent.KEYCODE_BACK){//点击手机的返回键
			
			DebugCode.logic3();
			// Back from level select goes straight to the menu; from the tool shop it goes to level
			// select through setNextState.
			switch (curGame.curState) {
			case Game.GST_MENU:
				exitGame();
				break;
			case Game.GST_SELECT_LEVEL:
				curGame.setState(Game.GST_MENU);
				break;
			case Game.GST_SHOP:
				curGame.setNextState(Game.GST_SELECT_LEVEL);
				break;
			default:
				break;
			}
		}
		else
			handle = false;
		
		return handle;
	}
	
	//游戏退出时弹出确认对话框，确认后结束程序
	public void exitGame(){
		DebugCode.logic4();
		GameInterface.exit(midlet, new GameInterface.GameExitCallback() {
			public void onConfirmExit() {
				midlet.finish();
				System.exit(0);
			}
			public void onCancelExit() {
				// Cancelling leaves the game running in its current state.
				;
			}
		});
	}
	
	@Override
	public void destroyApp(boolean isDestroy) {
		// Data is saved before curGame is cleared; afterwards the static helpers can no longer be
		// used.
		curGame.saveGameData();
		midlet.notifyDestroyed();
		curGame = null;
		midlet = null;
	}	
}
