package com.valroto.commonlib.view.xlistview;

/**
 * ClassName:RequestMode ListView请求模式
 */
public enum RequestMode {
	/**
	 * 用于刷新请求
	 */
	REFRESH_MODE,

	/**
	 * 用于加载更多请求
	 */
	LOAD_MORE_MODE
}
