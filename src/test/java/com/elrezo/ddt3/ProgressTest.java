/*
 * Plays a first game from empty save data through the lesson and a win, buys gems, then tears the
 * activity down and starts a new one. It checks that unlocked levels, stars, coins, props, the
 * first-game flag and gems all come back from storage. Gems live in the static AndSms.baoshi, so
 * the test zeroes it to act like a fresh process; any gems after the restart must come from saved
 * data.
 */
package com.elrezo.ddt3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.cmgame.billing.api.GameInterface;
import com.cl.ddt.main.Game;
import org.junit.Test;
import org.junit.runner.RunWith;

/** What the game saves comes back on the next start. */
@RunWith(GameTestRunner.class)
public class ProgressTest {

  @Test
  public void progressAndGemsComeBackAfterARestart() throws Exception {
    AndSms.baoshi = 0; // as in a new process; earlier tests may have left gems in memory
    GameDriver driver = LessonTest.firstGame();
    // A first start with no saved data: one level, no coins, and the lesson.
    assertEquals(1, (int) GameDriver.get(driver.game, "unlock_counts"));
    assertEquals(0, driver.game.money);
    LessonTest.playLesson(driver);

    driver.game.game_score = 1490;
    MissionTest.popRedChain(driver);
    assertTrue((Boolean) GameDriver.get(driver.game, "game_success"));
    int money = driver.game.money;
    int stars = ((int[]) GameDriver.get(driver.game, "lvStarNum"))[0];
    // Hammers, prop 1, are set to 7 by hand so their saving can be seen; the others keep their
    // starting 3.
    driver.game.props_count[1] = 7;

    // Back to the menu, and 2 gems bought in the shop panel.
    driver.tap(140, 810);
    driver.waitForState(Game.GST_SELECT_LEVEL);
    driver.frames(2);
    driver.tap(19, 922);
    driver.tap(500, 480);
    GameInterface.setPayingForTests(true);
    try {
      driver.tap(376, 158);
    } finally {
      GameInterface.setPayingForTests(false);
    }
    driver.tap(70, 912);
    assertEquals(2, AndSms.baoshi);

    // Leave the app; a new process starts with nothing in memory.
    driver.controller.pause().stop().destroy();
    AndSms.baoshi = 0;
    GameDriver again = GameDriver.start();

    assertEquals(2, (int) GameDriver.get(again.game, "unlock_counts"));
    assertEquals(stars, ((int[]) GameDriver.get(again.game, "lvStarNum"))[0]);
    assertEquals(money, again.game.money);
    assertArrayEquals(new int[] {3, 7, 3, 3, 3}, again.game.props_count);
    assertFalse((Boolean) GameDriver.get(again.game, "isFirstGame"));
    assertEquals(2, AndSms.baoshi);
  }
}
