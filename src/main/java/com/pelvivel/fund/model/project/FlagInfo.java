package com.pelvivel.fund.model.project;

/**
 * One key/value pair, both strings: key is the code sent back, value the text shown.
 */
public class FlagInfo extends Chakan_info_listEntity {
}
