/*
 * Plays whole levels through GameDriver to check the limits a level runs under, the mission
 * checks, the win grade with its reward, and the revive dialog shown when time or moves run out.
 * Level 0 is timed and level 6 counts moves. popRedChain is the shared way to make one scoring
 * move on PlayTest's fixed board, and ProgressTest reuses it. Private Game state is read and set
 * by name, and checkMission is called by reflection, so renaming those fields or that method
 * breaks these tests when they run, not when they compile. Gems sit in the static AndSms.baoshi,
 * which tests set before relying on it.
 */
package com.elrezo.ddt3;

import static com.elrezo.ddt3.GameDriver.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import com.cl.ddt.main.Game;
import java.lang.reflect.Method;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Limits, missions, winning and the revive dialog. */
@RunWith(GameTestRunner.class)
public class MissionTest {

  /** Level 0: score 1500 within 120 s. Level 6: score 3500 within 18 moves. */
  private static final int TIME_LEVEL = 0;
  private static final int MOVE_LEVEL = 6;

  /** Drags the red chain of PlayTest.BOARD (three eggs) and lets it pop. */
  static void popRedChain(GameDriver driver) {
    driver.setBoard(PlayTest.BOARD);
    // (0,0), (0,1) and (1,2) are three red eggs of BOARD, linked once across a diagonal. PlayTest
    // shows that this chain scores 10 + 15 + 20 = 45.
    driver.drag(cell(0, 0), cell(0, 1), cell(1, 2));
    driver.settle();
  }

  @Test
  public void timeLevelsCountDownOnceASecond() {
    GameDriver driver = GameDriver.playLevel(TIME_LEVEL);
    assertEquals(120, driver.game.game_time);
    // Each round moves the clock one second and then runs two frames; three rounds take 120 to
    // 117.
    for (int second = 0; second < 3; second++) {
      driver.advanceSeconds(1);
      driver.frames(2);
    }
    assertEquals(117, driver.game.game_time);
  }

  @Test
  public void moveLevelsCountMoves() {
    GameDriver driver = GameDriver.playLevel(MOVE_LEVEL);
    assertEquals(18, (int) GameDriver.get(driver.game, "canMoveStep"));
    // One chain is one move: 18 becomes 17.
    popRedChain(driver);
    assertEquals(17, (int) GameDriver.get(driver.game, "canMoveStep"));
  }

  @Test
  public void winningGradesRewardsAndUnlocksTheNextLevel() throws Exception {
    GameDriver driver = GameDriver.playLevel(TIME_LEVEL);
    // 1490 plus the chain's 45 makes 1535, past level 0's target of 1500, so this single move
    // wins.
    driver.game.game_score = 1490;
    popRedChain(driver);
    assertTrue((Boolean) GameDriver.get(driver.game, "run_grade"));
    assertTrue((Boolean) GameDriver.get(driver.game, "game_success"));
    // No time used: 3 stars. Reward: 3 eggs * 2 + 3 stars * 5 + combo 3 * 2.
    assertEquals(3, (int) GameDriver.get(driver.game, "star"));
    // The total is exactly 27, so a fresh playLevel game starts with 0 coins and the whole amount
    // is this level's reward.
    assertEquals(27, driver.game.money);
    // Winning level 0 raises the unlocked count to 2, and lvStarNum[0] keeps its 3 stars.
    assertEquals(2, (int) GameDriver.get(driver.game, "unlock_counts"));
    assertEquals(3, ((int[]) GameDriver.get(driver.game, "lvStarNum"))[0]);
    driver.frames(20);
    driver.savePng("grade-win");
  }

  @Test
  public void theNextLevelsRewardPaysOnlyForItsOwnEggs() {
    GameDriver driver = GameDriver.playLevel(TIME_LEVEL);
    driver.game.game_score = 1490;
    popRedChain(driver);
    assertEquals(27, driver.game.money);
    driver.frames(10);
    // 400, 810 on the grade screen moves on to level 1.
    driver.tap(400, 810); // Continue to level 1: score 2500
    assertEquals(1, (int) GameDriver.get(driver.game, "cur_level"));
    driver.settle();
    // 2490 + 45 = 2535, which passes level 1's 2500. The reward is 27 again, so eggs popped on
    // level 0 add nothing to level 1's pay.
    driver.game.game_score = 2490;
    popRedChain(driver);
    assertTrue((Boolean) GameDriver.get(driver.game, "game_success"));
    assertEquals(27 + 27, driver.game.money);
  }

  @Test
  public void starsGoByTheShareOfTimeLeft() {
    GameDriver driver = GameDriver.playLevel(TIME_LEVEL);
    // Each pair is seconds left, then stars. 25 gives 3 and 24 gives 2, so 3 stars need more than
    // a fifth of 120. 13 gives 2 and 12 gives 1, so 2 stars need more than a tenth.
    int[][] leftAndStars = {{25, 3}, {24, 2}, {13, 2}, {12, 1}};
    for (int[] case_ : leftAndStars) {
      GameDriver.set(driver.game, "useTime", case_[0]);
      // intoGrade(true) grades a win without playing it.
      driver.game.intoGrade(true);
      assertEquals("with " + case_[0] + " s of 120 left", case_[1], (int) GameDriver.get(driver.game, "star"));
    }
    // The level keeps its best rating.
    assertEquals(3, ((int[]) GameDriver.get(driver.game, "lvStarNum"))[0]);
  }

  @Test
  public void missionsAreJudgedByType() throws Exception {
    // Level 3 asks for a combo of 20: a maxCombo of 19 fails and 20 passes.
    GameDriver driver = GameDriver.playLevel(3); // combo of 20
    GameDriver.set(driver.game, "maxCombo", 19);
    assertFalse(checkMission(driver));
    GameDriver.set(driver.game, "maxCombo", 20);
    assertTrue(checkMission(driver));

    // Only cur_level changes, so checkMission picks the mission type from the level. The egg count
    // passes at a missionNum of 0 and not at 1.
    GameDriver.set(driver.game, "cur_level", 2); // clear 100 eggs
    GameDriver.set(driver.game, "missionNum", 1);
    assertFalse(checkMission(driver));
    GameDriver.set(driver.game, "missionNum", 0);
    assertTrue(checkMission(driver));

    GameDriver.set(driver.game, "cur_level", 4); // two colours, 30 eggs each
    // The colour mission passes only when every entry of missClrNums is 0.
    GameDriver.set(driver.game, "missClrNums", new int[] {0, 1});
    assertFalse(checkMission(driver));
    GameDriver.set(driver.game, "missClrNums", new int[] {0, 0});
    assertTrue(checkMission(driver));
  }

  @Test
  public void outOfTimeReviveWithAGemGoesOnWithoutOneGoesToTheMenu() {
    GameDriver driver = GameDriver.playLevel(TIME_LEVEL);
    // One gem pays for one revive. The positive button spends it, sets the clock back to 120 and
    // returns to play without a grade.
    AndSms.baoshi = 1;
    AlertDialog dialog = runOutOfTime(driver);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    driver.frames(2);
    assertEquals(0, AndSms.baoshi);
    assertEquals(120, driver.game.game_time);
    assertFalse((Boolean) GameDriver.get(driver.game, "run_grade"));
    assertEquals(Game.GST_GAMERUN, driver.game.curState);

    // The second timeout finds 0 gems, so the revive is refused with a toast and the game drops to
    // the menu.
    dialog = runOutOfTime(driver);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    driver.frames(1);
    assertEquals("宝石不足", ShadowToast.getTextOfLatestToast());
    assertEquals(Game.GST_MENU, driver.game.curState);
  }

  @Test
  public void noShowsTheLostGrade() throws Exception {
    GameDriver driver = GameDriver.playLevel(TIME_LEVEL);
    // The negative button accepts the loss: the grade runs with game_success false.
    runOutOfTime(driver).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    driver.frames(10);
    assertTrue((Boolean) GameDriver.get(driver.game, "run_grade"));
    assertFalse((Boolean) GameDriver.get(driver.game, "game_success"));
    driver.savePng("grade-lost");
  }

  @Test
  public void outOfMovesReviveGivesTheMovesBack() {
    GameDriver driver = GameDriver.playLevel(MOVE_LEVEL);
    // With one move left the chain uses it up, and at 0 moves the revive dialog appears.
    GameDriver.set(driver.game, "canMoveStep", 1);
    popRedChain(driver);
    driver.frames(2);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    // The gem is given only once the dialog is up, so the click is what spends it.
    AndSms.baoshi = 1;
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    driver.frames(5);
    assertEquals(18, (int) GameDriver.get(driver.game, "canMoveStep"));
    assertEquals(0, AndSms.baoshi);
    // The latest dialog is still this one, so reviving opens no other.
    assertFalse(ShadowAlertDialog.getLatestAlertDialog() != dialog);
    assertFalse((Boolean) GameDriver.get(driver.game, "isInto"));
  }

  /**
   * The shadow is reset first, so the dialog returned is the one raised by this timeout. One
   * second left, advanced by one second, reaches 0.
   */
  private static AlertDialog runOutOfTime(GameDriver driver) {
    ShadowAlertDialog.reset();
    driver.game.game_time = 1;
    driver.advanceSeconds(1);
    driver.frames(3);
    assertEquals(0, driver.game.game_time);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  /**
   * checkMission is private on Game, so it is called by reflection and its boxed Boolean is
   * unwrapped.
   */
  private static boolean checkMission(GameDriver driver) throws Exception {
    Method check = Game.class.getDeclaredMethod("checkMission");
    check.setAccessible(true);
    return (Boolean) check.invoke(driver.game);
  }
}
