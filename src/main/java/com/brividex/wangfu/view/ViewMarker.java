package com.brividex.wangfu.view;

/**
 * 标识接口
 */
public interface ViewMarker {
}
