package com.brividex.wangfu.net;

/**
 * Combined with ServiceType to pick endpoints. WAN also depends on the ServiceUrls server flags.
 */
public enum NetworkType {
	LAN,// 内网调试
	WAN,// 外网环境（具体内外网地址通过程序控制）
	ONLINE// 正式环境
}
