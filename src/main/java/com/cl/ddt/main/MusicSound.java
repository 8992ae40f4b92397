/*
 * Plays the game's background music through javax.microedition Player objects and its short
 * effects through one shared Android SoundPool, and also offers two vibration helpers. All state
 * is static, so initAllMusicSound (or initSound) must run before any effect call, because it
 * builds the pool and both maps and reads the volume. Effects are addressed by the SOUND_*_INDEX
 * constants, which are positions in SOUND_NAME. Music is addressed by Player objects from
 * loadMusic, and curMusic remembers the player that pauseMusic acts on. The isMusicOn and
 * isSoundOn flags decide whether playback starts at all.
 */
package com.cl.ddt.main;

import android.app.Activity;
import android.app.Service;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.elrezo.ddt3.DebugCode;
import com.elrezo.ddt3.MyMIDlet;
import com.elrezo.mengchongdalianji.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class MusicSound {
   public static final int FILLER_4293320=4293320;
	public static final int FILLER_17675177=17675177;
	public static final int FILLER_7153134=7153134;
	public static final int FILLER_9232817=9232817;
	public static final int FILLER_9111097=9111097;
	public static final int FILLER_10155210=10155210;
	public static final int FILLER_10054295=10054295;
	public static final int FILLER_10588660=10588660;
	public static final int FILLER_7963900=7963900;
	public static final int FILLER_12960993=12960993;
	public static final int FILLER_14558255=14558255;
	public static final int FILLER_16625352=16625352;
	public static final int FILLER_1661497=1661497;
	public static final int FILLER_22054755=22054755;
	public static final int FILLER_8860039=8860039;
	public static final int FILLER_21041571=21041571;
	public static final int FILLER_24122793=24122793;
	public static final int FILLER_25232015=25232015;
	public static final int FILLER_26091595=26091595;
	public static final int FILLER_25853298=25853298;
	public static final int FILLER_28777655=28777655;
	public static final int FILLER_30093963=30093963;
	public static final int FILLER_32692204=32692204;
	public static final int FILLER_34638783=34638783;
	public static final int FILLER_31909050=31909050;
	public static final int FILLER_32201280=32201280;
	public static final int FILLER_32769368=32769368;
	public static final int FILLER_37774039=37774039;
	public static final int FILLER_37333632=37333632;
	public static final int FILLER_36357238=36357238;
	public static final int FILLER_41097911=41097911;
	public static final int FILLER_41358535=41358535;
	public static final int FILLER_40589034=40589034;
	public static final int FILLER_41880792=41880792;
	public static final int FILLER_40378917=40378917;
	public static final int FILLER_43639982=43639982;
	public static final int FILLER_44123661=44123661;
	public static final int FILLER_39717002=39717002;
	public static final int FILLER_56702342=56702342;
	public static final int FILLER_45775212=45775212;
	public static final int FILLER_86687090=86687090;
	public static final int FILLER_95659906=95659906;
	public static final int FILLER_85586883=85586883;
	public static final int FILLER_86848674=86848674;
	public static final int FILLER_89796143=89796143;
	public static final int FILLER_96228467=96228467;
	public static final int FILLER_97778869=97778869;
	public static final int FILLER_89019229=89019229;
	public static final int FILLER_95527282=95527282;
	public static final int FILLER_98992102=98992102;
	public static final int FILLER_66772685=66772685;
	public static final int FILLER_87267488=87267488;
	public static final int FILLER_82091904=82091904;
	public static final int FILLER_79847504=79847504;
	public static final int FILLER_78566083=78566083;
	public static final int FILLER_80597869=80597869;
	public static final int FILLER_81618012=81618012;
	public static final int FILLER_78268689=78268689;
	public static final int FILLER_83493001=83493001;
	public static final int FILLER_72695148=72695148;
	public static final int FILLER_75399590=75399590;
	public static final int FILLER_74769520=74769520;
	public static final int FILLER_49513037=49513037;
	public static final int FILLER_76721517=76721517;
	public static final int FILLER_65611965=65611965;
	public static final int FILLER_81019539=81019539;
	public static final int FILLER_54113487=54113487;
	public static final int FILLER_76446120=76446120;
	public static final int FILLER_56388724=56388724;
	public static final int FILLER_49483627=49483627;
	public static final int FILLER_50624594=50624594;
	public static final int FILLER_53288322=53288322;
	public static final int FILLER_57826075=57826075;
	public static final int FILLER_48165035=48165035;
	public static final int FILLER_60702854=60702854;
	public static final int FILLER_71169477=71169477;
	public static final int FILLER_51488884=51488884;
	public static final int FILLER_59773750=59773750;
	public static final int FILLER_71789279=71789279;
	/**
	 * Stays null until initSound runs, and every effect method dereferences it without a check.
	 */
	private static SoundPool soundPool=null;
    /**
     * Maps a SOUND_NAME position to the sample ID returned by SoundPool.load; playSound skips any
     * position that has no entry here.
     */
    private static Map<Integer, Integer> soundMap=null;
    /**
     * Keyed by SOUND_NAME position and overwritten on each play, so after the same effect is
     * played twice only the second stream can be reached by pauseSound, stopSound or resumeSound.
     */
    private static Map<Integer, Integer> streamIDMap=null;
    /**
     * Checked only when music starts, so clearing it does not stop a player that is already
     * running.
     */
    public static boolean isMusicOn=true;
    /**
     * Gates pause, stop and resume as well as play, so once it is cleared stopSound no longer
     * stops a stream that is still sounding.
     */
    public static boolean isSoundOn=true;
	/*MUSIC_INDEX*/
	public static final int MUSIC_COVER_BG_INDEX=0;//封面
	public static final int MUSIC_UI_INDEX=1;//过关点击图标
	public static final int MUSIC_GAME_RUNNING_INDEX=2;//游戏
	/*SOUND_INDEX*/
	public static final int SOUND_SELECT1_INDEX=0;//选关1个
	/**
	 * Together with SOUND_SELECT1_INDEX this bounds positions 0 to 24 inclusive, the 25 entries
	 * se001 to se025 in SOUND_NAME.
	 */
	public static final int SOUND_SELECT25_TO_N_INDEX=24;//选关多个
	public static final int SOUND_SELECT_1_INDEX=25;//方块合并
	/**
	 * Together with SOUND_SELECT_1_INDEX this bounds positions 25 to 50 inclusive, the 26 entries
	 * se051 to se076.
	 */
	public static final int SOUND_SELECT_26_TO_N_INDEX=50;//新方块出现的声音
	public static final int SOUND_CONFIRM_INDEX=51;//对话框确认
	public static final int SOUND_CANCEL_INDEX=52;//对话框取消
	public static final int SOUND_WARNING_INDEX=53;//警告／错误、禁止
	public static final int SOUND_START_GAME_INDEX=54;//开始游戏／游戏过关
	public static final int SOUND_LEFT_6_SECOND_INDEX=55;//还剩6秒
	public static final int SOUND_FAN_INDEX=56;//风
	public static final int SOUND_TIME_ADDER_INDEX=57;//时间增加
	public static final int SOUND_BOOM_INDEX=58;//炸弹引爆
	public static final int SOUND_CUBE_INDEX=59;//方块道具出现
	public static final int SOUND_HAMMER_INDEX=60;//锤子放下
	public static final int SOUND_GAME_SUCCESS_INDEX=61;//游戏过关
	public static final int SOUND_GAME_LOST_INDEX=62;//游戏失败
	public static final int SOUND_SHOW_MESSAGES_INDEX=63;//弹出消息提示
	public static final int SOUND_ALL_CLEAN_INDEX=64;//全屏消除
	public static final int SOUND_BLACK_INDEX=65;//黑色方块消除
	public static final int SOUND_BLUE_INDEX=66;//蓝色方块消除
	public static final int SOUND_CYAN_INDEX=67;//青色方块消除
	public static final int SOUND_GRAY_INDEX=68;//灰色方块消除
	public static final int SOUND_GREEN_INDEX=69;//绿色方块消除
	public static final int SOUND_PURPLE_INDEX=70;//紫色方块消除
	public static final int SOUND_RED_INDEX=71;//红色方块消除
	public static final int SOUND_YELLOW_INDEX=72;//黄色方块消除
	
	/**
	 * Ratio of the current music-stream volume to its maximum, used for both channels; for example
	 * 7 of 15 gives about 0.47.
	 */
	private static float streamVolume;
	/**
	 * Player that pauseMusic acts on; the two playMusic overloads set it under different
	 * conditions, and stopMusic clears it.
	 */
	public static Player curMusic=null;
	
	/*MUSIC_NAME*/
	public static final String[] MUSIC_NAME = new String[] {
			"bgm001.ogg",				//音乐模块封面背景
			"bgm002.ogg",				//ui界面
			"bgm003.ogg",				//游戏
	};
	
	/*SOUND_NAME*/
	public static final String[] SOUND_NAME = new String[] {
			"se001.ogg",			//0	选关1个
			"se002.ogg",
			"se003.ogg",
			"se004.ogg",
			"se005.ogg",
			"se006.ogg",
			"se007.ogg",			//6
			"se008.ogg",
			"se009.ogg",
			"se010.ogg",
			"se011.ogg",
			"se012.ogg",
			"se013.ogg",
			"se014.ogg",
			"se015.ogg",
			"se016.ogg",			//15
			"se017.ogg",
			"se018.ogg",
			"se019.ogg",
			"se020.ogg",
			"se021.ogg",
			"se022.ogg",
			"se023.ogg",			//22
			"se024.ogg",			//23
			"se025.ogg",			//24	选关多个
			"se051.ogg",			//25	方块合并
			"se052.ogg",
			"se053.ogg",
			"se054.ogg",
			"se055.ogg",
			"se056.ogg",
			"se057.ogg",
			"se058.ogg",
			"se059.ogg",
			"se060.ogg",			//34
			"se061.ogg",
			"se062.ogg",
			"se063.ogg",
			"se064.ogg",
			"se065.ogg",
			"se066.ogg",
			"se067.ogg",
			"se068.ogg",
			"se069.ogg",
			"se070.ogg",			//44
			"se071.ogg",
			"se072.ogg",
			"se073.ogg",
			"se074.ogg",
			"se075.ogg",
			"se076.ogg",			//50	新方块出现的声音
			"se101.ogg",			//51	对话框确认
			"se102.ogg",			//52	对话框取消
			"se103.ogg",			//53	警告／错误
			"se104.ogg",			//54	开始游戏
			"se105.ogg",			//55	剩余6秒
			"se106.ogg",			//56	风声
			"se107.ogg",			//57	时间增加
			"se108.ogg",			//58	炸弹引爆
			"se109.ogg",			//59	方块道具
			"se110.ogg",			//60	锤子放下
			"se111.ogg",			//61	游戏过关
			"se112.ogg",			//62	游戏失败
			"se113.ogg",			//63	弹出信息提示
			"se114.ogg",			//64	全屏消除
			"black.ogg",			//65	黑色
			"blue.ogg",				//66	蓝色
			"cyan.ogg",				//67	青色
			"gray.ogg",				//68	灰色
			"green.ogg",			//69	绿色
			"purple.ogg",			//70	紫色
			"red.ogg",				//71	红色
			"yellow.ogg"			//72	黄色
	};

	/*初始化所有音效*/
	public static void initAllMusicSound(){
		// Only effects are prepared here, because music players are created one at a time by
		// loadMusic.
		initSound();
	}
	/*=======================================音乐相关============================================*/

	/*加载音乐*/
	public static final Player loadMusic(String name){
		Player player = null;
		try {
			// On any exception the stack trace is printed and null is returned, which both
			// playMusic overloads tolerate.
			player = Manager.createPlayer(MyMIDlet.midlet,name);
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		return player;
	}
	
	/*播放音乐*/
	public static final void playMusic(Player player){
		if(isMusicOn){
			if(player!=null)
			{
				player.start();
				// Recorded only after start is called, so a player skipped because music is off or
				// null never becomes the pause target.
				curMusic=player;
			}
		}
	}
	
	/*循环播放音乐*/
	public static final void playMusic(Player player,int loop){
		// Assigned before the checks, so with music off the unstarted player still becomes what
		// pauseMusic and stopMusic refer to.
		curMusic=player;
		if(isMusicOn){
			if(player==null){
				System.out.println("playSound:player is null!");
			} else{
				// The loop count is handed to the player unchanged before start.
				player.setLoopCount(loop);
				player.start();
			}
		}
	}
	/*暂停音乐*/
	public static final void pauseMusic(){
		if(curMusic!=null){
			curMusic.pause();	
		}
	}
	/*停止音乐*/
	public static final void stopMusic(Player player){
		if(player==null){
			System.out.println("stopSound:player is null!");
		} else{
			try{
				player.stop();
				// Cleared only when stop does not throw, and cleared even if the stopped player
				// was not curMusic.
				curMusic=null;
			}catch(Exception ex){
				ex.printStackTrace();
			}		
		}
	}
	

	/*=======================================音效相关============================================*/
	public MusicSound()
	{
		DebugCode.logic2();
	}
	/*初始化音效模块*/
	public static void initSound(){
		// One simultaneous stream is allowed per effect, 73 in all, on the music stream type.
		soundPool=new SoundPool(SOUND_NAME.length, AudioManager.STREAM_MUSIC, 100);
		soundMap = new HashMap<Integer, Integer>();
		streamIDMap =new HashMap<Integer, Integer>();
		try {
            for (int i = 0; i < SOUND_NAME.length; i++) {
            	String name=SOUND_NAME[i];
            	// The extension is cut at the last dot, so "se001.ogg" becomes "se001"; a name
            	// whose only dot is at position 0 is left whole.
            	int index=name.lastIndexOf(".");
            	if(index>0){
            		name=name.substring(0,index);
            	}
                // 按文件名反射查找 R.raw 中的资源ID
                Field field = R.raw.class.getDeclaredField(name);
                // The field is static, so the argument passed to getInt is ignored and only the
                // resource ID constant is read.
                int resid = field.getInt(name);
                // SoundPool.load returns a sample ID at once while decoding continues in the
                // background, so a play right after loading may not sound.
                soundMap.put(i, soundPool.load(MyMIDlet.midlet, resid, 1));
                streamIDMap.put(i, soundPool.load(MyMIDlet.midlet, resid, 1));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
		// The volume is taken from the system audio service of MyMIDlet.midlet and from the music
		// stream, the same stream type the pool plays on.
		AudioManager audioManager = (AudioManager)  MyMIDlet.midlet.getSystemService(Service.AUDIO_SERVICE); 
		// The volume is read once here, so later changes to the system music volume are not picked
		// up until initSound runs again. SoundPool takes it as a share of the stream's maximum.
		streamVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
				/ audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	/*播放声音*/
	public static void playSound(int resId) {
		if (isSoundOn) {
			Integer id = soundMap.get(resId);
			if (id != null) {
				// Priority 1, loop 0 (play once) and rate 1 (normal speed); for example
				// playSound(SOUND_BOOM_INDEX) plays position 58, se108, and stores the new stream
				// ID under 58.
				int streamID = soundPool.play(id, streamVolume, streamVolume, 1, 0, 1);
				streamIDMap.put(resId, streamID);
			}
		}
	}
	
	public static void playSound(int resId,int uloop) {
		if (isSoundOn) {
			Integer id = soundMap.get(resId);
			if (id != null) {
				// uloop follows SoundPool rules: -1 repeats until stopped and n repeats n extra
				// times, so 2 sounds three times in all.
				int streamID = soundPool.play(id, streamVolume, streamVolume, 1, uloop, 1);
				streamIDMap.put(resId, streamID);
			}
		}
	}
	/**
	 * 暂停正在播放的音效
	 * @param resId
	 */
	 public static void pauseSound(int resId) {
      if (isSoundOn) {
          Integer streamID = streamIDMap.get(resId);
          if (streamID != null) {
              // Acts only on the latest stream recorded for this position by a playSound call.
              soundPool.pause(streamID);
          }
      }
  }
 
    /**
     * 停止正在播放的音效
     * @param resId
     */
     public static void stopSound(int resId) {
         if (isSoundOn) {
             Integer streamID = streamIDMap.get(resId);
             if (streamID != null) {
                 // A stopped stream cannot be resumed; the next playSound for this position stores
                 // a new stream ID.
                 soundPool.stop(streamID);
             }
         }
     }
     
     public static void resumeSound(int resId) {
         if (isSoundOn) {
             Integer streamID = streamIDMap.get(resId);
             if (streamID != null) {
                 // Resumes the stream that pauseSound paused, looked up by the same position.
                 soundPool.resume(streamID);
             }
         }
     }
   
	/*震动*/
	public static void Vibrate( Activity activity, long milliseconds) {       
		// The vibrator is obtained from the given activity on each call instead of being kept in a
		// field.
		Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);       
		vib.vibrate(milliseconds); 
	}       
	public static void Vibrate( Activity activity, long[] pattern,boolean isRepeat) {       
		Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);         
		// A repeat index of 1 makes the pattern loop from its second element onward, and -1 plays
		// it once.
		vib.vibrate(pattern, isRepeat ? 1 : -1); 
	}
	

}
