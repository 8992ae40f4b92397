/*
 * Runs a 6 by 6 egg-chaining board: touch input builds a chain of adjacent same-kind eggs, and a
 * release or a tool queues cells for clearing. Chains and tool targets share uplist as {row, col}
 * pairs. pointPressed and pointMove fill it; pointReleased, clearCell or randomSixCell set
 * releasedTime and bloomTime and lock input with isTriming. logic then pops entries from the front
 * at a pace chosen by skillType. At bloomTime, trim detaches eggs above gaps and sets isFlush, and
 * each later logic call runs eggsLogic and flushTopEggs until every cell holds an egg again. paint
 * draws the board clipped to its area, then effects, the grade banner and the state overlay, whose
 * frame counters advance per paint call.
 */
package com.cl.ddt.main;

import android.annotation.SuppressLint;

import com.cl.ddt.cl.CLEffect;
import com.cl.ddt.config.Config;
import com.cl.ddt.obj.AObject;
import com.cl.ddt.tool.Alg;
import com.cl.ddt.tool.Tools;
import com.elrezo.ddt3.DebugCode;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.lcdui.Graphics;

@SuppressLint("UseSparseArrays")
public class GameMap {

	/**
	 * Modes for the overlay drawn by paintLogic; setState restarts its frame counter.
	 */
	public static final byte STATE_NORMAL = 0;// 常规状态
	public static final byte STATE_TIME_ADDER = 1;
	public static final byte STATE_CUBE = 2;
	public static final byte STATE_SHOW_GRADE = 3;
	public static final byte STATE_SHOW_COUNTDOWN = 4;

	/**
	 * Board size in pixels, which is six 90-pixel cells each way.
	 */
	private static final int W = 540;
	private static final int H = 540; // 游戏可视区域的宽高

	// skill类型
	public static final byte SKILL_BOMB = 1;
	public static final byte SKILL_HAMMER = 2;
	public static final byte SKILL_FAN = 3;

	public static final int CELL_W = 90;
	public static final int CELL_H = 90;

	public static final byte ROW_NUM = 6;
	public static final byte COL_NUM = 6;

	/**
	 * Screen position of the board's top-left corner; eggs above topY fall outside the clip set in
	 * paint.
	 */
	public static final int topX = 0;
	public static final int topY = 220;

	/**
	 * Kind of the chain being drawn, -1 when there is none; pointPressed only starts a chain while
	 * it is -1.
	 */
	public int curColor = -1;

	public int state = STATE_NORMAL;
	/**
	 * Frames since setState, advanced in paintLogic, so overlay timing follows paint calls.
	 */
	private int logicTime = 0;
	private int gradeTime = -1;

	/**
	 * Banner index 0..4 picked from chain length in pointReleased, -1 when none.
	 */
	private int gradeType = -1;

	/**
	 * Number shown by STATE_SHOW_COUNTDOWN; 0 ends that state at once.
	 */
	public int countdown = -1;
	/**
	 * Number of egg kinds dealt; above 6, a window of six kinds offset by kindNum - 6 is used.
	 */
	public int kindNum = 3;

	/**
	 * Set when a clear is queued; blocks new chains and tools until eggsLogic resets it.
	 */
	public boolean isTriming = false;
	/**
	 * True while eggs fall to refill the board; eggsLogic clears it only once every cell holds an
	 * egg, so while it is false every cell has an egg.
	 */
	public boolean isFlush = false;

	/**
	 * Game logic tick at which the queued clear ends and trim runs; logic tests it with ==.
	 */
	public int bloomTime = -1;
	private int releasedTime = -1;
	/**
	 * -1 for a drawn chain, otherwise the tool whose pacing logic applies.
	 */
	private byte skillType = -1;

	/**
	 * Reward earned by a long chain, given to a random egg without an effect at bloomTime; -1 when
	 * none.
	 */
	public int effType = -1;

	/**
	 * Indexed [row][col]; a cell whose egg is null is a gap.
	 */
	public Cell[][] cells;
	/**
	 * Every egg, settled or falling; cells only point at the settled ones.
	 */
	public ArrayList<Egg> eggs;

	/**
	 * Entries are {row, col} in selection order; logic pops from the front.
	 */
	public ArrayList<int[]> uplist; // 保存选中的矩阵索引

	/**
	 * Link sprites between consecutive chain cells, one fewer than uplist entries while drawing.
	 */
	private ArrayList<AObject> cableList;

	/**
	 * An entry whose effType has become -1 is finished and is dropped in logic.
	 */
	private ArrayList<FlyToolEff> flyEffList;
	private ArrayList<CLEffect> toolEff;

	/**
	 * Builds every Cell once with its own indices; reFresh later resets them rather than replacing
	 * them.
	 */
	public GameMap() {
		DebugCode.logic2();
		cells = new Cell[ROW_NUM][COL_NUM];
		for (byte i = 0; i < cells.length; i++) {
			for (byte j = 0; j < cells[0].length; j++) {
				cells[i][j] = new Cell(i, j);
			}
		}
		eggs = new ArrayList<Egg>(36);
		uplist = new ArrayList<int[]>();
		cableList = new ArrayList<AObject>();
		flyEffList = new ArrayList<FlyToolEff>();
		toolEff = new ArrayList<CLEffect>();
	}

	public void setState(int x) {
		DebugCode.logic1();
		DebugCode.logic4();
		logicTime = 0;
		this.state = x;
	}

	/**
	 * Sends the front uplist egg's effect, if it has one in 0..3, flying to an x of h * 100 + 70
	 * at y 815; for example effect 2 flies to x 270. Callers run it before removing that entry.
	 */
	public void addEff() {
		int ii = uplist.get(0)[0];
		int jj = uplist.get(0)[1];
		int h = cells[ii][jj].egg.getEffType();
		if (h > -1 && h < 4) {
			FlyToolEff flyEff = new FlyToolEff(h, cells[ii][jj].getCentreX(),
					cells[ii][jj].getCentreY(), h * 100 + 70, 815, 6);
			flyEffList.add(flyEff);
		}
	}

	/**
	 * Picks random cells until one holds an egg with no effect, then flies effType + 10 from the
	 * front chain cell to it; uplist must not be empty.
	 */
	public void addEffToRandomEgg() {
		if (effType != -1) {
			int ii;
			int jj;
			int iii = uplist.get(0)[0];
			int jjj = uplist.get(0)[1];
			while (true) {
				ii = Tools.getRandomInt(ROW_NUM);
				jj = Tools.getRandomInt(COL_NUM);
				if (cells[ii][jj].egg != null
						&& cells[ii][jj].egg.getEffType() == -1) {
					break;
				}
			}
			FlyToolEff flyEff = new FlyToolEff(effType + 10,
					cells[iii][jjj].getCentreX(), cells[iii][jjj].getCentreY(),
					cells[ii][jj].getCentreX(), cells[ii][jj].getCentreY(), 8);
			flyEffList.add(flyEff);
		}
	}

	/**
	 * Runs once per game tick: pops queued cells until bloomTime, then at bloomTime hands out
	 * effType and calls trim, then prunes finished effects and drives the refill while isFlush is
	 * set.
	 */
	public void logic() {
		// Ticks left before bloomTime; popping stops once this reaches 0 or the queue empties.
		int timeTemp = bloomTime - Game.myGame.getLogicTime();
		if (timeTemp > 0 && !uplist.isEmpty()) {
			int timer = Game.myGame.getLogicTime() - releasedTime;
			if (skillType == -1) {
				// A drawn chain pops one cell every other tick; bloomTime leaves 2 ticks per cell
				// plus 20, so a 5-cell chain pops at timer 1, 3, 5, 7 and 9 of 30.
				if (timer % 2 == 1) {
					cells[uplist.get(0)[0]][uplist.get(0)[1]].egg.setState(Egg.STATE_BLOOM);

					addEff();
					uplist.remove(0);
					if (uplist.isEmpty()) {
						// Starting gradeTime at 0 makes paintGrade show the banner chosen in
						// pointReleased.
						gradeTime = 0;
						Game.myGame.playSound(MusicSound.SOUND_ALL_CLEAN_INDEX);
					}

					// Each pop also drops the oldest link, so links vanish along with the chain.
					if (!cableList.isEmpty()) {
						cableList.remove(0);
						cableList.trimToSize();
					}
				}

			} else if (skillType == SKILL_BOMB) {
				// The bomb pops one cell on each of timer 0 and 1, then up to four on each even
				// tick.
				if (timer <= 1) {
					cells[uplist.get(0)[0]][uplist.get(0)[1]].egg.setState(Egg.STATE_BOMB);
					addEff();
					uplist.remove(0);
				} else if (timer % 2 == 0) {
					for (int i = 0; i < 4 && !uplist.isEmpty(); i++) {
						cells[uplist.get(0)[0]][uplist.get(0)[1]].egg
								.setState(Egg.STATE_BOMB);
						addEff();
						uplist.remove(0);
					}
				}
			} else if (skillType == SKILL_HAMMER) {
				// The hammer paces on remaining time: bloomTime is 50 ticks ahead, so hits land at
				// 46, 41, 36, 31, 26 and 21 ticks left, one per queued cell.
				if (timeTemp % 5 == 1) {
					int ii = uplist.get(0)[0];
					int jj = uplist.get(0)[1];
					cells[ii][jj].egg.setState(Egg.STATE_beaten);
					FlyToolEff flyEff = new FlyToolEff(100,
							cells[ii][jj].getCentreX(),
							cells[ii][jj].getCentreY() - 180,
							cells[ii][jj].getCentreX(),
							cells[ii][jj].getCentreY(), 6);
					flyEffList.add(flyEff);
					addEff();
					uplist.remove(0);
				}
			} else if (skillType == SKILL_FAN) {
				// The fan queues a single cell, so it pops on the first tick together with a
				// one-shot wind animation.
				int ii = uplist.get(0)[0];
				int jj = uplist.get(0)[1];
				cells[ii][jj].egg.setState(Egg.STATE_flap);
				CLEffect wind = new CLEffect(Game.myGame.getImages("wind", 10));
				wind.setXY(cells[ii][jj].getCentreX(), cells[ii][jj]
						.getCentreY());
				wind.setActionCountNum(1);
				wind.setActStart();
				toolEff.add(wind);
				addEff();
				uplist.remove(0);
			}
			uplist.trimToSize();
		}

		// Needs logic to run on the exact tick; trim also raises isFlush to start the refill.
		if (Game.myGame.getLogicTime() == bloomTime) {
			if (effType != -1) {
				int ii;
				int jj;
				while (true) {
					ii = Tools.getRandomInt(ROW_NUM);
					jj = Tools.getRandomInt(COL_NUM);
					if (cells[ii][jj].egg != null
							&& cells[ii][jj].egg.getEffType() == -1) {
						break;
					}
				}
				cells[ii][jj].egg.setEffType(effType);
				effType = -1;
			}
			skillType = -1;
			trim();
		}
		int i = 0;

		if (!toolEff.isEmpty()) {
			// Stepping i back after a removal keeps the next element from being skipped.
			for (; i < toolEff.size(); i++) {
				if (toolEff.get(i).isActionOver()) {
					toolEff.remove(i);
					i--;
				}
			}
			toolEff.trimToSize();
		}
		if (!flyEffList.isEmpty()) {
			for (i = 0; i < flyEffList.size(); i++) {
				if (flyEffList.get(i).effType == -1) {
					flyEffList.remove(i);
					i--;
				}
			}
			flyEffList.trimToSize();
		}
		// Refill phase: move and settle falling eggs, then top up any column whose top slot is
		// empty.
		if (isFlush) {
			eggsLogic();
			flushTopEggs();
		}
	}

	/**
	 * Ends a clear by dropping dead eggs from the list and turning every egg above a gap into a
	 * falling egg.
	 */
	public void trim() {
		isFlush = true;
		for (int i = 0; i < eggs.size(); i++) {
			Egg temp = eggs.get(i);
			if (temp.getState() == Egg.STATE_DIE) {
				// Removes the same object just read, and i-- re-checks the element that slid into
				// this index.
				eggs.remove(temp);
				i--;
			}
		}
		// Row 0 is skipped since nothing sits above it. Any gap detaches every egg above it in
		// that column and sets them falling (STATE_DROP) until eggsLogic places them again.
		for (int i = ROW_NUM - 1; i > 0; i--) {
			for (int j = 0; j < COL_NUM; j++) {
				if (cells[i][j].egg == null) {
					for (int i1 = i - 1; i1 >= 0; i1--) {
						if (cells[i1][j].egg != null) {
							cells[i1][j].egg.setState(Egg.STATE_DROP);
							cells[i1][j].egg = null;
						}
					}
				}
			}
		}
	}

	/**
	 * Deals a full board of 36 falling eggs, either from aArray indexed [row][col] or at random.
	 */
	public void flushAllEggs(int[][] aArray) {
		for (int i = 0; i < ROW_NUM; i++) {
			for (int j = 0; j < COL_NUM; j++) {
				int kind = 0;
				if (aArray != null) {
					kind = aArray[i][j];
				} else {
					// At 6 kinds or fewer the random kind is taken straight from
					// getRandomInt(kindNum); above 6 it is offset, so kindNum 8 gives
					// getRandomInt(6) + 2.
					if (kindNum <= 6) {
						kind = Tools.getRandomInt(kindNum);

					} else {
						kind = kindNum - 6 + Tools.getRandomInt(6);
					}
				}

				// Column j is centred at x = 45 + 90j and row i starts (i + 1/2) cells above topY,
				// so the board is stacked above the visible area and falls in; for example row 2
				// starts at y 220 - 225 = -5.
				Egg egg = new Egg(topX + (j * 2 + 1) * CELL_W / 2, topY
						- (i * 2 + 1) * CELL_H / 2, kind);
				egg.setState(Egg.STATE_DROP);
				eggs.add(egg);
			}
		}

	}

	/**
	 * Finds which columns already have an egg in the band just above and below topY and spawns one
	 * falling egg centred half a cell above topY for each column that has none.
	 */
	public void flushTopEggs() {
		int[] aInt = new int[ROW_NUM];
		int k = 0;
		for (int i = 0; i < eggs.size(); i++) {
			Egg egg = eggs.get(i);
			if (egg.getRelativeY(topY) <= (CELL_H / 2)
					&& egg.getRelativeY(topY) > (-CELL_H / 2)) {
				// Records the column index of each egg in the band.
				aInt[k++] = egg.getRelativeX(topX) / CELL_W;
			}
		}
		for (int j = 0; j < ROW_NUM; j++) {
			boolean isExist = false;
			for (int p = 0; p < k; p++) {
				if (j == aInt[p]) {
					isExist = true;
					break;
				}
			}
			if (!isExist) {
				int kind = 0;
				if (kindNum <= 6) {
					kind = Tools.getRandomInt(kindNum);
				} else {
					kind = kindNum - 6 + Tools.getRandomInt(6);
				}
				Egg egg = new Egg(topX + j * CELL_W + CELL_W / 2, topY
						- (CELL_H / 2), kind);
				egg.setState(Egg.STATE_DROP);
				eggs.add(egg);
			}

		}
	}

	/**
	 * Advances each egg and settles those that land, then keeps isFlush set while any cell is
	 * still empty.
	 */
	public void eggsLogic() {
		boolean isFull = true;
		for (int i = 0; i < eggs.size(); i++) {
			Egg egg = eggs.get(i);
			egg.logic();
			if (egg.getState() == Egg.STATE_DROP && checkCollision(egg)) {
				egg.collisionTimes++;
				// The first contact lifts the egg 10 px; only the second contact settles it
				// (STATE_STOP) into the cell under it.
				if (egg.collisionTimes == 1) {
					egg.setXY(egg.getX(), egg.getY() - 10);
				} else {
					egg.setState(Egg.STATE_STOP);
					// Row and column come from the egg's position, which checkCollision has
					// already snapped to a cell centre.
					cells[egg.getRelativeY(topY) / CELL_H][egg
							.getRelativeX(topX)
							/ CELL_W].setEgg(egg);
				}
			}
		}
		// The break only leaves the inner loop, but any gap found is enough to keep refilling.
		for (int i = 0; i < cells.length; i++) {
			for (int j = 0; j < cells[0].length; j++) {
				if (cells[i][j].egg == null) {
					isFull = false;
					break;
				}
			}
		}
		this.isFlush = !isFull;
		// Clearing isTriming here lets input resume, though the input handlers still wait for
		// isFlush to be false.
		if (isTriming) {
			isTriming = false;

		}

	}

	/**
	 * Reports whether a falling egg has landed on the bottom row or on an egg below it, snapping
	 * its y to a cell centre when it has.
	 */
	public boolean checkCollision(Egg egg) {
		// Above the bottom row's centre (495 pixels below topY) it checks for support; at or past
		// it, the egg rests on the floor.
		if (egg.getRelativeY(topY) <= (H - CELL_H / 2)) {
			for (int i = 0; i < eggs.size(); i++) {
				Egg other = eggs.get(i);
				if (!other.equals(egg)) {
					// Exact x equality works because every egg is spawned at a column centre.
					if (other.getX() == egg.getX()) {
						// Only eggs that are settled or have already bounced once count as
						// support, so two eggs falling together do not stop each other.
						if (other.getState() != Egg.STATE_DROP
								|| other.collisionTimes != 0) {
							if (other.getY() > egg.getY()
									&& other.getY() < egg.getY() + CELL_H) {
								// Rounds down to the cell the egg is in and centres it; an egg 130
								// pixels below topY lands at 90 + 220 + 45 = 355.
								egg.setXY(egg.getX(), egg.getRelativeY(topY)
										/ CELL_H * CELL_H + topY + CELL_H / 2);
								return true;
							}
						}
					}

				}

			}
			return false;
		} else {
			// Bottom row centre: 540 + 220 - 45 = 715.
			egg.setXY(egg.getX(), H + topY - CELL_H / 2);
			return true;
		}
	}

	/**
	 * Resets chain, skill, grade and overlay state; eggs, cells, effType and isFlush are left as
	 * they are.
	 */
	public void cleanParam() {
		this.skillType = -1;
		this.gradeType = -1;
		isTriming = false;
		countdown = -1;
		gradeTime = -1;
		state = STATE_NORMAL;
		releasedTime = -1;
		curColor = -1;
		bloomTime = -1;
		uplist.clear();
		this.cableList.clear();
	}

	/**
	 * Starts a new board: empties every cell, deals 36 falling eggs and sets isFlush so logic
	 * refills the grid.
	 */
	public void reFresh(int[][] aArray) {
		this.isFlush = true;
		for (int i = 0; i < ROW_NUM; i++) {
			for (int j = 0; j < COL_NUM; j++) {
				cells[i][j].reset();
			}
		}
		eggs.clear();

		flushAllEggs(aArray);
		cleanParam();

	}

	public void paint(Graphics g) {
		// Clipping to the board hides eggs that are still above topY.
		g.setClip(topX, topY, W, H);
		if (!cableList.isEmpty()) {
			for (int i = 0; i < cableList.size(); i++) {
				cableList.get(i).paint(g);
			}
		}

		// Loose eggs are drawn only during the refill.
		if (isFlush) {
			for (int i = 0; i < eggs.size(); i++) {
				eggs.get(i).paint(g);
			}
		}

		for (int i = 0; i < ROW_NUM; i++) {
			for (int j = 0; j < COL_NUM; j++) {
				cells[i][j].paint(g);
			}
		}
		// Restores the full-screen clip so effects, the banner and overlays can draw outside the
		// board.
		g.setClip(0, 0, Game.screenW, Game.screenH);
		if (!toolEff.isEmpty()) {
			for (int i = 0; i < toolEff.size(); i++) {
				toolEff.get(i).paintEffect(g);
			}
		}
		if (!flyEffList.isEmpty()) {
			for (int i = 0; i < flyEffList.size(); i++) {
				flyEffList.get(i).paint(g);
			}
		}
		paintGrade(g);
		paintLogic(g);
	}

	/**
	 * Called from paint, so the banner advances one frame per paint call.
	 */
	private void paintGrade(Graphics g) {
		// gradeTime is -1 when idle and is set to 0 when the last cell pops. Frames 1-5 rise and
		// grow, 6-16 hold, 17-19 rise and fade, and 20 resets.
		if (gradeTime != -1) {
			gradeTime++;
			if (gradeTime < 6) {
				// Rises 22 pixels a frame while scaling up: by frame 5 it is at y 290 with factor
				// 1.2.
				Tools.drawImage(g, Game.myGame.imgmap.get("grade" + gradeType),
						270, 400 - gradeTime * 22, Config.ANCHOR_HV, 0.2f + 0.2f
								* gradeTime);

			} else if (gradeTime < 17) {
				g
						.drawImage(Game.myGame.imgmap.get("text-eff"
								+ ((gradeTime - 6) % 11)), 270, 325, Config.ANCHOR_HV);
				g.drawImage(Game.myGame.imgmap.get("grade" + gradeType), 270,
						310, Config.ANCHOR_HV);

			} else if (gradeTime < 20) {
				Tools.drawImage(g, Game.myGame.imgmap.get("grade" + gradeType),
						270, 310 - (gradeTime - 16) * 22, Config.ANCHOR_HV, 1 - 0.2f
								* (gradeTime - 16));
			} else {
				gradeTime = -1;
				gradeType = -1;
			}

		}
	}

	/**
	 * Plays the overlay for the current state, returning to STATE_NORMAL when its sequence ends.
	 */
	private void paintLogic(Graphics g) {
		logicTime++;
		switch (state) {
		case STATE_NORMAL:

			break;
		case STATE_TIME_ADDER:
			// Time adder: the clock slides in from x 620 to 270 over frames 1-6, stays there for
			// smoke (frames 7-25), stars (26-50) and a burst (51-70), then slides left and leaves
			// at frame 77.
			if (logicTime < 7) {
				Tools.drawImage(g, Game.myGame.imgmap.get("clock"
						+ logicTime % 25), 690 - logicTime * 70, 490, Config.ANCHOR_HV,
						2 - logicTime * 0.2f, 0);
			} else if (logicTime < 26) {
				g.drawImage(Game.myGame.imgmap.get("smoke" + (logicTime - 7)),
						270, 490, Config.ANCHOR_HV);
				Tools.drawImage(g, Game.myGame.imgmap.get("clock"
						+ logicTime % 25), 270, 490, Config.ANCHOR_HV, 1, 0);
			} else if (logicTime < 51) {
				Tools.drawImage(g, Game.myGame.imgmap.get("clock"
						+ logicTime % 25), 270, 490, Config.ANCHOR_HV, 1, 0);
				// Rotates the star strip along the line between the two given points.
				int sha = Alg.lineAngle(110, 110, 270, 490);
				Tools.drawImage(g, Game.myGame.imgmap.get("stars"
						+ (logicTime - 26)), 190, 300, Config.ANCHOR_HV, 1, sha);
			} else if (logicTime < 71) {
				// The 20 seconds are added on exactly one frame of the sequence.
				if (logicTime == 51) {
					Game.myGame.game_time += 20;
				}
				Tools.drawImage(g, Game.myGame.imgmap.get("clock"
						+ logicTime % 25), 270, 490, Config.ANCHOR_HV, 1, 0);
				g.drawImage(Game.myGame.imgmap.get("star_boom"
						+ (logicTime - 51)), 140, 110, Config.ANCHOR_HV);
			} else if (logicTime < 77) {
				Tools.drawImage(g, Game.myGame.imgmap.get("clock"
						+ logicTime % 25), 280 - (logicTime - 71) * 60,
						490, Config.ANCHOR_HV, 1, 0);
			}

			if (logicTime >= 77) {
				logicTime = 0;
				setState(STATE_NORMAL);
			}
			break;
		case STATE_CUBE:
			// The cube state just holds for 30 frames.
			if (logicTime >= 30) {
				logicTime = 0;
				setState(STATE_NORMAL);
			}
			break;
		case STATE_SHOW_COUNTDOWN:
			if (countdown > 0) {
				// The number slides in from x 486 at frame 1 to 324 at frame 4 while growing from
				// 0.5 to 0.95, holds at 270 for frames 5-11, then slides left and shrinks until
				// frame 16 ends the state.
				if (logicTime < 5) {
					Game.myGame.drawNum(g, "num_time", countdown,
							(int) (540 * (1 - logicTime / 10.0)), 490, Game.ANCHOR_CENTRE,
							0.5f + (logicTime - 1) * 0.15f);
				} else if (logicTime < 12) {
					Game.myGame.drawNum(g, "num_time", countdown, 270, 490, Game.ANCHOR_CENTRE,
							1.1f);
				} else if (logicTime < 16) {
					Game.myGame.drawNum(g, "num_time", countdown,
							270 - (logicTime - 11) * 54, 490, Game.ANCHOR_CENTRE,
							1.2f - (logicTime - 11) * 0.15f);

				} else {
					countdown = -1;
					setState(STATE_NORMAL);
				}
			} else if (countdown == 0) {
				countdown = -1;
				setState(STATE_NORMAL);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Row of the last chain cell, or 0 when the chain is empty.
	 */
	public int getTouch_I() {
		int I = 0;
		if (uplist != null) {
			if (!uplist.isEmpty()) {
				I = uplist.get(uplist.size() - 1)[0];
			}
		}
		return I;
	}

	/**
	 * Column of the last chain cell, or 0 when the chain is empty.
	 */
	public int getTouch_J() {
		int J = 0;
		if (uplist != null) {
			if (!uplist.isEmpty()) {
				J = uplist.get(uplist.size() - 1)[1];
			}
		}
		return J;
	}

	/**
	 * Linear scan of the chain for the cell {I_, J_}.
	 */
	private boolean isInMyList(int I_, int J_) {
		if (uplist != null) {
			if (!uplist.isEmpty()) {
				for (Iterator<int[]> iterator = uplist.iterator(); iterator
						.hasNext();) {
					int[] a = iterator.next();
					if (a[0] == I_ && a[1] == J_) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Queues a tool clear around (i_index, j_index): 1 is the fan on one cell and 10 is the bomb
	 * on that cell's whole row and column. It relies on isFlush being false, which means every
	 * cell holds an egg.
	 */
	public void clearCell(int cell_num, int i_index, int j_index) {
		if (!isFlush && !isTriming) {
			isTriming = true;
			if (cell_num == 1) {
				skillType = SKILL_FAN;
				uplist.add(new int[] { i_index, j_index });
			} else if (cell_num == 10) {
				skillType = SKILL_BOMB;
				cells[i_index][j_index].egg.setState(Egg.STATE_Fright);
				uplist.add(new int[] { i_index, j_index });
				// Adds the cross ring by ring: each step x visits up, right, down and left,
				// skipping cells off the board, so a bomb always queues 1 + 5 + 5 = 11 cells.
				for (int x = 1; x < 6; x++) {
					if (i_index - x >= 0) {
						cells[i_index - x][j_index].egg
								.setState(Egg.STATE_Fright);
						uplist.add(new int[] { i_index - x, j_index });
					}
					if (j_index + x < COL_NUM) {
						cells[i_index][j_index + x].egg
								.setState(Egg.STATE_Fright);
						uplist.add(new int[] { i_index, j_index + x });
					}
					if (i_index + x < ROW_NUM) {
						cells[i_index + x][j_index].egg
								.setState(Egg.STATE_Fright);
						uplist.add(new int[] { i_index + x, j_index });
					}
					if (j_index - x >= 0) {
						cells[i_index][j_index - x].egg
								.setState(Egg.STATE_Fright);
						uplist.add(new int[] { i_index, j_index - x });
					}

				}
			}
			uplist.trimToSize();
			releasedTime = Game.myGame.getLogicTime();
			// A bomb gets 11 + 10 + 15 = 36 ticks and a fan 1 + 1 + 15 = 17.
			bloomTime = releasedTime + uplist.size() + 10 + cell_num + 5;
		}
	}

	/**
	 * Hammer tool: queues six distinct random cells and returns false if a clear or refill is
	 * running.
	 */
	public boolean randomSixCell() {
		if (!isTriming && !isFlush) {
			int I;
			int J;
			isTriming = true;
			for (int i = 0; i < 6; i++) {

				while (true) {
					I = Tools.getRandomInt(ROW_NUM);
					J = Tools.getRandomInt(COL_NUM);
					if (!isInMyList(I, J)) {
						break;
					}
				}
				uplist.add(new int[] { I, J });
			}
			releasedTime = Game.myGame.getLogicTime();
			// 6 * 5 + 20 = 50 ticks, matching the five-tick hammer pacing in logic.
			bloomTime = releasedTime + uplist.size() * 5 + 15 + 5;
			skillType = SKILL_HAMMER;
			return true;
		}
		return false;
	}

	/**
	 * All touch handlers check this first, so dividing by the cell size gives indices 0..5; for
	 * example (100, 400) maps to column 1, row 2.
	 */
	private boolean isPointInMap(int x, int y) {
		return Tools.isPointInRect(x, y, topX, topY, W - 1, W + topY - 1);

	}

	/**
	 * A press with a tool button selected uses that tool on the touched cell; otherwise it starts
	 * a chain there.
	 */
	public void pointPressed(int x, int y) {
		if (!isTriming && curColor == -1) {
			if (isPointInMap(x, y)) {
				if (!isFlush) {
					if (Game.myGame.buttons[1].isSelected()) {
						Game.myGame.buttons[1].setSelected(false);
						// Rows come from y and columns from x, matching cells[row][col].
						clearCell(1, (y - topY) / CELL_H, (x - topX) / CELL_W);
						Game.myGame.props_count[Game.fans]--;
						Game.myGame.playSound(MusicSound.SOUND_FAN_INDEX);

					} else if (Game.myGame.buttons[3].isSelected()) {
						Game.myGame.buttons[3].setSelected(false);
						clearCell(10, (y - topY) / CELL_H, (x - topX) / CELL_W);
						Game.myGame.props_count[Game.boom]--;
						Game.myGame.playSound(MusicSound.SOUND_BOOM_INDEX);

					} else {
						// Here ii holds the column and jj the row; eggs with EFF_eff4 cannot start
						// a chain.
						int ii = (x - topX) / CELL_W;
						int jj = (y - topY) / CELL_H;
						if (cells[jj][ii].egg != null
								&& cells[jj][ii].egg.getEffType() != Egg.EFF_eff4) {
							cells[jj][ii].setState(Cell.STATE_SELECTED);
							uplist.add(new int[] { jj, ii });
							curColor = cells[jj][ii].egg.getKind();
							Game.myGame.playSound(MusicSound.SOUND_SELECT1_INDEX);
						}
					}
				}
			}
		}
	}

	/**
	 * Extends the chain into a neighbouring same-kind cell, including diagonals, or backs up one
	 * step when the finger returns to the second-to-last cell.
	 */
	public void pointMove(int x, int y) {
		DebugCode.logic2();
		if (isPointInMap(x, y)) {
			if (!isTriming) {
				if (!isFlush) {
					int ii = (x - topX) / CELL_W;
					int jj = (y - topY) / CELL_H;
					if (cells[jj][ii].egg != null) {
						if (uplist.isEmpty()) {
							if (cells[jj][ii].egg.getEffType() != Egg.EFF_eff4) {
								cells[jj][ii].setState(Cell.STATE_SELECTED);
								uplist.add(new int[] { jj, ii });
								curColor = cells[jj][ii].egg.getKind();
								Game.myGame.playSound(MusicSound.SOUND_SELECT1_INDEX);
							}
						} else {
							// An egg with EFF_eff4 takes the current colour, so it joins any
							// chain.
							if (cells[jj][ii].egg.getEffType() == Egg.EFF_eff4) {
								cells[jj][ii].egg.setKind(curColor);
							}
							if (cells[jj][ii].egg.getKind() == curColor) {
								// Neighbours are cells at most one row and one column away from
								// the last chain cell.
								if ((Math.abs(jj - getTouch_I()) <= 1)
										&& (Math.abs(ii - getTouch_J()) <= 1)) {
									if (!isInMyList(jj, ii)) {
										int[] a = Cell.getCentreCoordByTwoCell(
												getTouch_I(), getTouch_J(), jj,
												ii);
										AObject cable = new AObject(5, a[0],
												a[1], 0);
										// The third value from getCentreCoordByTwoCell gives the
										// link's direction in 45-degree steps.
										cable.objAngle = a[2] * -45;
										cable.setActionDelay(0, 4);
										cableList.add(cable);
										cells[jj][ii].setState(Cell.STATE_SELECTED);
										uplist.add(new int[] { jj, ii });
										int index = uplist.size() - 1;
										// The sound index rises with chain length, capped at SOUND_SELECT25_TO_N_INDEX.
										if (index > MusicSound.SOUND_SELECT25_TO_N_INDEX) {
											index = MusicSound.SOUND_SELECT25_TO_N_INDEX;
										}
										Game.myGame.playSound(index);
									} else {
										// Returning to the previous cell undoes the last step; any
										// other cell already in the chain is ignored.
										if (uplist.size() > 1
												&& jj == uplist.get(
														uplist.size() - 2)[0]
												&& ii == uplist.get(uplist
														.size() - 2)[1]) {
											cells[getTouch_I()][getTouch_J()]
													.setState(Cell.STATE_NORMAL);
											uplist.remove(uplist.size() - 1);
											// cableList holds one link per pair of neighbours, one
											// fewer than uplist, so once the last cell is dropped,
											// index size-1 is the last link. For example, 4 cells
											// have 3 links; after the drop there are 3 cells and
											// link index 2 goes.
											cableList.remove(uplist.size() - 1);
										}
									}
								}
							}
						}

					}

				}
			}
		}
	}

	/**
	 * Ends a drag: returns 1 after discarding a chain shorter than 3, the chain length after
	 * queueing a clear, or 0 when nothing was held or input was locked.
	 */
	public byte pointReleased(int x, int y) {
		if (!isTriming) {
			if (!uplist.isEmpty()) {
				if (!isFlush) {
					int uplist_size = uplist.size();
					if (uplist_size < 3) {
						for (int i = 0; i < ROW_NUM; i++) {
							for (int j = 0; j < COL_NUM; j++) {
								cells[i][j].setState(Cell.STATE_NORMAL);
							}
						}
						uplist.clear();
						cableList.clear();
						this.curColor = -1;
						return 1;
					}
					this.isTriming = true;
					this.releasedTime = Game.myGame.getLogicTime();
					// Two ticks per cell plus 20, matching the every-other-tick pops in logic.
					bloomTime = releasedTime + uplist.size() * 2 + 15 + 5;
					for (int i = 0; i < uplist.size(); i++) {
						// Later cells in the chain are worth more: a 5-chain adds 0 + 5 + 10 + 15
						// + 20 = 50.
						cells[uplist.get(i)[0]][uplist.get(i)[1]].egg.score += (i * 5);
					}
					// Banner buckets: 3-4 cells give 0, 5-8 give 1, 9-16 give 2, 17-30 give 3 and
					// longer chains give 4.
					if (uplist_size <= 4) {
						gradeType = 0;
					} else if (uplist_size <= 8) {
						gradeType = 1;
					} else if (uplist_size <= 16) {
						gradeType = 2;
					} else if (uplist_size <= 30) {
						gradeType = 3;
					} else {
						gradeType = 4;
					}
					effType = -1;
					// Chains of 8 or more earn a reward effect, better from 12, 16 and 20 cells.
					if (uplist_size >= 20) {
						effType = Egg.EFF_eff3;
					} else if (uplist_size >= 16) {
						effType = Egg.EFF_eff2;
					} else if (uplist_size >= 12) {
						effType = Egg.EFF_eff1;
					} else if (uplist_size >= 8) {
						effType = Egg.EFF_eff0;
					}
					return (byte) uplist.size();
				}
			}
		}
		// Reached on any release that queues no clear, so pointPressed can start a new chain.
		curColor = -1;
		return 0;
	}
}
