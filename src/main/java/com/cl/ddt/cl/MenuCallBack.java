/*
 * Hook that CLMenuItem runs after a released button finishes moving back.
 */
package com.cl.ddt.cl;

abstract class MenuCallBack {
	public abstract void callBack();
}
