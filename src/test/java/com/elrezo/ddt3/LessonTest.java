/*
 * Plays the three-step lesson that opens level 0 on a first start, in the order its hints ask. A
 * chain of six eggs comes first, then the bomb at (270, 855) on one cell, then the fan at (70,
 * 855) on another. Each step waits on the private step_num, and the end waits on isShowTeach.
 * After the lesson the props are reset, and a later game of level 0 has no lesson.
 */
package com.elrezo.ddt3;

import static com.elrezo.ddt3.GameDriver.cell;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cl.ddt.main.Game;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The three-step lesson of the first game. */
@RunWith(GameTestRunner.class)
public class LessonTest {

  /** From a first start: opens level 0, which begins with the lesson. */
  static GameDriver firstGame() {
    GameDriver driver = GameDriver.start();
    driver.openLevelSelect();
    driver.playFirstLevel();
    driver.settle();
    return driver;
  }

  /** Plays the lesson as its hints ask: a chain of six, then the bomb, then the fan. */
  static void playLesson(GameDriver driver) throws Exception {
    assertTrue(teaching(driver));
    driver.savePng("lesson-1");
    // Row 3 from column 4 to column 1, then up through (2, 2) and (1, 3), chains six cells.
    driver.drag(cell(3, 4), cell(3, 3), cell(3, 2), cell(3, 1), cell(2, 2), cell(1, 3));
    waitForStep(driver, 2);

    driver.tap(170, 855); // the hammer is locked in this step
    // The hammer tap at (170, 855) does nothing: its count stays 3 and no trim starts.
    assertEquals(3, driver.game.props_count[1]);
    assertFalse(driver.game.gameMap.isTriming);
    driver.tap(270, 855);
    driver.savePng("lesson-2");
    driver.tap(cell(2, 2)[0], cell(2, 2)[1]);
    waitForStep(driver, 3);

    driver.tap(70, 855);
    driver.tap(cell(3, 3)[0], cell(3, 3)[1]);
    // Waits at most 300 frames for the lesson to close.
    for (int i = 0; i < 300 && teaching(driver); i++) {
      driver.frames(1);
    }
    driver.settle();
  }

  @Test
  public void firstGameTeachesChainBombAndFanThenResetsProps() throws Exception {
    GameDriver driver = firstGame();
    playLesson(driver);
    assertFalse(teaching(driver));
    assertFalse((Boolean) GameDriver.get(driver.game, "isFirstGame"));
    // Whatever the lesson used, each of the five props is back to 3.
    assertArrayEquals(new int[] {3, 3, 3, 3, 3}, driver.game.props_count);

    // The next game has no lesson.
    driver.tap(510, 30);
    driver.frames(6);
    driver.tap(370, 370);
    driver.waitForState(Game.GST_SELECT_LEVEL);
    driver.frames(2);
    driver.playFirstLevel();
    assertFalse(teaching(driver));
  }

  private static boolean teaching(GameDriver driver) {
    return GameDriver.get(driver.game, "isShowTeach");
  }

  private static void waitForStep(GameDriver driver, int step) {
    for (int i = 0; i < 300 && (int) GameDriver.get(driver.game, "step_num") != step; i++) {
      driver.frames(1);
    }
    assertEquals(step, (int) GameDriver.get(driver.game, "step_num"));
    driver.settle();
  }
}
