/*
 * Holds one public, mutable name string that starts as a fixed literal.
 */
package com.pelvivel.fund.model.task;

public class HomePlanData {

    public String name = "万科城市花园";

}
