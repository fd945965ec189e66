package com.pelvivel.fund.biz.home.tab;

/**
 * 统计分析界面
 */
public class AnalysisListActivity  {

}
