/*
 * Lays out a scrollable set of touch buttons inside the rectangle edgBlock (x, y, width, height)
 * and turns pointer input into a selected item index. Two strip layouts scroll item by item along
 * one row or column; two grid layouts, the map types, hold rowNum by colNum items per page and
 * scroll a whole block width or height per page. A gesture runs pointPressed, then any number of
 * pointMove calls that drag offsetX or offsetY, then pointReleased, which snaps the offset and
 * returns the tapped index or -1. getPaintItems turns the same offsets into the item rectangles
 * that paint and callers draw from.
 */
package com.cl.ddt.cl;

import com.cl.ddt.tool.Tools;
import com.elrezo.ddt3.DebugCode;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CLBtList {

	public static final int TYPE_LIST_HCENTER = 0;// 水平排列，水平拖动
	public static final int TYPE_LIST_VCENTER = 1; // 垂直排列，垂直拖动
	public static final int TYPE_LIST_H_MAP = 2;// 水平地图选择
	public static final int TYPE_LIST_V_MAP = 3;// 垂直地图选择

	public int curPressX;// 按下时点X
	public int curPressY;// 按下时点Y
	private int startX;// 开始显示的X
	private int startY;// 开始显示的Y
	private int spaceW = 60;// 上下左右item之间的距离
	private int spaceH = 60;// 上下左右item之间的距离
	private int pointW = 60;// 指示点的宽度
	private int pointH = 60;// 指示点的高度
	private int colNum;
	private int rowNum;
	private int btItemAllSize;// 全部的按钮建项目个数
	/**
	 * No map branch changes it; initBtList and resetList set it to 0.
	 */
	private int pageStartIndex;// 当前起始编号

	private int curPreMoveX;// 当前前一个点的X坐标
	private int curPreMoveY;// 当前前一个点的Y坐标
	public int listType;
	/**
	 * Visible area as {x, y, width, height}: it clips painting, bounds presses, and its width or
	 * height is the distance between map pages.
	 */
	public short[] edgBlock;
	public int moveDis;	// 拖动距离
	/**
	 * Goes negative as content scrolls left; a strip at rest sits at -pageStartIndex * spaceW and
	 * a map page at -pageIndex * edgBlock[2].
	 */
	public int offsetX; // 水平方向上的拖动距离
	public int offsetY; // 垂直方向上的拖动距离
	/**
	 * Selected slot, counted from the first visible item on a strip or from the first item of the
	 * current page on a map.
	 */
	private int screenIndex;

	public int pageNum = 1; // 总页数。在水平或垂直地图显示比较有用
	public int pageIndex = 0; // 当前所在页。在水平或垂直地图显示比较有用
	private int onePageNum; // 单页能放下的项目个数
	private int endPageItemNum; // 最后一页的项目个数
	private Image[] imgBar = null; // 进度条或翻页图片
	public String[] strBtNames = null; // 按钮的文字

	private boolean isInBlockPressed = false; //true:表示按下的是在有效区域

	private CLBtList() {
		DebugCode.logic2();
		
	}

	public static CLBtList initBtList(int _type, short[] _edgBlock, int allSize,
			int _rowNum, int _colNum) {
		DebugCode.logic4();
		CLBtList btlist = new CLBtList();
		btlist.setType(_type);
		btlist.screenIndex = 0;
		btlist.pageStartIndex = 0;
		btlist.setBlockEdg(_edgBlock);
		btlist.btItemAllSize = allSize;
		// setType runs first and btItemAllSize is set before this call, because setRowCol switches
		// on listType and, for map types, divides the item count into pages.
		btlist.setRowCol(_rowNum, _colNum);
		return btlist;
	}

	public void resetList(int allSize, int _onePageNum, String[] names) {
		DebugCode.logic2();
		screenIndex = 0;
		pageStartIndex = 0;
		offsetX = 0;
		offsetY = 0;
		moveDis = 0;
		btItemAllSize = allSize;
		onePageNum = _onePageNum;
		// Rounds up: 7 items at 3 per page give 2 full pages plus 1, so pageNum 3 and
		// endPageItemNum 1; _onePageNum must not be 0, and rowNum and colNum keep their earlier
		// values.
		pageNum = btItemAllSize / onePageNum;
		pageNum = (btItemAllSize % onePageNum == 0) ? pageNum : (pageNum + 1);
		endPageItemNum = btItemAllSize % onePageNum;
		pageIndex = 0;
		setNames(names);
	}

	public void setBlockEdg(short[] _edgBlock) {
		this.edgBlock = _edgBlock;
	}

	public short[] getBlockEdg() {

		return edgBlock;
	}

	public void setNames(String[] names) {
		strBtNames = names;
	}

	public void setProgressBar(Image[] _imgBar) {
		imgBar = _imgBar;
	}

	public void setType(int _type) {
		this.listType = _type;
	}

	private void setRowCol(int _rowNum, int _colNum) {
		pageIndex = 0;
		rowNum = _rowNum;
		colNum = _colNum;
		onePageNum = colNum * rowNum;

		// Strip types fold the grid into one row or column of rows*cols items; map types keep the
		// grid and count pages, e.g. 10 items at 2x3 give pageNum 2 and endPageItemNum 4, where 0
		// means the last page is full.
		switch (listType) {
		case TYPE_LIST_HCENTER:
			rowNum = 1;
			colNum = onePageNum;
			break;
		case TYPE_LIST_VCENTER:
			rowNum = onePageNum;
			colNum = 1;
			break;
		case TYPE_LIST_H_MAP:
		case TYPE_LIST_V_MAP:
			pageNum = btItemAllSize / onePageNum;
			pageNum = (btItemAllSize % onePageNum == 0) ? pageNum
					: (pageNum + 1);
			endPageItemNum = btItemAllSize % onePageNum;
			break;

		default:
			break;
		}
	}

	public void setFirstItemPosition(int _startX, int _startY) {
		this.startX = _startX;
		this.startY = _startY;
	}

	public void setItemSpace(int _spaceW, int _spaceH) {
		this.spaceW = _spaceW;
		this.spaceH = _spaceH;
	}

	public void setPointRect(int _pointW, int _pointH) {
		this.pointW = _pointW;
		this.pointH = _pointH;
	}

	public void setScreenIndex(int _index) {
		screenIndex = _index;
	}

	public int getScreenIndex() {
		return screenIndex;
	}

	public void setIndex(int _index) {
		switch (listType) {
		case TYPE_LIST_HCENTER:
		case TYPE_LIST_VCENTER:
			this.pageStartIndex = _index;
			screenIndex = 0;
			// Keeps a full page visible at the end: 10 items, 4 per page and index 8 give
			// pageStartIndex 6 and screenIndex 2. A list shorter than a page starts at 0.
			if (pageStartIndex + onePageNum > btItemAllSize) {
				pageStartIndex = Math.max(0, btItemAllSize - onePageNum);
				screenIndex = _index - pageStartIndex;
			}
			offsetY = pageStartIndex * spaceH * -1;
			offsetX = pageStartIndex * spaceW * -1;
			break;
		case TYPE_LIST_H_MAP:
			// Example: 6 per page and index 7 give pageIndex 1, screenIndex 1 and an offsetX of
			// minus one block width.
			pageIndex = _index / onePageNum;
			screenIndex = _index % onePageNum;
			offsetX = pageIndex * edgBlock[2] * -1;
			break;
		case TYPE_LIST_V_MAP:
			pageIndex = _index / onePageNum;
			screenIndex = _index % onePageNum;
			offsetY = pageIndex * edgBlock[3] * -1;
			break;

		default:
			break;
		}
	}

	public int getIndex() {
		// For strips pageIndex stays 0 and for maps pageStartIndex stays 0, unless listType is
		// changed between uses.
		return pageIndex * onePageNum + pageStartIndex + screenIndex;
	}

	public int getSize() {
		return btItemAllSize;
	}

	public void pointPressed(int x, int y) {
		// A press outside edgBlock disables the gesture: pointMove then does nothing and
		// pointReleased returns -1.
		isInBlockPressed = true;
		if (!Tools.isPointInRect_XYWH(x, y, edgBlock)) {
			isInBlockPressed = false;
		}
		curPressX = x;
		curPressY = y;
        // The previous point starts at the press, so the first moveDis is measured from there.
        curPreMoveX = x;
        curPreMoveY = y;
	}

	public void pointMove(int x, int y) {
		if (isInBlockPressed) {
			switch (listType) {
			case TYPE_LIST_HCENTER:
				// Dragging starts only once the pointer is more than 10 pixels from the press and
				// only when items exceed one page; moveDis is the step since the last move, so
				// offsetX accumulates the drag.
				if (Math.abs(x - curPressX) > 10 && btItemAllSize > onePageNum) {
					moveDis = x - curPreMoveX;
					curPreMoveX = x;
					offsetX += moveDis;
					// Overscroll is limited to half the block width past either end; endOff is the
					// offset that shows the last full page.
					if (offsetX > edgBlock[2] / 2) {
						offsetX = edgBlock[2] / 2;
					}
					int endOff = (btItemAllSize - onePageNum) * spaceW * -1;
					if (offsetX < endOff - edgBlock[2] / 2) {
						offsetX = endOff - edgBlock[2] / 2;
					}
					// Division truncates toward zero, so a leftward drag counts a partly hidden
					// item as passed: spaceW 60 and offsetX -90 give -1, then -2, so
					// pageStartIndex 2.
					pageStartIndex = offsetX / spaceW;
					if (x < curPressX) {
						pageStartIndex--;
						if (pageStartIndex <= (btItemAllSize - onePageNum) * -1) {
							pageStartIndex = (btItemAllSize - onePageNum) * -1;
						}
					}
					// A positive offset, overscroll at the start, maps to index 0.
					pageStartIndex = pageStartIndex <= 0 ? Math
							.abs(pageStartIndex) : 0;
				}
				break;
			case TYPE_LIST_VCENTER:
				if (Math.abs(y - curPressY) > 10 && btItemAllSize > onePageNum) {
					moveDis = y - curPreMoveY;
					curPreMoveY = y;
					offsetY += moveDis;
					if (offsetY > edgBlock[3] / 2) {
						offsetY = edgBlock[3] / 2;
					}
					int endOff = (btItemAllSize - onePageNum) * spaceH * -1;
					if (offsetY < endOff - edgBlock[3] / 2) {
						offsetY = endOff - edgBlock[3] / 2;
					}

					// Same mapping without the leftward step, so offsetY -90 with spaceH 60 gives
					// pageStartIndex 1.
					pageStartIndex = offsetY / spaceH;
					pageStartIndex = pageStartIndex <= 0 ? Math
							.abs(pageStartIndex) : 0;
				}
				break;
			case TYPE_LIST_H_MAP:
				// Map drags only move the view; the page changes in pointReleased.
				if (Math.abs(x - curPressX) > 10 && btItemAllSize > onePageNum) {
					moveDis = x - curPreMoveX;
					curPreMoveX = x;
					offsetX += moveDis;
					if (offsetX > edgBlock[2] / 2) {
						offsetX = edgBlock[2] / 2;
					}
					// Here endOff is the offset of the last page, pageNum - 1 block widths to the
					// left.
					int endOff = (pageNum - 1) * edgBlock[2] * -1;
					if (offsetX < endOff - edgBlock[2] / 2) {
						offsetX = endOff - edgBlock[2] / 2;
					}
				}
				break;
			case TYPE_LIST_V_MAP:
				if (Math.abs(y - curPressY) > 10 && btItemAllSize > onePageNum) {
					moveDis = y - curPreMoveY;
					curPreMoveY = y;
					offsetY += moveDis;
					if (offsetY > edgBlock[3] / 2) {
						offsetY = edgBlock[3] / 2;
					}
					int endOff = (pageNum - 1) * edgBlock[3] * -1;
					if (offsetY < endOff - edgBlock[3] / 2) {
						offsetY = endOff - edgBlock[3] / 2;
					}
				}
				break;

			default:
				break;
			}

		}
	}

	public String getTag() {
		for (int n = 0; n < 67930711; n++) {
			int mode = 76143941;
			if (mode != 43392318 && mode <= 43392318) {
				switch (mode) {
				default:
					break;
				}
			}
		}
		return "dmhnxkmxxxxlqyrcfezxgqjptkjhay";
	}

	public int pointReleased(int x, int y) {
		// Returns -1 for a gesture that started outside edgBlock, for a drag, and for a tap that
		// hits no slot.
		if (!isInBlockPressed) {
			return -1;
		}
		
		switch (listType) {
		case TYPE_LIST_HCENTER:
			if (btItemAllSize > onePageNum) {
				int endOff = (btItemAllSize - onePageNum) * spaceW * -1;
				// Snap: overscroll returns to the nearest end; otherwise a leftward release moves
				// on to the next item boundary and a rightward one back toward zero, so spaceW 60
				// and offsetX -90 give -120 leftward and -60 rightward.
				if (offsetX > 0) {
					offsetX = 0;
					pageStartIndex = 0;
				} else if (offsetX < endOff) {
					offsetX = endOff;
				} else {
					if (x < curPressX) {
						offsetX = (offsetX / spaceW - 1) * spaceW;
						if (offsetX < endOff) {
							offsetX = endOff;
						}
					} else {
						offsetX = (offsetX / spaceW) * spaceW;
					}
				}
				pageStartIndex = Math.abs(offsetX / spaceW);
			}
			// A tap is a release under 10 pixels from the press; slots are tested at fixed screen
			// places from startX, so slot i maps to item pageStartIndex + i, and slots past the
			// last item are skipped.
			if (Math.abs(x - curPressX) < 10) {
				for (int i = 0; i < onePageNum
						&& i < btItemAllSize - pageStartIndex; i++) {
					if (Tools.isPointInRect_XYWH(x, y, new short[] {
							(short) (startX + spaceW * i), (short) startY,
							(short) pointW, (short) pointH })) {
						setScreenIndex(i);
						return getIndex();
					}
				}
			}
			break;
		case TYPE_LIST_VCENTER:
			if (btItemAllSize > onePageNum) {
				int endOff = (btItemAllSize - onePageNum) * spaceH * -1;
				if (offsetY > 0) {
					offsetY = 0;
				} else if (offsetY < endOff) {
					offsetY = endOff;
				} else {
					// Vertical snapping always rounds toward 0, whatever the drag direction.
					offsetY = (offsetY / spaceH) * spaceH;
				}

				pageStartIndex = Math.abs(offsetY / spaceH);
			}
			if (Math.abs(y - curPressY) < 10) {
				for (int i = 0; i < onePageNum
						&& i < btItemAllSize - pageStartIndex; i++) {
					if (Tools.isPointInRect_XYWH(x, y, new short[] {
							(short) startX,
							(short) (startY + spaceH * i), (short) pointW,
							(short) pointH })) {
						setScreenIndex(i);
						return getIndex();
					}
				}
			}
			break;
		case TYPE_LIST_H_MAP:
			// A release 10 or more pixels to the right turns back a page and one more than 10
			// pixels left turns forward, each clamped to the valid pages; a move of exactly -10
			// neither turns the page nor counts as a tap.
			if (x - curPressX >= 10) {
				pageIndex = --pageIndex < 0 ? 0 : pageIndex;
			} else if (x - curPressX < -10) {
				pageIndex = ++pageIndex > pageNum - 1 ? (pageNum - 1)
						: pageIndex;
				// 最后一页不满时，选中项不能超出该页的项目个数
				if (pageIndex == (pageNum - 1) && endPageItemNum > 0
						&& getScreenIndex() >= endPageItemNum) {
					setScreenIndex(endPageItemNum - 1);
				}
			}
			// The offset snaps to the page start whether or not the page changed, cancelling any
			// drag overscroll.
			offsetX = pageIndex * edgBlock[2] * -1;
			if (Math.abs(x - curPressX) < 10) {
				// Grid slot i sits at column i % colNum, row i / colNum, so with colNum 3 slot 4
				// is column 1, row 1; slots beyond the item count on the last page are skipped.
				for (int i = 0; i < onePageNum
						&& pageIndex * onePageNum + i < btItemAllSize; i++) {
					if (Tools.isPointInRect_XYWH(x, y, new short[] {
							(short) (startX + (i % colNum) * spaceW),
							(short) (startY + (i / colNum) * spaceH),
							(short) pointW, (short) pointH })) {
						setScreenIndex(i);
						return getIndex();
					}
				}
			}
			break;
		case TYPE_LIST_V_MAP:
			// Same paging as the horizontal map, driven by vertical movement.
			if (y - curPressY >= 10) {
				pageIndex = --pageIndex < 0 ? 0 : pageIndex;
			} else if (y - curPressY < -10) {
				pageIndex = ++pageIndex > pageNum - 1 ? (pageNum - 1)
						: pageIndex;
				// 最后一页不满时，选中项不能超出该页的项目个数
				if (pageIndex == (pageNum - 1) && endPageItemNum > 0
						&& getScreenIndex() >= endPageItemNum) {
					setScreenIndex(endPageItemNum - 1);
				}
			}
			offsetY = pageIndex * edgBlock[3] * -1;
			if (Math.abs(y - curPressY) < 10) {
				for (int i = 0; i < onePageNum
						&& pageIndex * onePageNum + i < btItemAllSize; i++) {
					if (Tools.isPointInRect_XYWH(x, y, new short[] {
							(short) (startX + (i % colNum) * spaceW),
							(short) (startY + (i / colNum) * spaceH),
							(short) pointW, (short) pointH })) {
						setScreenIndex(i);
						return getIndex();
					}
				}
			}
			break;

		default:
			break;
		}
		return -1;
	}

	public Vector getPaintItems() {
		// Each entry is {x, y, width, height, item index} in screen coordinates with the offset
		// applied.
		Vector vItemsPos = new Vector();
		switch (listType) {
		case TYPE_LIST_HCENTER:
			int i;
			// Includes up to two items before pageStartIndex and up to two past the page end so
			// items dragged partly into view are drawn: pageStartIndex 5 and 4 per page give items
			// 3 to 10.
			if (pageStartIndex - 2 < 0) {
                if(pageStartIndex - 1 < 0){
                    i = 0;
                }else{
                    i = pageStartIndex - 1;

                }
            } else {
                i = pageStartIndex - 2;
			}
			for (; i < pageStartIndex + onePageNum + 2
					&& i < btItemAllSize; i++) {
				vItemsPos.addElement(new int[] { startX + spaceW * i + offsetX,
						startY, pointW, pointH, i });
			}
			break;
		case TYPE_LIST_VCENTER:
			int j;
			// Vertical strips use a margin of one item on each side.
			if (pageStartIndex - 1 < 0) {
                j = 0;
            } else {
                j = pageStartIndex - 1;
			}
			for (; j < pageStartIndex + onePageNum + 1
					&& j < btItemAllSize; j++) {
				vItemsPos.addElement(new int[] { startX,
						startY + spaceH * j + offsetY, pointW, pointH, j });
			}
			break;
		case TYPE_LIST_H_MAP:
			int m;
			// Maps build the current page and its neighbours, each page shifted by a whole block
			// width from the one before.
			if (pageIndex - 1 < 0) {
                m = 0;
            } else {
                m = pageIndex - 1;
			}
			for (; m <= pageIndex + 1
					&& m < pageNum; m++) {
				for (int n = 0; n < onePageNum
						&& onePageNum * m + n < btItemAllSize; n++) {
					vItemsPos.addElement(new int[] {
							startX + edgBlock[2] * m + (n % colNum) * spaceW + offsetX,
							startY + (n / colNum) * spaceH,
							pointW, pointH, onePageNum * m + n });
				}
			}
			break;
		case TYPE_LIST_V_MAP:
			int p;
			if (pageIndex - 1 < 0) {
                p = 0;
            } else {
                p = pageIndex - 1;
			}
			for (; p <= pageIndex + 1
					&& p < pageNum; p++) {
				for (int n = 0; n < onePageNum
						&& onePageNum * p + n < btItemAllSize; n++) {
					vItemsPos.addElement(new int[] {
							startX + (n % colNum) * spaceW,
							startY + edgBlock[3] * p + (n / colNum) * spaceH + offsetY,
							pointW, pointH, onePageNum * p + n });
				}
			}
			break;

		default:
			break;
		}
		return vItemsPos;
	}

	public Vector paint(Graphics g) {
		// 列表设置为可显示区域
		g.setClip(edgBlock[0], edgBlock[1], edgBlock[2], edgBlock[3]);
		g.setColor(0x00ffff00);
		g.drawRect(edgBlock[0], edgBlock[1], edgBlock[2] - 2, edgBlock[3] - 2);
		// Items are drawn as outlines labelled with their index, the selected one in green; the
		// clip hides parts outside edgBlock.
		Vector vItemsPos = getPaintItems();
		for (int i = 0; i < vItemsPos.size(); i++) {
			int[] itemInfo = (int[]) vItemsPos.elementAt(i);
			g.setColor(0x00ff0000);
			if (itemInfo[4] == getIndex()) {
				g.setColor(0x0000ff00);
			}
			g.drawRect(itemInfo[0], itemInfo[1], itemInfo[2], itemInfo[3]);
			g.setColor(0x00fff000);
			g.drawString("ID: " + itemInfo[4], itemInfo[0] + itemInfo[2] / 2,
					itemInfo[1] + itemInfo[3] / 2, Graphics.HCENTER
							| Graphics.TOP);
		}
		drawProgressBar(g);
		// The clip is then reset to a fixed 540 by 960 area.
		g.setClip(0, 0, 540, 960);
		// The item list is returned so callers can draw on the same rectangles.
		return vItemsPos;
	}

	public void drawProgressBar(Graphics g) {
		switch (listType) {
		case TYPE_LIST_HCENTER:
			drawHprogressBar(g);
			break;
		case TYPE_LIST_VCENTER:
			drawVprogressBar(g);
			break;
		case TYPE_LIST_H_MAP:
			drawHMapProgressBar(g);
			break;
		case TYPE_LIST_V_MAP:
			drawVMapProgressBar(g);
			break;
		default:
			break;
		}
	}

	private void drawVprogressBar(Graphics g) {
		if (imgBar != null && btItemAllSize > onePageNum) {
			// imgBar[0] is the track and imgBar[1] the cursor, which travels the track height less
			// its own in proportion to pageStartIndex over the last start index: travel 100, 10
			// items, 4 per page and pageStartIndex 3 give 3*100*10/6/10 = 50.
			int barH = imgBar[0].getHeight() - imgBar[1].getHeight();
			int cursorStartY = edgBlock[1] + (edgBlock[3] - barH) / 2;
			int cursorOffY = pageStartIndex * barH * 10
					/ (btItemAllSize - onePageNum) / 10;
			// Keeps the cursor within the track when pageStartIndex runs past the last start
			// index.
			if (cursorOffY > barH) {
				cursorOffY = barH;
			}
			g.drawImage(imgBar[0],
					edgBlock[0] + edgBlock[2] - imgBar[1].getWidth() / 2,
					edgBlock[1] + edgBlock[3] / 2, Graphics.HCENTER
							| Graphics.VCENTER);
			g.drawImage(imgBar[1],
					edgBlock[0] + edgBlock[2] - imgBar[1].getWidth() / 2,
					cursorStartY + cursorOffY, Graphics.HCENTER
							| Graphics.VCENTER);
		}
	}

	private void drawHprogressBar(Graphics g) {
		if (imgBar != null && btItemAllSize > onePageNum) {
			// Horizontal counterpart: the track is centred along the bottom edge and the cursor
			// moves right by the same proportion.
			int barW = imgBar[0].getWidth() - imgBar[1].getWidth();
			int cursorStartX = edgBlock[0] + (edgBlock[2] - barW) / 2;
			int cursorOffX = pageStartIndex * barW * 10
					/ (btItemAllSize - onePageNum) / 10;
			if (cursorOffX > barW) {
				cursorOffX = barW;
			}
			g.drawImage(imgBar[0], edgBlock[0] + edgBlock[2] / 2, edgBlock[1]
					+ edgBlock[3] - imgBar[1].getHeight() / 2, Graphics.HCENTER
					| Graphics.VCENTER);
			g.drawImage(imgBar[1], cursorStartX + cursorOffX, edgBlock[1]
					+ edgBlock[3] - imgBar[1].getHeight() / 2, Graphics.HCENTER
					| Graphics.VCENTER);
		}
	}

	private void drawHMapProgressBar(Graphics g) {
		if (imgBar == null || pageNum <= 1) {
			return;
		}

		// One dot per page, spaced by the dot width, centred on the block and drawn 2 pixels above
		// its bottom edge, with imgBar[1] for the current page; 4 pages at spacing 20 give dots at
		// -30, -10, 10, 30 from centre, 3 pages give -20, 0, 20.
		int barSpace = imgBar[0].getWidth();
		int offBarX = 0;
		if (pageNum % 2 == 0) {
			offBarX = -pageNum / 2 * barSpace + barSpace / 2;
		} else {
			offBarX = -(pageNum - 1) / 2 * barSpace;
		}
		for (int i = 0; i < pageNum; i++) {
			if (pageIndex == i) {
				g.drawImage(imgBar[1], edgBlock[0] + edgBlock[2] / 2
						+ i * barSpace + offBarX, edgBlock[1] + edgBlock[3]
						- 2, Graphics.HCENTER | Graphics.BOTTOM);
			} else {
				g.drawImage(imgBar[0], edgBlock[0] + edgBlock[2] / 2
						+ i * barSpace + offBarX, edgBlock[1] + edgBlock[3]
						- 2, Graphics.HCENTER | Graphics.BOTTOM);
			}
		}

	}

	private void drawVMapProgressBar(Graphics g) {
		if (imgBar == null || pageNum <= 1) {
			return;
		}

		// Vertical dots, centred on the right edge, using the same spacing rule.
		int barSpaceY = imgBar[0].getHeight();
		int offBarY = 0;
		if (pageNum % 2 == 0) {
			offBarY = -pageNum / 2 * barSpaceY + barSpaceY / 2;
		} else {
			offBarY = -(pageNum - 1) / 2 * barSpaceY;
		}
		for (int i = 0; i < pageNum; i++) {
			if (pageIndex == i) {
				g.drawImage(imgBar[1], edgBlock[0] + edgBlock[2] - 2,
						edgBlock[1] + edgBlock[3] / 2 + i * barSpaceY
								+ offBarY, Graphics.RIGHT | Graphics.VCENTER);
			} else {
				g.drawImage(imgBar[0], edgBlock[0] + edgBlock[2] - 2,
						edgBlock[1] + edgBlock[3] / 2 + i * barSpaceY
								+ offBarY, Graphics.RIGHT | Graphics.VCENTER);
			}
		}
	}
}
