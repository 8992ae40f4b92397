/*
 * Opens the tool shop from the level map through LevelSelectTest.openLevelSelect and a tap at 521,
 * 922, then checks choosing a tool, the plus and minus buttons, paying and closing. The chosen
 * amounts live in Game's buyNum array, which the tests hold and read after each tap.
 */
package com.elrezo.ddt3;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import com.cl.ddt.main.Game;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The tool shop, opened from the level map. */
@RunWith(GameTestRunner.class)
public class ToolShopTest {

  private static final int BOMB = 2;

  static GameDriver openShop() {
    GameDriver driver = LevelSelectTest.openLevelSelect();
    driver.tap(521, 922);
    assertEquals(Game.GST_SHOP, driver.game.curState);
    driver.frames(1);
    return driver;
  }

  @Test
  public void buyTakesThePriceOnlyWhenTheCoinsSuffice() throws Exception {
    GameDriver driver = openShop();
    // Tool icons sit 107 px apart from x 55, so the bomb, index 2, is at 269, 722.
    driver.tap(55 + BOMB * 107, 722);
    assertEquals(BOMB, (int) GameDriver.get(driver.game, "toolIndx"));
    int[] amounts = GameDriver.get(driver.game, "buyNum");
    // 390, 476 is plus, 150, 476 is minus and 270, 540 is buy.
    driver.tap(390, 476);
    driver.tap(390, 476);
    assertEquals(2, amounts[BOMB]);
    driver.savePng("tool-shop");

    // 2 bombs cost 1000; with 999 coins nothing changes.
    int bombs = driver.game.props_count[BOMB];
    driver.game.money = 999;
    driver.tap(270, 540);
    assertEquals(999, driver.game.money);
    assertEquals(bombs, driver.game.props_count[BOMB]);
    assertEquals(2, amounts[BOMB]);

    // At 500 per bomb, 1200 coins leave 200 after the 1000, and the chosen amount goes back to 0.
    driver.game.money = 1200;
    driver.tap(270, 540);
    assertEquals(200, driver.game.money);
    assertEquals(bombs + 2, driver.game.props_count[BOMB]);
    assertEquals(0, amounts[BOMB]);
  }

  @Test
  public void minusNeverGoesBelowZero() {
    GameDriver driver = openShop();
    int[] amounts = GameDriver.get(driver.game, "buyNum");
    driver.tap(390, 476);
    // Two minus taps after one plus would reach -1, but the amount stops at 0.
    driver.tap(150, 476);
    driver.tap(150, 476);
    assertEquals(0, amounts[0]);
  }

  @Test
  public void closeAndBackKeyReturnToTheMap() {
    GameDriver driver = openShop();
    // Closing passes through the loading state before the map comes back.
    driver.tap(410, 180);
    assertEquals(Game.GST_LOAD, driver.game.curState);
    driver.waitForState(Game.GST_SELECT_LEVEL);

    driver = openShop();
    driver.key(KeyEvent.KEYCODE_BACK);
    assertEquals(Game.GST_LOAD, driver.game.curState);
    driver.waitForState(Game.GST_SELECT_LEVEL);
  }
}
