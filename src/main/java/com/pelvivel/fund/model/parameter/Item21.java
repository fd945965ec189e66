/*
 * Public-field workspace details, all strings, sent as Item21Request's workspace_info.
 */
package com.pelvivel.fund.model.parameter;

public class Item21 {
    public String est_basis;
    public String est_date;
    public String est_problem;
    public String user_id;
    public String ws_id;
}
