/*
 * Holds intent extra key names shared between pages.
 */
package com.valroto.commonlib.base;

public class IntentExtra {

    /**
     * <br>说明：boolean,是否跳转到首页
     */
    public static final String BOOLEAN_IS_JUMP_TO_HOME = "BOOLEAN_IS_JUMP_TO_HOME";
}
