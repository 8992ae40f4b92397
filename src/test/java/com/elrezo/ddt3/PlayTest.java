/*
 * Plays chains on a fixed six-by-six board laid out through GameDriver.setBoard. It presses, moves
 * and releases on cell positions given by GameDriver.cell, then checks the selected list, the
 * score and the refill. BOARD holds egg kinds, with 0 red. Its reds run (0,0), (0,1) and then
 * diagonally down from (1,2). MissionTest and PropsTest reuse BOARD, so changing it changes their
 * expected results.
 */
package com.elrezo.ddt3;

import static com.elrezo.ddt3.GameDriver.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cl.ddt.main.Egg;
import com.cl.ddt.main.GameMap;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Chains of eggs, dragged as a player does on a board laid out for the test. */
@RunWith(GameTestRunner.class)
public class PlayTest {

  static final int[][] BOARD = {
      {0, 0, 1, 2, 1, 2},
      {1, 2, 0, 1, 2, 1},
      {2, 1, 2, 0, 1, 2},
      {1, 2, 1, 2, 0, 1},
      {2, 1, 2, 1, 2, 0},
      {1, 2, 1, 2, 1, 2}};

  @Test
  public void chainOfThreeWithADiagonalPopsScoresAndRefills() throws Exception {
    GameDriver driver = GameDriver.playLevel(0);
    driver.setBoard(BOARD);
    GameMap map = driver.game.gameMap;
    assertEquals(Egg.KIND_RED, map.cells[0][0].egg.getKind());
    Egg below = map.cells[1][0].egg;

    driver.press(cell(0, 0)[0], cell(0, 0)[1]);
    driver.move(cell(0, 1)[0], cell(0, 1)[1]);
    driver.move(cell(1, 2)[0], cell(1, 2)[1]);
    driver.frames(1);
    // While the finger is down, uplist holds the linked eggs: three after two moves.
    assertEquals(3, map.uplist.size());
    driver.savePng("chain");
    driver.release(cell(1, 2)[0], cell(1, 2)[1]);
    // After release and settle, every cell is filled again and the map tracks 36 eggs.
    driver.settle();

    // 10, 15 and 20 points: each later egg in the chain is worth 5 more.
    assertEquals(45, driver.game.game_score);
    for (int row = 0; row < 6; row++) {
      for (int col = 0; col < 6; col++) {
        assertNotNull(map.cells[row][col].egg);
      }
    }
    assertEquals(36, map.eggs.size());
    // The egg below the popped one stays; the column above the gap has fallen and refilled.
    assertSame(below, map.cells[1][0].egg);
    driver.savePng("after-chain");
  }

  @Test
  public void dragBackUndoesTheLastLinkAndShortChainsCancel() {
    GameDriver driver = GameDriver.playLevel(0);
    driver.setBoard(BOARD);
    GameMap map = driver.game.gameMap;
    Egg first = map.cells[0][0].egg;

    driver.press(cell(0, 0)[0], cell(0, 0)[1]);
    driver.move(cell(0, 1)[0], cell(0, 1)[1]);
    driver.move(cell(1, 2)[0], cell(1, 2)[1]);
    // Moving back onto (0,1) unlinks (1,2), leaving two links.
    driver.move(cell(0, 1)[0], cell(0, 1)[1]);
    assertEquals(2, map.uplist.size());
    // A different colour doesn't join.
    driver.move(cell(1, 1)[0], cell(1, 1)[1]);
    assertEquals(2, map.uplist.size());
    // A two-egg chain is too short. Release pops nothing and scores 0, and (0,0) keeps its egg,
    // back at state 0 with no trimming under way.
    driver.release(cell(0, 1)[0], cell(0, 1)[1]);
    driver.settle();

    assertEquals(0, map.uplist.size());
    assertEquals(0, driver.game.game_score);
    assertSame(first, map.cells[0][0].egg);
    assertEquals(0, map.cells[0][0].state);
    assertTrue(!map.isTriming);
    assertNotSame(null, map.cells[0][1].egg);
  }
}
