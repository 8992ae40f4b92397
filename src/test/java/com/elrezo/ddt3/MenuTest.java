/*
 * Drives the main menu through GameDriver by tapping screen coordinates, then inspects Game's
 * public fields, private fields read by name through GameDriver.get, Robolectric's shadows for
 * dialogs, toasts, media and sound, and the record store. Every test begins with GameDriver.start,
 * which leaves the game on the menu. The tap positions are where the menu places its buttons, so
 * moving a button means moving the coordinates here. Game.isMusicOn and Game.isSoundOn are static;
 * each toggle test taps twice, so both flags end on again.
 */
package com.elrezo.ddt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import cn.cmgame.billing.api.GameInterface;
import com.cl.ddt.cl.CLBtList;
import com.cl.ddt.main.Game;
import com.cl.ddt.main.MusicSound;
import com.elrezo.mengchongdalianji.R;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.rms.RecordStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** What the main menu's buttons do, run from the start. */
@RunWith(GameTestRunner.class)
public class MenuTest {

  @Test
  public void startLoadsWithProgressThenShowsTheLevelMap() throws Exception {
    GameDriver driver = GameDriver.start();
    // StartTest finds buttons[0], the Start button, at 270, 530. The state turns to loading at
    // once, before any frame has run.
    driver.tap(270, 530);
    assertEquals(Game.GST_LOAD, driver.game.curState);
    driver.frames(10);
    // The expected 22 is tied to the ten frames just run, so a change in how far loading moves per
    // frame changes it.
    assertEquals(22, (int) GameDriver.get(driver.game, "showProgress"));
    driver.savePng("loading");
    driver.waitForState(Game.GST_SELECT_LEVEL);
    driver.frames(5);
    assertNotNull(driver.game.map);
    driver.savePng("level-select");
  }

  @Test
  public void helpPagesSwipeAndBackCloses() throws Exception {
    GameDriver driver = GameDriver.start();
    driver.tap(310, 855);
    assertTrue((Boolean) GameDriver.get(driver.game, "isShowHelp"));
    // The page list is fetched once, and the later asserts read pageIndex from that same object,
    // so they see each drag's effect.
    CLBtList pages = GameDriver.get(driver.game, "listMap");
    // A 250 px drag to the left turns to page 1, and the drag back to the right returns to page 0.
    driver.drag(new int[] {400, 400}, new int[] {300, 400}, new int[] {150, 400});
    driver.frames(2);
    assertEquals(1, pages.pageIndex);
    driver.savePng("help");
    driver.drag(new int[] {150, 400}, new int[] {300, 400}, new int[] {450, 400});
    assertEquals(0, pages.pageIndex);
    // 80, 920 is the back button shared by the help and about screens. Closing help leaves the
    // game in the menu state.
    driver.tap(80, 920);
    assertFalse((Boolean) GameDriver.get(driver.game, "isShowHelp"));
    assertEquals(Game.GST_MENU, driver.game.curState);
  }

  @Test
  public void aboutShowsAndBackCloses() throws Exception {
    GameDriver driver = GameDriver.start();
    driver.tap(230, 855);
    assertTrue((Boolean) GameDriver.get(driver.game, "isShowAbout"));
    driver.frames(1);
    driver.savePng("about");
    driver.tap(80, 920);
    assertFalse((Boolean) GameDriver.get(driver.game, "isShowAbout"));
  }

  @Test
  public void musicToggleStopsAndRestartsTheTrack() {
    // Gives every media source a 60 s track with no prepare delay, so the shadowed MediaPlayer can
    // start the game's music.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    GameDriver driver = GameDriver.start();
    MediaPlayer track = GameDriver.get(MusicSound.curMusic, "mediaPlayer");
    assertTrue(track.isPlaying());

    // 390, 855 is the music button, buttons[4]. Turning music off stops the player and clears
    // MusicSound.curMusic. Turning it on builds a player again, so it is fetched afresh from
    // curMusic.
    driver.tap(390, 855);
    assertFalse(Game.isMusicOn);
    assertTrue(driver.game.buttons[4].isSelected());
    assertFalse(track.isPlaying());
    assertNull(MusicSound.curMusic);

    driver.tap(390, 855);
    assertTrue(Game.isMusicOn);
    assertFalse(driver.game.buttons[4].isSelected());
    MediaPlayer again = GameDriver.get(MusicSound.curMusic, "mediaPlayer");
    assertTrue(again.isPlaying());
  }

  @Test
  public void soundToggleMutesEffects() {
    GameDriver driver = GameDriver.start();
    // The pool is taken first so its record of played sounds can be cleared and checked.
    SoundPool pool = driver.sounds();
    driver.tap(470, 855);
    assertFalse(Game.isSoundOn);
    assertTrue(driver.game.buttons[5].isSelected());
    // Clearing after the mute tap keeps any sound from that tap out of the check below.
    shadowOf(pool).clearPlayed();
    driver.tap(230, 855); // About plays the confirm sound, but sound is off
    driver.tap(80, 920);
    assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.se101));

    driver.tap(470, 855);
    assertTrue(Game.isSoundOn);
    driver.tap(230, 855);
    assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.se101));
  }

  @Test
  public void exitAsksAndCancelKeepsTheGame() {
    GameDriver driver = GameDriver.start();
    // 50, 855 is exit. It raises GameInterface.exit's dialog; Cancel must keep the activity alive
    // and the menu state.
    driver.tap(50, 855);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    driver.frames(1);
    assertFalse(dialog.isShowing());
    assertFalse(driver.midlet.isFinishing());
    assertEquals(Game.GST_MENU, driver.game.curState);

    // After the reset, the latest dialog can only have come from the Back key.
    ShadowAlertDialog.reset();
    driver.key(KeyEvent.KEYCODE_BACK);
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  @Test
  public void moreGamesShowsTheNotice() {
    GameDriver driver = GameDriver.start();
    driver.tap(50, 750);
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("More games"));
  }

  @Test
  public void shopPanelBuysPacksOnlyWhenPaid() throws Exception {
    GameDriver driver = GameDriver.start();
    // 500, 480 opens the coin and gem panel; Game.isShop is static.
    driver.tap(500, 480);
    assertTrue(Game.isShop);
    driver.frames(1);
    driver.savePng("shop-panel");
    int money = driver.game.money;
    int gems = AndSms.baoshi;

    // Unpaid (the stand-in's default): nothing changes.
    driver.tap(191, 158);
    assertEquals(money, driver.game.money);
    // The menu's own buttons don't act while the panel is open.
    driver.tap(50, 855);
    // No dialog means the exit tap was swallowed by the open panel.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());

    // doBilling reports success while this flag is set. The finally clears it even if a tap
    // throws, so later tests are never left paying.
    GameInterface.setPayingForTests(true);
    try {
      driver.tap(191, 158); // 10 coins
      driver.tap(376, 158); // 2 gems
    } finally {
      GameInterface.setPayingForTests(false);
    }
    assertEquals(money + 10, driver.game.money);
    assertEquals(gems + 2, AndSms.baoshi);
    // The purchase is saved at once. Record 1 of game_data_base1 holds a boolean, an int and then
    // the coin count, and only the coin count is checked.
    DataInputStream saved = new DataInputStream(new ByteArrayInputStream(
        RecordStore.openRecordStore("game_data_base1", false).getRecord(1)));
    saved.readBoolean();
    saved.readInt();
    assertEquals(money + 10, saved.readInt());

    driver.tap(70, 912);
    assertFalse(Game.isShop);
  }
}
