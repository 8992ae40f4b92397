package com.cl.ddt.main;

/**
 * Abstract hook with one no-argument method for subclasses to implement.
 */
abstract class MenuCallBack {

	public abstract void callBack();

}
