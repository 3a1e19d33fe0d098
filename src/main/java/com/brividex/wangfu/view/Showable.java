/*
 * A contract for objects that display themselves through a single show call.
 */
package com.brividex.wangfu.view;

/**
 * 展示接口
 */
public interface Showable {

	public void show();
}
