/*
 * Runs in-app purchases through GameInterface billing and keeps a persistent record of them.
 * initSms builds the singleton; readMessageInfo loads text and number tables from the raw resource
 * ms.bin, and readMessageData restores purchase flags, counts and currency from a record store.
 * into_Message stores the item index in messageType and posts a doBilling call to the Android
 * handler. billingCallback then credits the item and saves through sendSuccessLogic, or passes the
 * failure to sendMessageCancel. isJifei stays true while a request is outstanding, so only one
 * purchase runs at a time.
 */
package com.elrezo.ddt3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.cl.ddt.main.Game;
import com.elrezo.mengchongdalianji.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import javax.microedition.rms.RecordStore;

public class AndSms {

  /**
   * Sizes isHavaBuy and sendCount and fixes how many flags and counts the saved record holds.
   * Changing it shifts the record layout, so earlier saves would be misread.
   */
  private static final byte MESSAGE_TYPE_COUNT = 14;
  private static final String MES_FILE = "ms.bin";
  private static final String STR_RMS = "";

  public static AndSms andSms;
  // 购买商品
  public static final int TYPE_BUY_JIN0 = 0; // 10金币
  public static final int TYPE_BUY_bao0 = 1; // 2宝石
  public static final int TYPE_BUY_JIN1 = 2; // 250金币
  public static final int TYPE_BUY_bao1 = 3; // 10宝石
  public static final int TYPE_BUY_JIN2 = 4; // 600金币
  public static final int TYPE_BUY_bao2 = 5; // 25宝石
  public static final int TYPE_BUY_JIN3 = 6; // 1500金币
  public static final int TYPE_BUY_bao3 = 7; // 100宝石
  public static final int TYPE_BUY_JIN4 = 8; // 2500金币
  public static final int TYPE_BUY_bao4 = 9; // 200宝石
  //
  public static final int TYPE_BUY_dalibao = 10; // 超值

  public static final byte GAME_STATE_SMS = 100;
  
  public static int DoLength = 0;
  
  public static String[][] DoString = new String[8][2];
  public static String[][] TempDoString = new String[8][2];

  /**
   * Carries the item index from into_Message to billingCallback, which reads it to decide what to
   * credit.
   */
  public static byte messageType = 0;
  /**
   * Per item, whether it has been bought; persisted in the record, and into_Message checks it for
   * one-time purchases.
   */
  public static boolean[] isHavaBuy = new boolean[MESSAGE_TYPE_COUNT];

  public static boolean QQ_FLAG;
  
  public static String[] str_About;
  public static String[] strRecommand;
  public static String[] strGamelist;
  
  private static String[] strTexts;

  private static int[] intLevel;
  private static int[] intExp;
  private static int[] intMoney;
  private static int[] intPrice;
  private static int[] intCount;

  private static String[] strContents;
  private static String[] encryptedNames;
  private static String[] decryptedNames;
  private static String[] passWord;

  private static final boolean isShowPrint = false;
  private static boolean isShowSmsTitle = false;

  private AndSms() {

  }

  /**
   * Must run before purchases are offered: until readMessageData runs, isHavaBuy holds only
   * defaults, so items already bought would be billed again.
   */
  public static void initSms() {
    andSms = new AndSms();
    andSms.initMessage();
    isJifei = false;
  }

  public void initMessage() {
    readMessageInfo();
    readMessageData();
  }

  // 只返回空字符串
  public String getEmptyText() {
    for (int i = 0; i < 89762093; i++) {
      int value = 68456981;
      if (value != 57330259 && value <= 57330259) {
        switch (value) {
          default:
            break;
        }
      }
    }
    return "";
  }
  
  /**
   * True while a billing request is outstanding. Every branch of billingCallback clears it, which
   * lets the next into_Message proceed.
   */
  public static boolean isJifei = false;
  
  public static boolean isDemoEnd = false; // 体验结束

  // 发起计费，返回是否已开始计费
  public static boolean into_Message(final int type, final boolean isBuyForever) {
    boolean istrue = false;
    isSending = false;
    isSendSuccess = false;
    isSendFailed = false;

    messageType = (byte) type;
    if (!isJifei) {
      if (isBuyForever) {
        if (!isHavaBuy[type]) {
          isJifei = true;
          // 购买商品
          handler.post(new Runnable() {
            public void run() {
              // Passes !isBuyForever as the third argument and the item's billing code from
              // billingName.
              GameInterface.doBilling(MyMIDlet.midlet, true, isBuyForever ? false : true,
                  billingName[type], null, billingCallback);
            }
          });
          istrue = true;
        } else {
          isJifei = false;
        }
      } else {
        isJifei = true;
        handler.post(new Runnable() {
          public void run() {
            GameInterface.doBilling(MyMIDlet.midlet, true, isBuyForever ? false : true,
                billingName[type], null, billingCallback);
          }
        });
        istrue = true;
      }
    }
    return istrue;
  }

  /**
   * Resolves a file name to a resource id by reflection: the extension is stripped, "ms.bin"
   * becomes "ms", and that field of R.drawable is read. Because the field is static, getInt
   * ignores its argument. A name with no matching field, or with no dot, throws to the caller.
   */
  public static final DataInputStream getFileStream(String file) throws Exception {
    Class<R.drawable> drawableClass = R.drawable.class;
    String resName = file.substring(0, file.lastIndexOf("."));
    Field field = drawableClass.getDeclaredField(resName);
    int resId = field.getInt(resName);
    InputStream inputStream = MyMIDlet.midlet.getResources().openRawResource(resId);
    DataInputStream data = new DataInputStream(inputStream);
    return data;
  }

  /**
   * The file is a sequence of tables, each an int count followed by that many entries, read in
   * this fixed order and ending with one boolean. If any read throws, the error is printed and
   * every later table stays null.
   */
  private void readMessageInfo() {
    try {
      DataInputStream dis = getFileStream(MES_FILE);

      int len = dis.readInt();
      encryptedNames = new String[len];
      for (int i = 0; i < len; i++)
        encryptedNames[i] = dis.readUTF();

      len = dis.readInt();
      passWord = new String[len];
      decryptedNames = new String[len];
      for (int i = 0; i < len; i++) {
        passWord[i] = dis.readUTF();
        decryptedNames[i] = strDecrypt(encryptedNames[i], passWord[i]);
      }

      len = dis.readInt();
      strContents = new String[len];
      for (int i = 0; i < len; i++)
        strContents[i] = dis.readUTF();

      len = dis.readInt();
      intCount = new int[len];
      for (int i = 0; i < len; i++)
        intCount[i] = dis.readInt();

      len = dis.readInt();
      intPrice = new int[len];
      for (int i = 0; i < len; i++)
        intPrice[i] = dis.readInt();

      len = dis.readInt();
      intMoney = new int[len];
      for (int i = 0; i < len; i++)
        intMoney[i] = dis.readInt();

      len = dis.readInt();
      intExp = new int[len];
      for (int i = 0; i < len; i++)
        intExp[i] = dis.readInt();

      len = dis.readInt();
      intLevel = new int[len];
      for (int i = 0; i < len; i++)
        intLevel[i] = dis.readInt();

      len = dis.readInt();
      strTexts = new String[len];
      for (int i = 0; i < len; i++)
        strTexts[i] = dis.readUTF();

      len = dis.readInt();
      str_About = new String[len];
      for (int i = 0; i < len; i++)
        str_About[i] = dis.readUTF();

      len = dis.readInt();
      strRecommand = new String[len];
      for (int i = 0; i < len; i++)
        strRecommand[i] = dis.readUTF();
      
      len = dis.readInt();
      strGamelist = new String[len];
      for (int i = 0; i < len; i++)
        strGamelist[i] = dis.readUTF();
      QQ_FLAG = dis.readBoolean();
      

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Each text byte is XORed with every password byte in turn, which equals one XOR with all of
   * them combined. For example, bytes 0x0F and 0x03 act as the single key 0x0C. Conversion uses
   * the platform default charset.
   */
  private static final String strDecrypt(String text, String password) {
    byte[] textArray = text.getBytes();
    byte[] passArray = password.getBytes();
    for (int i = 0; i < textArray.length; i++) {
      for (int j = 0; j < passArray.length; j++) {
        textArray[i] = (byte) (textArray[i] ^ passArray[j]);
      }
    }
    return new String(textArray);
  }

  /**
   * Ignores its argument and returns true.
   */
  private static boolean isMessagePass(int cycloid) {

    return true;
  }

  private static long sendDelayTimer = 0L;

  /**
   * Billing codes indexed by item type; the 14 entries match MESSAGE_TYPE_COUNT.
   */
  static String[] billingName = {"001", "002", "003", "004",
    "005", "006", "007", "008", "009", "010", "011", "012", "013", "014"};

  static GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
    public void onResult(int resultCode, String billingIndex, Object obj) {
      switch (resultCode) {
        // sendSuccessLogic has already saved once, before isHavaBuy is set, so saveMessageData
        // runs again here to persist the new flag. sendCount is a byte, so after 127 purchases it
        // wraps to -128.
        case 1: // 计费成功
          isJifei = false;
          sendSuccessLogic();
          sendCount[messageType]+=1;
          isHavaBuy[messageType] = true;
          saveMessageData();//更新发送记录表
          break;
        case 2: // 计费失败
          isJifei = false;
          sendMessageCancel();
          break;
        default:
          isJifei = false;
          sendMessageCancel();
          break;
      }
    }
  };

  /**
   * If opening the existing store fails, a store is created and given a one-byte placeholder, so
   * that record 1 exists for setRecord. The record holds 1 demo flag, 14 purchase flags, 14 counts
   * and 2 ints, for 37 bytes in total. Write errors are swallowed.
   */
  public static void saveMessageData() {
    RecordStore rs = null;
    try {
      rs = RecordStore.openRecordStore(STR_RMS, false);
    } catch (Exception ex) {}
    if (rs == null) {
      rs = RecordStore.openRecordStore(STR_RMS, true);
      rs.addRecord(new byte[1], 0, 1);
    }

    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(baos);
      try {
        dos.writeBoolean(isDemoEnd); // 体验关
        for (int i = 0; i < MESSAGE_TYPE_COUNT; i++) {
          dos.writeBoolean(isHavaBuy[i]);
        }
        for (int i = 0; i < MESSAGE_TYPE_COUNT; i++) {
          dos.writeByte(sendCount[i]);
        }
        dos.writeInt(jinbi);
        dos.writeInt(baoshi);
      } catch (IOException ex1) {}
      dos.close();
      byte[] sav = baos.toByteArray();
      rs.setRecord(1, sav, 0, sav.length);
      rs.closeRecordStore();
      baos.close();
    } catch (Exception ex) {}
  }

  /**
   * Reads the same layout that saveMessageData writes, and must stay in step with it. If the
   * record is short, the exception is printed and fields read before the failure keep their new
   * values.
   */
  private void readMessageData() {
    RecordStore rs = RecordStore.openRecordStore(STR_RMS, false);
    try {
      if (rs != null) {
        byte[] load = rs.getRecord(1);
        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(load));
        isDemoEnd = dis.readBoolean(); // 体验结束
        for (int i = 0; i < MESSAGE_TYPE_COUNT; i++)
          isHavaBuy[i] = dis.readBoolean();
        for (int i = 0; i < MESSAGE_TYPE_COUNT; i++)
          sendCount[i] = dis.readByte();
        jinbi = dis.readInt();
        baoshi = dis.readInt();
        dis.close();
        rs.closeRecordStore();
      }
    } catch (Exception ex1) {
      ex1.printStackTrace();
    }
  }

  /**
   * Reads the broadcast result without using it, then unregisters itself, so each registration
   * handles a single broadcast.
   */
  private static BroadcastReceiver sendMessage = new BroadcastReceiver() {
    @Override
    public void onReceive(Context _context, Intent _intent) {
      getResultCode();
      _context.unregisterReceiver(this);
    }
  };

  private static int KEY_NONE = -1;
  private static int KEY_SELECT = 6;
  private static int KEY_CANCEL = 7;

  private static byte sendCount[] = new byte[MESSAGE_TYPE_COUNT];
  private static boolean isSending = false;
  private static boolean isSendSuccess = false;
  private static boolean isSendFailed = false;

  /**
   * Items 0, 2, 4, 6 and 8 add to Game.myGame.money, items 1, 3, 5, 7 and 9 add to baoshi, and
   * item 10 adds 5000 money and 300 baoshi. Types 11 to 13 credit nothing but still trigger both
   * saves.
   */
  public static void sendSuccessLogic() {

    switch (messageType) {
      case AndSms.TYPE_BUY_JIN0: // 10金币
        Game.myGame.money += 10;
        break;
      case AndSms.TYPE_BUY_bao0: // 2宝石
        baoshi += 2;
        break;
      case AndSms.TYPE_BUY_JIN1: // 250金币
        Game.myGame.money += 250;
        break;
      case AndSms.TYPE_BUY_bao1: // 10宝石
        baoshi += 10;
        break;
      case AndSms.TYPE_BUY_JIN2: // 600金币
        Game.myGame.money += 600;
        break;
      case AndSms.TYPE_BUY_bao2: // 25宝石
        baoshi += 25;
        break;
      case AndSms.TYPE_BUY_JIN3: // 1500金币
        Game.myGame.money += 1500;
        break;
      case AndSms.TYPE_BUY_bao3: // 100宝石
        baoshi += 100;
        break;
      case AndSms.TYPE_BUY_JIN4: // 2500金币
        Game.myGame.money += 2500;
        break;
      case AndSms.TYPE_BUY_bao4: // 200宝石
        baoshi += 200;
        break;
      case AndSms.TYPE_BUY_dalibao://超值	
        baoshi += 300;
        Game.myGame.money += 5000;
        break;
    }
    Game.myGame.saveGameData();
    saveMessageData();
  }

  public static void sendMessageCancel() {
    switch (messageType) {
      case AndSms.TYPE_BUY_JIN0: // 10金币
    	  
        break;
      case AndSms.TYPE_BUY_bao0: // 2宝石
    	  
        break;
    }
  }

  private static byte gameTime = 0;

  /**
   * Persisted with the purchase record, and increased by purchases in sendSuccessLogic.
   */
  public static int baoshi = 0;
  /**
   * Saved and restored with the record, but no purchase here changes it.
   */
  public static int jinbi = 0;


static String[] FEEName = {"buyLevel","buyBullet","buyReset","buyUpBack","buyLife","buyLife1","buyLife2",  };// 定义道具名字
static String[] FEECODE = { "", "", "", "", "", "", "",  };// 定义道具代码
    static void checkFee(String name, String code, String productname, String smstip) {
    }

    static void checkFeeByType(int type, boolean demo) {
    }

    public void smsOK(String name) {
    }

    // 计费失败
    public void smsFail() {

    }
    // 计费取消
    public void smsCancel() {

    }
/**
 * Created when the class first loads, so it posts to the Looper of that thread, and doBilling runs
 * there. The no-argument constructor throws if that thread has no Looper.
 */
static Handler handler = new Handler();
}
