/*
 * Drives MyMIDlet through its real Robolectric lifecycle, so tests can act as a player. Each frame
 * runs the main looper's queued tasks and then draws the game view into an offscreen bitmap, which
 * pixel and savePng then read. Touches are given in the game's 540x960 coordinates and scaled to
 * the view's pixels; keys go through the activity. Private game state is read and set by
 * reflection. start must come first, and playLevel builds on it.
 */
package com.elrezo.ddt3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.cl.ddt.main.Game;
import com.cl.ddt.main.MusicSound;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs MyMIDlet as a user would: the real activity lifecycle, frames rendered through the game
 * view, touches given in the game's 540x960 coordinates and sent to the view in its own pixels,
 * keys through the activity.
 */
class GameDriver {

  final ActivityController<MyMIDlet> controller;
  final MyMIDlet midlet;
  final Game game;
  private final Bitmap screen;
  /** What earlier starts in this process left in MusicSound's static fields. */
  private final Object earlierPool = get(MusicSound.class, "soundPool");
  private final Object earlierSounds = get(MusicSound.class, "soundMap");

  private GameDriver() {
    controller = Robolectric.buildActivity(MyMIDlet.class).setup();
    midlet = controller.get();
    game = midlet.curGame;
    // Sized to the view's own pixels, not to 540x960; pixel() scales game coordinates down to it.
    screen = Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888);
  }

  /** Starts the app and renders frames until the main menu shows. */
  static GameDriver start() {
    GameDriver driver = new GameDriver();
    driver.waitForState(Game.GST_MENU);
    driver.frames(10);
    return driver;
  }

  /**
   * Starts the app with the lesson already done, opens the level map and plays level 0 from it,
   * then switches to the given level as the game does when Continue is pressed.
   */
  static GameDriver playLevel(int level) {
    GameDriver driver = start();
    set(driver.game, "isFirstGame", false);
    driver.openLevelSelect();
    driver.playFirstLevel();
    if (level != 0) {
      set(driver.game, "cur_level", level);
      driver.game.loadLevel(level);
    }
    driver.settle();
    return driver;
  }

  /** From the menu: Start, then the level map once it has loaded. */
  void openLevelSelect() {
    tap(270, 530);
    waitForState(Game.GST_SELECT_LEVEL);
    frames(2);
  }

  /** From the level map: taps level 0 and waits until it plays. */
  void playFirstLevel() {
    // lvPoints are map coordinates; subtracting the camera's y turns the level's y into a screen
    // y.
    tap(Game.lvPoints[0][0], Game.lvPoints[0][1] - game.camera.getY());
    waitForState(Game.GST_GAMERUN);
  }

  /** Renders frames until the board has stopped falling and popping and the bars have slid in. */
  void settle() {
    frames(12);
    // Capped at 300 frames, so a board that never settles ends the wait instead of hanging. No
    // assert follows, so a later check is what reports it.
    for (int i = 0; i < 300 && (game.gameMap.isFlush || game.gameMap.isTriming); i++) {
      frames(1);
    }
    frames(2);
  }

  /** Lays out a known board, rows from the top, and lets it fall into place. */
  void setBoard(int[][] rows) {
    // Eggs fall in from above, so the first row given to reFresh ends at the bottom.
    int[][] bottomUp = new int[6][];
    for (int i = 0; i < 6; i++) {
      // Example: rows[5], the bottom row as given, becomes bottomUp[0] and is the first row passed
      // to reFresh.
      bottomUp[i] = rows[5 - i];
    }
    game.gameMap.reFresh(bottomUp);
    settle();
  }

  /** The game coordinates of a board cell's centre. */
  static int[] cell(int row, int col) {
    // Cells are 90 px square with row 0 centred at y 265. For example, cell(3, 4) is {405, 535}.
    return new int[] {col * 90 + 45, row * 90 + 265};
  }

  /** Renders n frames, running what the main looper has queued before each. */
  void frames(int n) {
    for (int i = 0; i < n; i++) {
      // Runs posted work such as state changes before the frame is drawn, so each frame shows
      // their results.
      shadowOf(Looper.getMainLooper()).idle();
      game.draw(new Canvas(screen));
    }
  }

  /** Renders frames until the game is in that state, giving loader threads time to finish. */
  void waitForState(int state) {
    // Up to 2000 frames with 5 ms of real sleep each, about 10 s of wall time, for loader threads
    // that do not run on the looper.
    for (int i = 0; i < 2000 && game.curState != state; i++) {
      frames(1);
      sleep(5);
    }
    assertTrue("state " + state + " not reached, at " + game.curState, game.curState == state);
  }

  /** This start's sound pool, once the thread that loads the sounds has loaded them all. */
  SoundPool sounds() {
    // Waits up to about 5 s of real time for the loading thread.
    for (int i = 0; i < 1000 && !soundsLoaded(); i++) {
      sleep(5);
    }
    assertTrue("sounds not loaded", soundsLoaded());
    return get(MusicSound.class, "soundPool");
  }

  private boolean soundsLoaded() {
    Map<?, ?> loaded = get(MusicSound.class, "soundMap");
    // Compared by identity: both the pool and the map must be new objects, and the map must hold
    // every name in SOUND_NAME.
    return get(MusicSound.class, "soundPool") != earlierPool && loaded != earlierSounds
        && loaded.size() == MusicSound.SOUND_NAME.length;
  }

  /** Moves the game clock on, as the time passing between frames does. */
  void advanceSeconds(int seconds) {
    // Advances Robolectric's clock and runs the looper tasks that fall due along the way.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
  }

  void press(int x, int y) {
    send(MotionEvent.ACTION_DOWN, x, y);
  }

  void move(int x, int y) {
    send(MotionEvent.ACTION_MOVE, x, y);
  }

  void release(int x, int y) {
    send(MotionEvent.ACTION_UP, x, y);
  }

  /** A tap at game coordinates, followed by one frame. */
  void tap(int x, int y) {
    press(x, y);
    release(x, y);
    frames(1);
  }

  /** A drag through the given game points, pressing on the first and releasing on the last. */
  void drag(int[]... points) {
    press(points[0][0], points[0][1]);
    for (int i = 1; i < points.length; i++) {
      move(points[i][0], points[i][1]);
    }
    int[] last = points[points.length - 1];
    release(last[0], last[1]);
  }

  void key(int keyCode) {
    midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    midlet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    frames(1);
  }

  private void send(int action, int x, int y) {
    // Rounds up so that the game's own rounding down lands on (x, y) or just past it.
    float vx = (float) Math.ceil(x * (double) game.getWidth() / 540);
    float vy = (float) Math.ceil(y * (double) game.getHeight() / 960);
    long now = SystemClock.uptimeMillis();
    MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
    game.dispatchTouchEvent(event);
    event.recycle();
  }

  /** The colour of the game pixel (x, y) as last rendered. */
  int pixel(int x, int y) {
    // Integer division maps the game point to the screen pixel at or just before it.
    return screen.getPixel(x * screen.getWidth() / 540, y * screen.getHeight() / 960);
  }

  File savePng(String name) throws IOException {
    // Relative to the working directory the tests run in; mkdirs creates the folder on first use.
    File file = new File("target/screens/" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      screen.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Reads a field the game keeps to itself. */
  @SuppressWarnings("unchecked")
  static <T> T get(Object owner, String name) {
    try {
      Field field = field(owner, name);
      // When owner is a Class the field is static, so it is read with a null receiver.
      return (T) field.get(owner instanceof Class ? null : owner);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  static void set(Object owner, String name, Object value) {
    try {
      field(owner, name).set(owner instanceof Class ? null : owner, value);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  private static Field field(Object owner, String name) throws NoSuchFieldException {
    Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
    // getDeclaredField looks only in the class itself, so a field inherited from a superclass is
    // not found and causes a NoSuchFieldException.
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    return field;
  }

  static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // Sets the interrupt flag again so that callers further up can still see the interrupt.
      Thread.currentThread().interrupt();
    }
  }
}
