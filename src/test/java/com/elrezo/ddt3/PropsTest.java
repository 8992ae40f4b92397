/*
 * Uses each of the five props on level 0 with PlayTest.BOARD laid out, and checks the count left,
 * the points scored and which eggs leave the board. Props start at 3 each, so one use leaves 2.
 * Props score 10 per egg removed: 1 egg is 10, 6 eggs are 60 and 11 eggs are 110. onBoard collects
 * the eggs now in the cells, and the tests compare Egg objects to tell old eggs from refilled
 * ones.
 */
package com.elrezo.ddt3;

import static com.elrezo.ddt3.GameDriver.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import com.cl.ddt.main.Egg;
import com.cl.ddt.main.GameMap;
import com.elrezo.mengchongdalianji.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The five props under the board. */
@RunWith(GameTestRunner.class)
public class PropsTest {

  private static final int FAN = 0, HAMMER = 1, BOMB = 2, CLOCK = 3, CUBE = 4;

  /** The prop buttons sit 100 px apart under the board. */
  private static void tapProp(GameDriver driver, int prop) {
    // With prop numbered 0 to 4, the x positions are 70, 170, 270, 370 and 470, all at y 855.
    driver.tap(70 + prop * 100, 855);
  }

  private static GameDriver play(int level) {
    GameDriver driver = GameDriver.playLevel(level);
    driver.setBoard(PlayTest.BOARD);
    return driver;
  }

  @Test
  public void fanBlowsAwayTheTappedEgg() {
    GameDriver driver = play(0);
    Egg target = driver.game.gameMap.cells[2][2].egg;
    tapProp(driver, FAN);
    // The fan waits for a target: buttons[1] is selected before any egg is tapped.
    assertTrue(driver.game.buttons[1].isSelected());
    driver.tap(cell(2, 2)[0], cell(2, 2)[1]);
    driver.settle();
    assertEquals(2, driver.game.props_count[FAN]);
    assertEquals(10, driver.game.game_score);
    assertFalse(onBoard(driver.game.gameMap).contains(target));
    assertEquals(36, onBoard(driver.game.gameMap).size());
  }

  @Test
  public void bombClearsTheRowAndColumn() {
    GameDriver driver = play(0);
    GameMap map = driver.game.gameMap;
    List<Egg> cross = new ArrayList<Egg>();
    // Row 2 and column 2 share (2,2), so it is added once: 6 + 5 = 11 eggs, which scores 110.
    for (int i = 0; i < 6; i++) {
      cross.add(map.cells[2][i].egg);
      if (i != 2) {
        cross.add(map.cells[i][2].egg);
      }
    }
    tapProp(driver, BOMB);
    driver.tap(cell(2, 2)[0], cell(2, 2)[1]);
    driver.settle();
    assertEquals(2, driver.game.props_count[BOMB]);
    assertEquals(110, driver.game.game_score);
    List<Egg> now = onBoard(map);
    assertEquals(36, now.size());
    for (Egg egg : cross) {
      assertFalse(now.contains(egg));
    }
  }

  @Test
  public void hammerSmashesSixEggs() {
    GameDriver driver = play(0);
    tapProp(driver, HAMMER);
    // The hammer needs no target. It removes six eggs, worth 60.
    driver.settle();
    assertEquals(2, driver.game.props_count[HAMMER]);
    assertEquals(60, driver.game.game_score);
  }

  @Test
  public void clockAddsTwentySecondsOnTimeLevelsOnly() {
    GameDriver driver = play(0);
    tapProp(driver, CLOCK);
    assertEquals(2, driver.game.props_count[CLOCK]);
    // The 20 s are checked only after 80 frames: 120 + 20 = 140.
    driver.frames(80);
    assertEquals(140, driver.game.game_time);

    // On move level 6 the clock is not used. Its count stays 3 and the warning sound se103 plays.
    driver = play(6);
    SoundPool sounds = driver.sounds();
    shadowOf(sounds).clearPlayed();
    tapProp(driver, CLOCK);
    assertEquals(3, driver.game.props_count[CLOCK]);
    assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.se103));
  }

  @Test
  public void cubeDealsANewBoard() {
    GameDriver driver = play(0);
    List<Egg> before = onBoard(driver.game.gameMap);
    tapProp(driver, CUBE);
    driver.settle();
    assertEquals(2, driver.game.props_count[CUBE]);
    List<Egg> after = onBoard(driver.game.gameMap);
    assertEquals(36, after.size());
    // retainAll keeps only the eggs that were there before, so an empty list means every egg was
    // replaced.
    after.retainAll(before);
    assertTrue(after.isEmpty());
  }

  @Test
  public void withNoneLeftAPropWarnsAndDoesNothing() {
    GameDriver driver = play(0);
    SoundPool sounds = driver.sounds();
    // With a count of 0 neither prop acts. The warning plays, the fan stays unselected, nothing
    // scores and the count stays at 0.
    driver.game.props_count[HAMMER] = 0;
    driver.game.props_count[FAN] = 0;
    shadowOf(sounds).clearPlayed();
    tapProp(driver, HAMMER);
    tapProp(driver, FAN);
    driver.settle();
    assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.se103));
    assertFalse(driver.game.buttons[1].isSelected());
    assertEquals(0, driver.game.game_score);
    assertEquals(0, driver.game.props_count[HAMMER]);
  }

  @Test
  public void anEggWithAnEffectGivesItsPropWhenPopped() {
    GameDriver driver = play(0);
    // Effect type HAMMER, which is 1, on a chain egg gives a hammer when the egg pops: 3 + 1 = 4.
    driver.game.gameMap.cells[0][0].egg.setEffType(HAMMER);
    driver.drag(cell(0, 0), cell(0, 1), cell(1, 2));
    driver.settle();
    driver.frames(20);
    assertEquals(4, driver.game.props_count[HAMMER]);
  }

  private static List<Egg> onBoard(GameMap map) {
    List<Egg> eggs = new ArrayList<Egg>();
    for (int row = 0; row < 6; row++) {
      for (int col = 0; col < 6; col++) {
        if (map.cells[row][col].egg != null) {
          eggs.add(map.cells[row][col].egg);
        }
      }
    }
    return eggs;
  }
}
