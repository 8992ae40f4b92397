/*
 * Opens the level map from a fresh start, then checks taps on unlocked and locked levels, the drag
 * and fling limits of the map, and the buttons and Back key that leave it. Screen positions come
 * from lvPoints less the camera offset, because the camera moves the map under fixed screen
 * coordinates.
 */
package com.elrezo.ddt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import com.cl.ddt.main.Game;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The level map, run from the start. */
@RunWith(GameTestRunner.class)
public class LevelSelectTest {

  /** The bottom of the 3920 px map: the camera can go no lower. */
  private static final int LOWEST_CAMERA_Y = 3920 - 960;

  static GameDriver openLevelSelect() {
    GameDriver driver = GameDriver.start();
    driver.openLevelSelect();
    return driver;
  }

  /** Where level i (0-based) stands on the screen now. */
  static int[] levelOnScreen(GameDriver driver, int i) {
    return new int[] {Game.lvPoints[i][0] - driver.game.camera.getX(),
        Game.lvPoints[i][1] - driver.game.camera.getY()};
  }

  @Test
  public void tappingTheUnlockedLevelLoadsAndPlaysIt() {
    GameDriver driver = openLevelSelect();
    // The map opens at its bottom.
    assertEquals(LOWEST_CAMERA_Y, driver.game.camera.getY());
    int[] first = levelOnScreen(driver, 0);
    driver.tap(first[0], first[1]);
    driver.frames(4);
    assertEquals(Game.GST_LOAD, driver.game.curState);
    driver.waitForState(Game.GST_GAMERUN);
    assertEquals(0, (int) GameDriver.get(driver.game, "cur_level"));
  }

  @Test
  public void lockedLevelsDoNothing() {
    GameDriver driver = openLevelSelect();
    int[] second = levelOnScreen(driver, 1);
    driver.tap(second[0], second[1]);
    driver.frames(6);
    assertEquals(Game.GST_SELECT_LEVEL, driver.game.curState);
    // No level point is selected after tapping a locked level.
    assertEquals(-1, (int) GameDriver.get(driver.game, "pointIndx"));
  }

  @Test
  public void dragScrollsWithinTheMapAndAFlingCoasts() {
    GameDriver driver = openLevelSelect();
    // Dragging down shows the map above, up to the top of the map.
    driver.drag(new int[] {270, 200}, new int[] {270, 500}, new int[] {270, 700});
    // The drag moves 500 px down in total, so the camera rises from 2960 to 2460.
    assertEquals(LOWEST_CAMERA_Y - 500, driver.game.camera.getY());
    int afterDrag = driver.game.camera.getY();
    // The last move was 200 px: the map coasts on 195, 190, ... px a frame.
    driver.frames(10);
    int coasted = afterDrag - driver.game.camera.getY();
    assertTrue("coasted " + coasted, coasted > 1600 && coasted < 1850);
    driver.frames(40);
    // The remaining 735 px are used up well within the next speeds, 145, 140 and so on, and the
    // camera stops at the top, 0.
    assertEquals(0, driver.game.camera.getY());
    // Dragging up is bounded by the bottom of the map.
    driver.drag(new int[] {270, 900}, new int[] {270, 100});
    driver.frames(60);
    assertEquals(LOWEST_CAMERA_Y, driver.game.camera.getY());
  }

  @Test
  public void homeShopAndBackKeyLeaveTheMap() {
    GameDriver driver = openLevelSelect();
    // The bottom-left button at (19, 922) goes home, and the bottom-right one at (521, 922) opens
    // the shop.
    driver.tap(19, 922);
    assertEquals(Game.GST_MENU, driver.game.curState);

    driver = openLevelSelect();
    driver.tap(521, 922);
    assertEquals(Game.GST_SHOP, driver.game.curState);

    driver = openLevelSelect();
    driver.key(KeyEvent.KEYCODE_BACK);
    assertEquals(Game.GST_MENU, driver.game.curState);
    // Back on the menu, its seven buttons are set up again.
    assertEquals(7, driver.game.buttons.length);
  }
}
