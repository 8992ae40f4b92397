/*
 * Stores frame images indexed by action then frame and draws one chosen frame at a point,
 * optionally mirrored, scaled and rotated. init must come first: it sets every array, takes each
 * action's frame count from its row length and starts each delay at 0; destroy clears them again.
 */
package com.cl.ddt.ani;

import com.cl.ddt.config.Config;
import com.elrezo.ddt3.DebugCode;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animation {

	public int actionCount; // 动作个数
	private Image[][] imgs; // 图片
	public int[] actionFrameCount; // 动作帧长
	public int[] actionDelay; // 帧间频率

	public Animation() {
		DebugCode.logic2();
		
	}

	/**
	 * @param img
	 *            各动作的帧图片
	 */
	public void init(Image[][] img) {
		imgs = img;
		actionCount = imgs.length;
		actionFrameCount = new int[actionCount];
		actionDelay = new int[actionCount];
		for (int i = 0; i < actionCount; i++) {
			actionFrameCount[i] = imgs[i].length;
			actionDelay[i] = 0;
		}
	}

	public void setActionDelay(int actionId, int delay) {
		actionDelay[actionId] = delay;
	}

	public void paint(Graphics g, int actionId, int frameIdx, int x, int y,
			boolean isMirror, float zoom, float angle) {
		// 2: 水平镜像, 0: 不变换
		int transform = isMirror ? 2 : 0;
		// actionId and frameIdx must lie within actionCount and actionFrameCount[actionId].
		Image img = imgs[actionId][frameIdx];
		g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x,
				y, Config.ANCHOR_HV, zoom, angle);
	}

	public void destroy() {
		actionCount = 0;
		actionDelay = null;
		actionFrameCount = null;
		imgs = null;
	}
}
