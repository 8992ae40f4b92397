/*
 * Renders a level: a background split into screen-sized image cells, plus every object in the
 * game's object list. updateMapXY turns a top-left map position into the range of visible cells
 * and the pixel offset inside the first cell. drawBg then draws only those cells. drawObject
 * re-sorts the objects by depth on every call and paints them relative to the game camera.
 * updateMapXY must run before paint; until then the visible range is empty and no background is
 * drawn.
 */
package com.cl.ddt.map;

import com.cl.ddt.main.Game;
import com.cl.ddt.obj.AObject;
import com.elrezo.ddt3.DebugCode;

import java.util.ArrayList;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelMap {
    private int rowNum;
    public int width;
    public int height;
    private int colNum;
    private Image[] mapImgs;     // 地图图片
    private int topX;            // 拖动X坐标
    private int topY;            // 拖动Y坐标
    private int screenW = 540;
    private int screenH = 960; // 地图屏幕宽高
    private int startCol;        // 开始列
    private int startRow;        // 开始行
    private int endCol;          // 结束列
    private int endRow;          // 结束行
    private int offsetX;         // 单元格内X偏移
    private int offsetY;         // 单元格内Y偏移
    private int[] objIdTable = new int[100];  // 索引列表
    private int cellW;               // 地图单元格宽
    private int cellH;               // 地图单元格高
    private int screenColNum;   // 屏幕上单元格个数(列)
    private int screenRowNum;   // 屏幕上单元格个数(行)

    public LevelMap(){
    	DebugCode.logic2();
	}
    
    public LevelMap(Image[] mapImgs, int width, int height) {
    	DebugCode.logic2();
        // Cells are exactly one screen in size, so screenW / cellW is 1 and at most two cells per
        // axis are ever visible.
        this.cellW = screenW;
        this.cellH = screenH;
        screenColNum = screenW / cellW;
        screenRowNum = screenH / cellH;
        topY = 0;
        topX = 0;
        if (topX % this.cellW != 0) {
            screenColNum++;
        }

        if (topY % this.cellH != 0) {
            screenRowNum++;
        }

        this.width = width;
        this.height = height;

        // Cell counts round up so a partial cell at the right or bottom edge still gets an image;
        // for example, a width of 1000 leaves a remainder after 1000 / 540 = 1, so colNum is 2.
        colNum = this.width % this.cellW == 0 ? this.width / this.cellW : (this.width / this.cellW) + 1;
        rowNum = this.height % this.cellH == 0 ? this.height / this.cellH : (this.height / this.cellH) + 1;

        loadImage(mapImgs);
    }

    // 加载图片资源
    public void loadImage(Image[] mapImgs) {
        this.mapImgs = mapImgs;
    }

    // 根据左上角坐标(x, y)更新地图
    public void updateMapXY(int newX, int newY) {
    	DebugCode.logic4();
        // One extra column or row is counted when the position is off a cell boundary. For
        // example, newX 600 with cellW 540 gives offsetX 60, startCol 1, screenColNum 2 and endCol
        // 3, so cells 1 and 2 are drawn with the first shifted 60 pixels left.
        this.topX = newX;
        this.topY = newY;

        if (this.topX % cellW != 0) {
            this.screenColNum = (this.screenW / cellW) + 1;
        }
        else {
            this.screenColNum = this.screenW / cellW;
        }

        if (this.topY % cellH != 0) {
            this.screenRowNum = (this.screenH / cellH) + 1;
        }
        else {
            this.screenRowNum = this.screenH / cellH;
        }

        this.offsetX = this.topX % cellW;
        this.offsetY = this.topY % cellH;

        this.startCol = this.topX / cellW;
        this.startRow = this.topY / cellH;

        this.endCol = this.startCol + this.screenColNum;
        this.endRow = this.startRow + this.screenRowNum;
    }

    // 绘制地图，显示屏幕范围内的地图图像
    public void paint(Graphics g) {
        drawBg(g);
        drawObject(g);
    }

    public void drawBg(Graphics g) {
        int i, j;

        for (i = startCol; i < endCol; i++) {
            for (j = startRow; j < endRow; j++) {
                // The image index is row * colNum + column, so mapImgs holds the cells row by row;
                // each cell is drawn at its screen slot minus the in-cell offset.
                g.drawImage(mapImgs[j * colNum + i], (i - startCol) * cellW - this.offsetX, (j - startRow) * cellH - this.offsetY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    // 画屏幕上的物品
    public void drawObject(Graphics g) {
    	ArrayList<AObject> list = Game.myGame.getObjectList();
    	
        AObject object;
        int renderX;
        int renderY;

        sortObject(list);
        // 画物品

        for (int i = 0; i < list.size(); i++) {
            object = list.get(objIdTable[i]);
            renderX = object.getX() - Game.myGame.camera.getX();
            renderY = object.getY() - Game.myGame.camera.getY();

            // Only visible objects whose camera-relative anchor lies within half a screen beyond
            // each edge are painted: x from -270 to 810 and y from -480 to 1440.
            if (renderX >= -(screenW / 2) && renderX <= (screenW * 3 / 2) && renderY >= -(screenH / 2) && renderY <= (screenH * 3 / 2) && object.isVisible) {
                object.paint(g, renderX, renderY);
            }
        }
    }

    /**
     * Orders list indices by descending z with an exchange sort, so higher z is painted first and
     * lower z ends up on top. For example, z values 3, 7, 5 at indices 0, 1, 2 give the order 1,
     * 2, 0. Equal z values can change their relative order.
     */
    public void sortObject(ArrayList<AObject> list) {
        int[] objectZ = new int[list.size()];
        int[] objectId = new int[list.size()];

        int i, j;

        for (i = 0; i < objectZ.length; i++) {
            objectZ[i] = list.get(i).getZ();
            objectId[i] = i;
        }

        for (i = 0; i < objectZ.length - 1; i++) {
            for (j = i + 1; j < objectZ.length; j++) {
                if (objectZ[j] > objectZ[i]) {
                    int temZ = objectZ[i];
                    objectZ[i] = objectZ[j];
                    objectZ[j] = temZ;
                    int temId = objectId[i];
                    objectId[i] = objectId[j];
                    objectId[j] = temId;
                }
            }
        }

        for (i = 0; i < objectId.length; i++) {
            objIdTable[i] = objectId[i];
        }
    }

    public void destroy() {
        mapImgs = null;
        objIdTable = null;
    }
}
