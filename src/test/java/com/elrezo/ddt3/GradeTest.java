/*
 * Plays level 0 and then opens the grade screen directly with intoGrade. This checks where Back
 * and Continue lead after a win or a loss, and what Continue resets.
 */
package com.elrezo.ddt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cl.ddt.data.GameData;
import com.cl.ddt.main.Game;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The grade screen's buttons. */
@RunWith(GameTestRunner.class)
public class GradeTest {

  private static GameDriver graded(boolean win) {
    GameDriver driver = GameDriver.playLevel(0);
    // Called directly instead of playing the level to its end, so a win or a loss can be chosen.
    driver.game.intoGrade(win);
    driver.frames(10);
    return driver;
  }

  @Test
  public void backGoesToTheLevelMap() {
    GameDriver driver = graded(true);
    // The button at (140, 810), Back, returns to the level map.
    driver.tap(140, 810);
    driver.waitForState(Game.GST_SELECT_LEVEL);
  }

  @Test
  public void continuePlaysTheNextLevelAfterAWin() {
    GameDriver driver = graded(true);
    // The button at (400, 810), Continue, acts on the same frame: the grade screen closes and
    // level 1 is playing with its time limit from levelMission[1][1].
    driver.tap(400, 810);
    assertFalse((Boolean) GameDriver.get(driver.game, "run_grade"));
    assertEquals(1, (int) GameDriver.get(driver.game, "cur_level"));
    assertEquals(GameData.levelMission[1][1], driver.game.game_time);
    assertEquals(Game.GST_GAMERUN, driver.game.curState);
  }

  @Test
  public void continueRetriesTheLevelAfterALoss() {
    GameDriver driver = graded(false);
    // A non-zero score shows that a retry clears it to 0.
    driver.game.game_score = 700;
    driver.tap(400, 810);
    assertFalse((Boolean) GameDriver.get(driver.game, "run_grade"));
    assertEquals(0, (int) GameDriver.get(driver.game, "cur_level"));
    assertEquals(0, driver.game.game_score);
  }
}
