/*
 * Checks the Tools rules the screens depend on, inside the Robolectric sandbox set up by
 * GameTestRunner. Timing uses Robolectric's controllable system clock, so the one-second timer can
 * be stepped to the millisecond. Image loading uses the real app assets, and the drawn strip
 * number is checked by reading single pixels from the Image's private bitmap.
 */
package com.cl.ddt.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import com.cl.ddt.main.Game;
import com.elrezo.ddt3.GameTestRunner;
import com.elrezo.ddt3.MyMIDlet;
import java.lang.reflect.Field;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

/** The rules of Tools that the screens rest on. */
@RunWith(GameTestRunner.class)
public class ToolsTest {

  @Test
  public void pointInRectIsInclusiveWhicheverWayTheCornersCome() {
    // A point on a corner counts as inside, whichever order the two corners are given in.
    assertTrue(Tools.isPointInRect(100, 50, 100, 50, 140, 90));
    assertTrue(Tools.isPointInRect(140, 90, 140, 90, 100, 50));
    // x 141 is one past the right edge, 140.
    assertFalse(Tools.isPointInRect(141, 60, 100, 50, 140, 90));
    assertTrue(Tools.isPointInRectWH(140, 90, new short[] {100, 50, 40, 40}));
    // y 49 is one row above the top edge, which is at y 50.
    assertFalse(Tools.isPointInRect_XYWH(120, 49, new short[] {100, 50, 40, 40}));
  }

  @Test
  public void timerFiresASecondAfterItsLastTickAndNeverInABurst() {
    Tools.initTimer();
    // One millisecond short of a second gives no tick; the next millisecond does.
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(999));
    assertFalse(Tools.timer());
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1));
    assertTrue(Tools.timer());
    assertFalse(Tools.timer());
    // Seconds nobody asked about give one tick, and the next second counts from it.
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(2500));
    assertTrue(Tools.timer());
    assertFalse(Tools.timer());
    // The count restarts from the tick at 2500 ms, so another 1000 ms is needed before the next
    // tick.
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(999));
    assertFalse(Tools.timer());
    ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1));
    assertTrue(Tools.timer());
  }

  @Test
  public void loadImageAddsPngOnlyWhenTheNameHasNoExtension() {
    // Must come before loadImage, which reads the assets through MyMIDlet.midlet.
    Robolectric.buildActivity(MyMIDlet.class);
    // "0.1" ends in a digit, not letters, so it loads as 0.1.png.
    assertEquals(170, Tools.loadImage("0.1").getWidth());
    assertEquals(540, Tools.loadImage("Cover/bg.jpg").getWidth());
    // A missing asset gives null instead of throwing.
    assertNull(Tools.loadImage("no/such/image"));
  }

  @Test
  public void imageNumbersTakeTheirCellsAndAnchor() {
    // Eleven 10 px cells, each filled with its own colour: 0x000000, 0x000001, ... 0x00000a.
    Image strip = Image.createImage(110, 10);
    Graphics sg = strip.getGraphics();
    for (int cell = 0; cell < 11; cell++) {
      // setColor(cell) makes cell 0 colour 0x000000, cell 7 colour 0x000007, and so on. Reading a
      // pixel back gives the opaque form, 0xff000007.
      sg.setColor(cell);
      sg.fillRect(cell * 10, 0, 10, 10);
    }
    Image target = Image.createImage(100, 20);
    Graphics g = target.getGraphics();
    // Width 20 and right edge 100 put '7' at x 80-89 and '-' (cell 10) at x 90-99; the pixels at
    // 85 and 95 fall inside them.
    Tools.drawImageNumber(g, strip, "7-", new int[] {Game.ANCHOR_RIGHT, 100, 10, 0, 0}, 0, 11);
    // Width 10 centred on 50 puts "3" at x 45-54.
    Tools.drawImageNumber(g, strip, "3", new int[] {Game.ANCHOR_CENTRE, 50, 10, 0, 0}, 0, 11);
    assertEquals(0xff000007, pixel(target, 85, 10));
    assertEquals(0xff00000a, pixel(target, 95, 10));
    assertEquals(0xff000003, pixel(target, 50, 10));
    // x 40 lies between the two drawings, so it keeps the target's starting value of 0.
    assertEquals(0, pixel(target, 40, 10));
  }

  private static int pixel(Image image, int x, int y) {
    try {
      // Reads the pixels through Image's private bitmap field by reflection. A missing field makes
      // the test fail with an AssertionError.
      Field bitmap = Image.class.getDeclaredField("bitmap");
      bitmap.setAccessible(true);
      return ((Bitmap) bitmap.get(image)).getPixel(x, y);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
