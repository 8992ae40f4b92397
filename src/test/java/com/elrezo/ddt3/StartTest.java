/*
 * Starts the app through GameDriver and checks the menu it settles on: seven buttons, the Start
 * button's position, a loaded jifeiMenu[12], and one pixel whose colour shows that Start is drawn
 * there.
 */
package com.elrezo.ddt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.cl.ddt.main.Game;
import org.junit.Test;
import org.junit.runner.RunWith;

/** MyMIDlet starts, passes the logo and draws the main menu (saved as target/screens/menu.png). */
@RunWith(GameTestRunner.class)
public class StartTest {

  @Test
  public void startsAndShowsTheMainMenu() throws Exception {
    GameDriver driver = GameDriver.start();

    assertEquals(Game.GST_MENU, driver.game.curState);
    assertEquals(7, driver.game.buttons.length);
    // Start has slid in to the middle of the screen; the shop button sits on the right edge.
    assertEquals(270, driver.game.buttons[0].getX());
    assertEquals(530, driver.game.buttons[0].getY());
    assertNotNull(Game.jifeiMenu[12]);
    // The Start button (green) is drawn where it stands.
    assertEquals(0xFF2E7D32, driver.pixel(200, 530));
    driver.savePng("menu");
  }
}
