/*
 * Checks the pause panel during level 0: continue, restart, home, help, and the sound and music
 * toggles, and that the clock holds while paused. pausedGame taps the pause button at 510, 30,
 * runs six frames and asserts the pause. Every test starts from it except the one that pauses by
 * leaving the app. run_pause is private and read by name.
 */
package com.elrezo.ddt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cl.ddt.main.Game;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The pause panel during play. */
@RunWith(GameTestRunner.class)
public class PauseTest {

  private static GameDriver pausedGame() {
    GameDriver driver = GameDriver.playLevel(0);
    driver.tap(510, 30);
    driver.frames(6);
    assertTrue(paused(driver));
    return driver;
  }

  private static boolean paused(GameDriver driver) {
    return GameDriver.get(driver.game, "run_pause");
  }

  @Test
  public void continueClosesThePanelAndTheClockHeldWhilePaused() throws Exception {
    GameDriver driver = pausedGame();
    driver.savePng("pause");
    int timeLeft = driver.game.game_time;
    // Thirty seconds pass while paused, and game_time does not change.
    driver.advanceSeconds(30);
    driver.frames(2);
    assertEquals(timeLeft, driver.game.game_time);
    // 170, 370 is Continue; Restart is at 270 and Home at 370 on the same row.
    driver.tap(170, 370);
    assertFalse(paused(driver));
    assertEquals(Game.GST_GAMERUN, driver.game.curState);
    // The 30 s paused give at most the one second that was under way.
    driver.frames(40);
    assertEquals(timeLeft - 1, driver.game.game_time);
  }

  @Test
  public void restartPlaysTheSameLevelAfresh() {
    GameDriver driver = pausedGame();
    // Score and time are changed so the restart can be seen to put them back to 0 and 120 on the
    // same level.
    driver.game.game_score = 300;
    driver.game.game_time = 50;
    driver.tap(270, 370);
    assertFalse(paused(driver));
    assertEquals(0, driver.game.game_score);
    assertEquals(120, driver.game.game_time);
    assertEquals(0, (int) GameDriver.get(driver.game, "cur_level"));
  }

  @Test
  public void homeGoesToTheLevelMap() {
    GameDriver driver = pausedGame();
    driver.tap(370, 370);
    driver.waitForState(Game.GST_SELECT_LEVEL);
    assertFalse(paused(driver));
  }

  @Test
  public void helpOpensOverThePanelAndBackReturnsToIt() {
    GameDriver driver = pausedGame();
    driver.tap(170, 480);
    assertTrue((Boolean) GameDriver.get(driver.game, "isShowHelp"));
    driver.frames(1);
    driver.tap(80, 920);
    assertFalse((Boolean) GameDriver.get(driver.game, "isShowHelp"));
    assertTrue(paused(driver));
  }

  @Test
  public void soundAndMusicToggleFromThePanel() {
    GameDriver driver = pausedGame();
    driver.tap(270, 480);
    assertFalse(Game.isSoundOn);
    driver.tap(370, 480);
    assertFalse(Game.isMusicOn);
    // panelButtons is a separate array from the menu's buttons. Once sound and music are both off,
    // entries 4 and 5 both show selected.
    Object[] buttons = GameDriver.get(driver.game, "panelButtons");
    assertTrue(((com.cl.ddt.cl.CLMenuItem) buttons[4]).isSelected());
    assertTrue(((com.cl.ddt.cl.CLMenuItem) buttons[5]).isSelected());
  }

  @Test
  public void leavingTheAppMidLevelPauses() {
    GameDriver driver = GameDriver.playLevel(0);
    // Pausing the activity pauses the level, and resuming keeps the panel up, so only Continue
    // brings play back.
    driver.controller.pause();
    assertTrue(paused(driver));
    driver.controller.resume();
    driver.frames(6);
    assertTrue(paused(driver));
    driver.tap(170, 370);
    assertFalse(paused(driver));
  }
}
