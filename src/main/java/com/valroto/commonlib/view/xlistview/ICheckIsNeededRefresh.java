/*
 * Declares one no-argument checkRefresh method that implementing classes must provide.
 */
package com.valroto.commonlib.view.xlistview;

/**
 * ClassName:ICheckIsNeededRefresh 检查是否需要刷新
 */
public interface ICheckIsNeededRefresh {
    public void checkRefresh();
}
