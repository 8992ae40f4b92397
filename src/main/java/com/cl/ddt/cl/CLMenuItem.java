/*
 * Implements a touch button for a Java ME canvas with normal, selected and lock images. It
 * hit-tests points against a box centred on its position and animates itself with linear moves, a
 * vertical shake and optional zoom effects. Each paint call advances the shake timer, draws the
 * image chosen by state, then steps the move one frame, so animation runs only while the item is
 * painted. A press arms the item. A release inside it with a callback set runs the item back to
 * its start point and fires the callback when that move ends. Static helpers drive arrays of items
 * and one shared two-button prompt dialog.
 */
package com.cl.ddt.cl;

import com.cl.ddt.tool.Tools;
import com.elrezo.ddt3.DebugCode;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CLMenuItem {
	/* vars */
	public Image imgNormal;
	public Image imgSelected;
	/**
	 * Source box as x, y, width, height; hit tests use only the width and height, centred on
	 * posX/posY.
	 */
	private short[] rect = new short[4];
	
	/**
	 * Scale used only when the selected image is drawn; only the one-image-with-zoom factory sets
	 * it, otherwise it stays 1.
	 */
	private float selectZoom = 1.0f;
	
	/**
	 * Current centre of the item: images are drawn HCENTER|VCENTER here and the hit box is centred
	 * on it.
	 */
	private int posX;
	private int posY;

	/**
	 * Set by a press inside the item and cleared by any release that reaches the item while it is
	 * visible.
	 */
	private boolean isTouchOn = false;
	private boolean isSelected = false;// is selected or not
	/**
	 * A locked item draws imgLock and ignores presses.
	 */
	private boolean isLock = false;	
	
	private Image imgLock;
	
	/* 移动相关 */
	private int bornX;
	private int bornY;
	private int endX;
	private int endY;
	private int moveStep = -1;		// 移动时的总帧数
	private int curMoveStep = -1;	// 当前所处的移动帧
	private int curMoveType = -1;	// 当前移动类型
	
	/**
	 * No looping: a finished move stops at its end point.
	 */
	public static final int MOVE_TYPE_NUM = -1;
	/**
	 * On finish, jump back to the start and run to the same end again.
	 */
	public static final int MOVE_TYPE_REPEAT = 0;
	/**
	 * On finish, swap start and end so the item goes back and forth between them.
	 */
	public static final int MOVE_TYPE_CIRCLE = 1;
	
	// 移动帧
	private int moveVx;
	private int moveVy;
	
	/**
	 * Reload value for shakeFrameTime; the shake direction flips each time the countdown reaches
	 * zero.
	 */
	private int SHAKE_FRAME_DELAY = 1;	// 晃动延时
	private boolean isShake = false;//是否抖动
	private int shakeFrameTime = 1;		// 晃动帧间隔
	private int shakeSwing = 3;
	private boolean shakeUp = false;		// 按钮是上摇还是下摇
	
	public boolean isHiding = false;		// 是否隐藏
	
	private CLEffect pressEffect = null;
	private CLEffect normalEffect = null;
	
	private MenuCallBack menuCallBack = null;
	private boolean isCallBackMoveAction = false;	// 标志当前动作是否要让回调
	
	/**
	 * Instances come only from the static initWithImg factories.
	 */
	private CLMenuItem()
	{	
		DebugCode.logic2();
	}
	
	/**
	 * Uses one image for all three states; the selected state differs only by being drawn at
	 * in_zoom.
	 */
	static CLMenuItem initWithImg(Image normal, float in_zoom)
	{
		DebugCode.logic2();
		CLMenuItem item = new CLMenuItem();
		item.imgNormal = normal;
		item.rect = new short[4];
		item.rect[2] = (short) normal.getWidth();
		item.rect[3] = (short) normal.getHeight();
		
		item.imgSelected = normal;
		item.selectZoom = in_zoom;
		item.imgLock = normal;
		return item;
	}
	
	/**
	 * The selected image also serves as the lock image until setLockImg replaces it; zoom stays 1.
	 */
	public static CLMenuItem initWithImg(Image normal, Image selectedImg)
	{
		DebugCode.logic2();
		CLMenuItem item = new CLMenuItem();
		item.imgNormal = normal;
		item.rect = new short[4];
		item.rect[2] = (short) normal.getWidth();
		item.rect[3] = (short) normal.getHeight();
		
		item.imgSelected = selectedImg;
		item.imgLock = selectedImg;
		return item;
	}
	
	/**
	 * Each state gets its own image; the hit size comes from the normal image.
	 */
	static CLMenuItem initWithImg(Image in_img, Image in_highImg, Image in_lockImg)
	{
		DebugCode.logic2();
		CLMenuItem item = new CLMenuItem();
		item.imgNormal = in_img;
		item.rect = new short[4];
		item.rect[2] = (short) in_img.getWidth();
		item.rect[3] = (short) in_img.getHeight();
		
		item.imgSelected = in_highImg;
		item.imgLock = in_lockImg;
		return item;
	}

	/**
	 * Splits a side-by-side sheet: the left half is the normal image and the right half the
	 * selected one. For a 120x40 sheet each state is 60x40, and so is the hit box; with an odd
	 * width such as 121 both halves are 60 wide and the last column is unused.
	 */
	public static CLMenuItem initWithImg(Image in_bigimg)
	{
		return initWithImg(in_bigimg, 0, 0, in_bigimg.getWidth() / 2, in_bigimg.getHeight(), in_bigimg, in_bigimg.getWidth() / 2, 0, in_bigimg.getWidth() / 2, in_bigimg.getHeight());
	}
	
	/**
	 * With out true the halves swap, so the right half is normal and the left half selected; false
	 * gives the same result as the one-image form.
	 */
	static CLMenuItem initWithImg(Image in_bigimg,boolean out) {
		if(out) {
			return initWithImg(in_bigimg, in_bigimg.getWidth() / 2, 0, in_bigimg.getWidth() / 2, in_bigimg.getHeight(), in_bigimg, 0, 0, in_bigimg.getWidth() / 2, in_bigimg.getHeight());
		} else {
			return initWithImg(in_bigimg);
		}
	}
	
	/**
	 * Cuts both state images out of larger images; the hit size is in_w by in_h, and the cut
	 * offsets are kept in rect but do not affect hit tests. Image.createImage throws if a region
	 * runs outside its source image.
	 */
	public static CLMenuItem initWithImg(Image in_normalBigimg,  int in_x, int in_y, int in_w, int in_h, 
			Image in_highBigimg,  int in_x2, int in_y2, int in_w2, int in_h2)
	{
		CLMenuItem item = new CLMenuItem();
		item.imgNormal = Image.createImage(in_normalBigimg, in_x, in_y, in_w, in_h, Sprite.TRANS_NONE);
		item.rect = new short[] {(short) in_x, (short) in_y, (short) in_w, (short) in_h};
		item.imgSelected = Image.createImage(in_highBigimg, in_x2, in_y2, in_w2, in_h2, Sprite.TRANS_NONE);
		item.imgLock = item.imgSelected;
		return item;
	}
	
	public void setCallBack(MenuCallBack backFun) {
		this.menuCallBack = backFun;
	}
	
	/**
	 * Inclusive test against the box spanned by two corners given in either order; y is checked
	 * only once x passes. Both edges count, so a box from 80 to 120 accepts 41 columns.
	 */
	private static final boolean isPointInRect(int pX,int pY,int x, int y, int x2, int y2) {
		boolean re = false;
		if (x > x2) {
			re = (pX <= x) && (pX >= x2);
		} else {
			re = (pX >= x) && (pX <= x2);
		}
		
		if (re == true) {
			
			if (y > y2) {
				re = (pY <= y) && (pY >= y2);
			} else {
				re = (pY >= y) && (pY <= y2);
			}
		}
		return re;
	}
	
	private static boolean isPointInRect_XYWH(int _x,int _y,short[] rect) {
		return isPointInRect(_x,_y, rect[0], rect[1], rect[0]+rect[2], rect[1]+rect[3]);
	}
	
	/**
	 * Screen box centred on the current position. With posX 100 and width 40 the box starts at 80,
	 * and isPointInRect then accepts x from 80 to 120. Odd sizes lose a half pixel to integer
	 * division.
	 */
	public short[] getPointRect() {
		return new short[] {(short) (posX - rect[2] / 2), (short) (posY - rect[3] / 2), rect[2], rect[3]};
	}
	
	private void setIsTouch(boolean in_i) {
		isTouchOn = in_i;
	}
	
	public void setSelected(boolean in_select) {
		isSelected = in_select;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	public void setLock(boolean in_islock) {
		isLock = in_islock;
	}
	
	public boolean isLock() {
		return isLock;
	}
	
	public void setLockImg(Image in_lockbigimg, int in_x, int in_y, int in_w, int in_h) {
		imgLock = Image.createImage(in_lockbigimg,  in_x,  in_y,  in_w,  in_h, Sprite.TRANS_NONE);
	}
	
	public void setLockImg(Image in_lockImg) {
		imgLock = in_lockImg;
	}
	
	/**
	 * Places the item without animation: start, current and end all equal the point, and step -1
	 * makes moveLogic idle. It also resets the move type to MOVE_TYPE_NUM, ending any loop.
	 */
	public void setPosition(int in_x, int in_y) {
		bornX = in_x;
		bornY = in_y;
		posX = bornX;
		posY = bornY;
		endX = bornX;
		endY = bornY;
		curMoveType = MOVE_TYPE_NUM;
		moveStep = -1;
		curMoveStep = moveStep;
	}
	
	/** Fractional positions are truncated to whole pixels. */
	public void setPosition(double in_x, double in_y) {
		setPosition((int) in_x, (int) in_y);
	}

	/**
	 * 
	 * @param in_endx	结束坐标
	 * @param in_endy	结束坐标
	 * @param int_bornx	开始坐标
	 * @param int_borny	开始坐标
	 * @param in_step	移动的总帧数
	 */
	public void setPosition(int in_endx, int in_endy, int int_bornx, int int_borny, int in_step) {
		// Starts a move from born to end that moveLogic finishes after in_step + 1 calls, snapping
		// to the end on the last one; the move type is left unchanged. Example: 0 to 10 in 3 steps
		// gives vx 3 and positions 3, 6, 9, then 10.
		bornX = int_bornx;
		bornY = int_borny;
		posX = bornX;
		posY = bornY;
		endX = in_endx;
		endY = in_endy;
		moveStep = in_step;
		curMoveStep = moveStep;
		
		// Integer division truncates toward zero; the remainder is made up by the final snap to
		// endX/endY.
		moveVx = (endX - posX)/curMoveStep;
		moveVy = (endY - posY)/curMoveStep;
	}
	
	/**
	 * Same as the five-argument form, then sets the loop behaviour applied when the move finishes.
	 */
	public void setPosition(int in_endx, int in_endy, int int_bornx, int int_borny, int in_step, int in_ismovetype) {
		this.setPosition(in_endx, in_endy, int_bornx, int_borny, in_step);
		this.setMoveType(in_ismovetype);
	}
	
	
	public void setMoveBack() {
		// Swaps the start and end points and jumps to the old end, then runs back to bornX/bornY
		// over the same frame count. An item placed without a move (moveStep -1) takes one step in
		// place, so a pending callback still fires when it ends.
		this.setPosition(bornX, bornY, endX, endY, Math.max(moveStep, 1));
	}
	
	public void setMoveType(int in_ismovetype) {
		curMoveType = in_ismovetype;
	}
	
	/**
	 * Steps the move one frame while curMoveStep is non-negative. When the count drops below zero
	 * the item snaps to the end point. A pending release callback then fires once; otherwise
	 * REPEAT or CIRCLE starts the next leg. The callback path starts no new leg, so a looping item
	 * stays where that move ended.
	 */
	private void moveLogic() {
		if (curMoveStep >= 0) {
			curMoveStep --;
			posX += moveVx;
			posY += moveVy;
			
			// 移动完成..
			if (curMoveStep < 0) {
				posX = endX;
				posY = endY;
				if (menuCallBack != null && isCallBackMoveAction) {
					isCallBackMoveAction = false;		// 还原该动作回调..
					menuCallBack.callBack();			// 点中后，又回到原位。调用回调
				} else {
					switch (curMoveType) {
					case MOVE_TYPE_REPEAT:
						// Restarts from the start point toward the same end.
						this.setPosition(posX, posY, bornX, bornY, moveStep, MOVE_TYPE_REPEAT);
						break;
					case MOVE_TYPE_CIRCLE:
						// Swaps ends: the finished end becomes the new start.
						this.setPosition(bornX, bornY, posX, posY, moveStep, MOVE_TYPE_CIRCLE);
						break;
					default: break;
					}
				}
			}
		}
	}
	
	/**
	 * set shake
	 */
	 public void setShake(boolean in_isShake,int in_swing,int in_delay) {
		// Restarts the countdown so the first flip comes after in_delay frames.
		setShake(in_isShake,in_swing);
		SHAKE_FRAME_DELAY = in_delay;
		shakeFrameTime = in_delay;
	}

	 /**
	  * Keeps the current delay; only the on flag and the amplitude change.
	  */
	 public void setShake(boolean in_isShake,int in_swing) {
		isShake = in_isShake;
		shakeSwing = in_swing;
	}
	 
	public void setShake(boolean in_isShake) {
		isShake = in_isShake;
	}
	
	/**
	 * @return the vertical shake offset for this frame
	 */
	public int shakeLogic(){
		// The direction flips every SHAKE_FRAME_DELAY calls. With swing 3 and delay 2 the offsets
		// run +3, +3, -3, -3, and so on.
		int addY = 0;
		// The countdown below runs even when shaking is off, so the phase keeps advancing while
		// shaking is disabled.
		if (isShake) {
			// shake
			if (shakeUp){
				addY = -shakeSwing;
			} else {
				addY = shakeSwing;
			}
		}
		shakeFrameTime--;

		if (shakeFrameTime <= 0){
			shakeFrameTime = SHAKE_FRAME_DELAY;		// next-time-delay
			shakeUp = !shakeUp;						// up <-> down
		}
		return addY;
	}
	
	public void setEffect(CLEffect in_eff) {
		pressEffect = in_eff;
	}
	
	public void setEffectNormal(CLEffect in_eff) {
		normalEffect = in_eff;
	}
	
	/* ****************** 动画缩放 ******************
	 * param:		 in_startzoom	float：		开始缩放比例							 
	 * param:		 in_endzoom		float：		结束缩放比例							 
	 * param:		 in_step		int：		动画持续多少帧完成						 
	 * param:		 in_movetype	int：		动画动作类型		 
	 * 					
	 */
	public void setEffectNormal(float in_startzoom, float in_endzoom, int in_step,int in_movetype) {
		// Builds a zoom effect on the current normal image and starts it at once; paint draws it
		// only while the item is neither selected nor touched.
		CLEffect efNormal = new CLEffect(this.imgNormal, 1);
		efNormal.setActionCountNum(CLEffect.MOVE_TYPE_NUM);
		efNormal.setZoom(in_startzoom, in_endzoom, in_step, in_movetype);
		efNormal.setActStart();
		setEffectNormal(efNormal);
	}
	
	/* ****************** 动画缩放 ******************
	 * param:		 in_endzoom		float：		结束缩放比例			
	 * 				 使用默认begin为1.0f, type为1, step = 10步	 
	 */
	public void setEffectNormal(float in_endzoom) {
		// 使用默认begin为1.0f, type为1, step = 10步
		setEffectNormal(1.0f, in_endzoom, 10 , MOVE_TYPE_CIRCLE);
	}
	
	/* ****************** 动画缩放 ******************
	 * param:		 in_endzoom		float：		结束缩放比例							 
	 * param:		 in_step		int：		动画持续多少帧完成								
	 */
	public void setEffectNormal(float in_endzoom, int in_step) {
		setEffectNormal(1.0f, in_endzoom, in_step , MOVE_TYPE_CIRCLE);
	}

	public int getX() {
		return posX;
	}
	
	public int getY() {
		return posY;
	}
	
	/**
	 * Moves the item without touching the start, end or step count, so an active move keeps adding
	 * its step from here.
	 */
	public void setXY(int inx,int iny){
		posX = inx;
		posY = iny;
	}
	
	public int getBornX() {
		return bornX;
	}
	
	public int getBornY() {
		return bornY;
	}
	
	public int getEndX() {
		return endX;
	}
	
	public int getEndY() {
		return endY;
	}
	
	/**
	 * if is hiding, paint and opt will not be active
	 * @param in_ishide
	 */
	public void setHide(boolean in_ishide) {
		isHiding = in_ishide;
	}
	
	/* ****************** 判断是否在按钮指定位置 ******************
	 * param:		 x		int：		pt x						 
	 * param:		 y		int：		pt y								 
	 * return:		boolean：	是否在按钮内
	 * 		
	 */
	public boolean isTouchIn(int x,int y) {
		// Hit test only: unlike pointPressed it ignores the hidden and locked states and changes
		// nothing.
		return isPointInRect_XYWH(x, y, getPointRect());
	}

	/**
	 * Arms the item only when it is visible and unlocked and the point falls in its centred box; a
	 * hit also restarts the press effect.
	 */
	public boolean pointPressed(int x,int y) {
		boolean re = false;
		if (isHiding == false && isLock == false && isPointInRect_XYWH(x,y, getPointRect())){
			re = true;
			setIsTouch(true);
			
			if (pressEffect != null) pressEffect.setActStart();
		}
		return re;
	}

	/**
	 * Reports a click: true only if a press armed this item and the release lands inside it. With
	 * a callback set, the callback is deferred until the item has run back to its start point (see
	 * setMoveBack and moveLogic).
	 */
	public boolean pointRelease(int x,int y) {
		boolean re = false;
		// A hidden item returns before the touch flag is cleared, so an armed state lasts until a
		// release while visible.
		if (isHiding){
			return re;
		}
		if(isTouchOn){
			if(isPointInRect_XYWH(x,y, getPointRect())){
				re = true;
				if (menuCallBack != null) {
					isCallBackMoveAction = true;
					// 点中按钮，回调前，先移动回原来位置。在确定回调。
					setMoveBack();
				}
			}
		}
		// Disarms on every visible release, inside or not, so dragging off the item cancels the
		// click.
		setIsTouch(false);
		return re;
	}
	
	private void logic() {
		moveLogic();
	}
	
	/**
	 * Draws one frame and advances state: shake first, then the image picked by lock, selection
	 * and touch, then the press effect on top, then one move step. A hidden item skips all of
	 * this, so moves and shake pause while it is hidden.
	 */
	public void paint(Graphics g) {
		if (isHiding) return;
		int addY = shakeLogic();
		
		if (isLock == true){
			g.drawImage(imgLock, posX, posY+addY, Graphics.HCENTER | Graphics.VCENTER);
		} else if (isSelected && isTouchOn){
			g.drawImage(imgNormal, posX, posY+addY, Graphics.HCENTER | Graphics.VCENTER);
		} else if (!isTouchOn && !isSelected){
			
			// Idle state: the normal effect, if set, draws and advances in place of the plain
			// image.
			if (normalEffect != null) {
				normalEffect.paintEffect(g, posX, posY+addY);
				normalEffect.logic();
			}
			else
				g.drawImage(imgNormal, posX, posY+addY, Graphics.HCENTER | Graphics.VCENTER);
				
			
		} else {
			// Reached when exactly one of selected or touched holds: the selected image is drawn
			// scaled by selectZoom.
			CLEffect.drawImage(g, imgSelected, 0, 0, imgSelected.getWidth(), imgSelected.getHeight(), posX, posY+addY, Graphics.HCENTER | Graphics.VCENTER, 0, this.selectZoom, 0f);
		}
        
        if (pressEffect != null) {
	    	pressEffect.paintEffect(g, posX, posY+addY);
	    	pressEffect.logic();
	    }
        
        // The move step runs after drawing, so a position change shows on the next frame.
        logic();
	}
	
	/**
	 * Overrides the position before drawing; called every frame, this replaces any move progress
	 * with the given point.
	 */
	public void paint(Graphics g, int posx, int posy) {
		this.posX = posx;
		this.posY = posy;
		paint(g);
	}
	
	/* ****************** 资源释放 ******************
	 * free btn data								 	 
	 */
	public void destroy() {
		imgNormal = null;
		imgSelected = null;
		imgLock = null;
		
		rect = null;
		
		if (pressEffect != null) {
			pressEffect.destroy();
			pressEffect = null;
		}
		
		if (normalEffect != null) {
			normalEffect.destroy();
			normalEffect = null;
		}
	}
	
	public String getTag() {
		// loop without any effect
		for (int i = 0; i < 21579572; i++) {
			int value = 96763404;
			if (value != 87549940 && value <= 87549940) {
				switch (value) {
				default:
					break;
				}
			}
		}
		return "rhmpaghaqcjuowuhbgaqfjqqhzmsac";
	}
	
	/* ******************* some menu handle funs ************************************************
	 * 
	 * fun:			setSingleIndex	this menu group only one is selected
	 * param:		 in_index	int：		touch on button index
	 * param:		 in_items	MenuItem[]：	button items
	 * param:		 startItem	int：		this group start menu index
	 * param:		 endItem	int：		this group end menu index	
	 * return:		int：					the index of the selected menu[.]									
	 */
	public static int setSingleIndex(int in_index, CLMenuItem[] in_items, int startItem, int endItem) {
		// Marks only in_index as selected within startItem..endItem, clearing the rest and
		// skipping null slots; items outside the range keep their state. Returns in_index, or -1
		// with no changes when the index or range is out of bounds; for example, index 5 with
		// range 0..3 gives -1.
		int re = in_index;
		if (in_index < startItem || in_index > endItem || startItem < 0 || endItem >= in_items.length) {
			return -1;
		}
		
		for (int i = startItem; i <= endItem; i++) {
			if (in_items[i] != null) {
				if (in_index == i) {
					in_items[i].setSelected(true);
				} else {
					in_items[i].setSelected(false);
				}
			}
		}
		return re;
	}
	
	/**
	 * Returns the first selected index in startItem..endItem, or -1 when none is selected, the
	 * range is out of bounds, or startItem exceeds endItem.
	 */
	public static int getSingleIndex(CLMenuItem[] in_items, int startItem, int endItem) {
		int re = -1;
		if (startItem < 0 || endItem >= in_items.length) {
			return -1;
		}
		
		for (int i = startItem; i <= endItem; i++) {
			if (in_items[i] != null) {
				if (in_items[i].isSelected()) {
					return i;
				} 
			}
		}
		return re;
	}
	
	/**
	 * Offers the press to items in array order and stops at the first that accepts it, so with
	 * overlapping items the lower index wins and later items are not armed.
	 */
	public static int pointPressed(CLMenuItem[] in_items, int x, int y) {
		int re = -1;
		for (int i = 0; i < in_items.length; i++) {
			if (in_items[i] == null) continue;
			if (in_items[i].pointPressed(x, y)){
				re = i;
				return re;
			}
		}
		
		return re;
	}
	
	/**
	 * Stops at the first item that reports a click; items after it are not visited, so their touch
	 * flag is left as it was.
	 */
	public static int pointReleased(CLMenuItem[] in_items, int x, int y) {
		int re = -1;
		for (int i = 0; i < in_items.length; i++) {
			if (in_items[i] == null) continue;
			if (in_items[i].pointRelease(x, y)){
				re = i;
				return re;
			}
		}
		
		return re;
	}
	
	/**
	 * Paints non-null items in array order, so later items draw over earlier ones.
	 */
	public static void paint(Graphics g, CLMenuItem[] in_items) {
		for (int i = 0; i < in_items.length; i++) {
			if (in_items[i] == null) continue;
			
			in_items[i].paint(g);
		}
	}
	
	/**
	 * Destroys each item and clears its slot in the caller's array.
	 */
	public static void Release(CLMenuItem[] in_items) {
		for (int i = 0; i < in_items.length; i++) {
			if (in_items[i] == null) continue;
			in_items[i].destroy();
			in_items[i] = null;
		}
	}
	
	
	/* ********************* 提示框按钮 ********************************************
	 * 	put it in init, call it when use it.
	 */
	public static boolean isInPromptMenu = false;
	/**
	 * State shared by a single prompt dialog; a new initPromptMenu call replaces its buttons and
	 * background.
	 */
	public static CLMenuItem[] promptMenuItems = new CLMenuItem[2];
	public static String promptDetailStr = "";
	public static Image promptBg;
	
	/**
	 * Shows a dialog centred at (270, 480) with a yes button near its bottom left and a no button
	 * near its bottom right. With a 400x200 background the buttons sit at x 90 and 450, y 562.
	 * Each label string is only tested for null or empty, which removes that button; the labels
	 * are not drawn.
	 */
	public static void initPromptMenu(String detailStr, String leftBtStr, String rightBtStr){
		
		isInPromptMenu = true;
		promptDetailStr = detailStr;
		
		promptBg = Tools.loadImage("promptbg");
		
		Image tpImg = Tools.loadImage("yesbt");
		promptMenuItems[0] = CLMenuItem.initWithImg(tpImg);
		tpImg = Tools.loadImage("nobt");
		promptMenuItems[1] = CLMenuItem.initWithImg(tpImg);
			
		promptMenuItems[0].setPosition(270 - promptBg.getWidth()/2 + 20, promptBg.getHeight()/2+480-18);
		
		promptMenuItems[1].setPosition(promptBg.getWidth()/2 + 270-20, promptBg.getHeight()/2+480-18);
			
		if(leftBtStr==null||leftBtStr.equals("")){
			promptMenuItems[0].destroy();
			promptMenuItems[0] = null;
		}
		if(rightBtStr==null||rightBtStr.equals("")){
			promptMenuItems[1].destroy();
			promptMenuItems[1] = null;
		}
		
	}
	
	/**
	 * Returns 0 or 1 for the pressed button, or -1 for a miss.
	 */
	public static int doPromptMenuPressed(int x, int y) {
		return CLMenuItem.pointPressed(promptMenuItems, x, y);
	}
	
	/**
	 * A click on either button closes the dialog; index 0 is the left button and 1 the right.
	 */
	public static int doPromptMenuReleased(int x, int y) {
		int resultIndex = CLMenuItem.pointReleased(promptMenuItems, x, y);
		if (resultIndex != -1) {
			isInPromptMenu = false;
		}
		return resultIndex;
	}
	
	/**
	 * Draws only while the dialog is open; the bold small system font set here stays on g for
	 * later drawing.
	 */
	public static void drawPromptMenu(Graphics g) {
		if(isInPromptMenu){
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL)); 
			g.drawImage(promptBg, 270, 480, Graphics.HCENTER | Graphics.VCENTER);
			g.drawString(promptDetailStr, 270, 460, Graphics.HCENTER | Graphics.TOP);
			CLMenuItem.paint(g, promptMenuItems);
		}
	}
	/* **************** end of the Prompt Menu *******************************************************
	 */
	
	
	public static final int VALUE_24762418 = 24762418;
	public static final int VALUE_33008215 = 33008215;
	public static final int VALUE_34433473 = 34433473;
	public static final int VALUE_3726277 = 3726277;
	public static final int VALUE_28425851 = 28425851;
	public static final int VALUE_45140092 = 45140092;
	public static final int VALUE_17632402 = 17632402;
	public static final int VALUE_92337281 = 92337281;
	public static final int VALUE_19131857 = 19131857;
	public static final int VALUE_74258063 = 74258063;
	public static final int VALUE_80157301 = 80157301;
	public static final int VALUE_22312331 = 22312331;
	public static final int VALUE_45200495 = 45200495;
	public static final int VALUE_84949210 = 84949210;
	public static final int VALUE_51080952 = 51080952;
	public static final int VALUE_96777164 = 96777164;
	public static final int VALUE_67215037 = 67215037;
	public static final int VALUE_85066791 = 85066791;
	public static final int VALUE_88726917 = 88726917;
	public static final int VALUE_23468215 = 23468215;
	public static final int VALUE_69451028 = 69451028;
	public static final int VALUE_40053817 = 40053817;
	public static final int VALUE_84644118 = 84644118;
	public static final int VALUE_83528443 = 83528443;
	public static final int VALUE_51475767 = 51475767;
	public static final int VALUE_9582472 = 9582472;
	public static final int VALUE_21742106 = 21742106;
	public static final int VALUE_96429688 = 96429688;
	public static final int VALUE_46232962 = 46232962;
	public static final int VALUE_54735528 = 54735528;
	public static final int VALUE_30183758 = 30183758;
	public static final int VALUE_68981299 = 68981299;
	public static final int VALUE_23484721 = 23484721;
	public static final int VALUE_11139786 = 11139786;
	public static final int VALUE_70332473 = 70332473;
	public static final int VALUE_87312675 = 87312675;
	public static final int VALUE_89540766 = 89540766;
	public static final int VALUE_22693969 = 22693969;
	public static final int VALUE_39379567 = 39379567;
	public static final int VALUE_82839173 = 82839173;
	public static final int VALUE_58364756 = 58364756;
	public static final int VALUE_22359430 = 22359430;
	public static final int VALUE_63318818 = 63318818;
	public static final int VALUE_53272774 = 53272774;
	public static final int VALUE_17578200 = 17578200;
	public static final int VALUE_30532802 = 30532802;
	public static final int VALUE_17208082 = 17208082;
	public static final int VALUE_68312242 = 68312242;
	public static final int VALUE_62598134 = 62598134;
	public static final int VALUE_34777976 = 34777976;
	public static final int VALUE_4300988 = 4300988;
	public static final int VALUE_8936316 = 8936316;
	public static final int VALUE_71112359 = 71112359;
	public static final int VALUE_30563339 = 30563339;
	public static final int VALUE_8777990 = 8777990;
	public static final int VALUE_57831566 = 57831566;
	public static final int VALUE_46467811 = 46467811;
	public static final int VALUE_43537974 = 43537974;
	public static final int VALUE_42361351 = 42361351;
	public static final int VALUE_73649577 = 73649577;
	public static final int VALUE_22232285 = 22232285;
	public static final int VALUE_53191079 = 53191079;
	public static final int VALUE_47928596 = 47928596;
	public static final int VALUE_98270636 = 98270636;
	public static final int VALUE_35122234 = 35122234;
	public static final int VALUE_86127538 = 86127538;
	public static final int VALUE_31664570 = 31664570;
	public static final int VALUE_72781719 = 72781719;
	public static final int VALUE_73034284 = 73034284;
	public static final int VALUE_76031479 = 76031479;
	public static final int VALUE_71060480 = 71060480;
	public static final int VALUE_82652037 = 82652037;
	public static final int VALUE_13662262 = 13662262;
	public static final int VALUE_57739430 = 57739430;
	public static final int VALUE_34452745 = 34452745;
	public static final int VALUE_17523214 = 17523214;
	public static final int VALUE_87709826 = 87709826;
	public static final int VALUE_60050386 = 60050386;
	public static final int VALUE_32261083 = 32261083;
}
