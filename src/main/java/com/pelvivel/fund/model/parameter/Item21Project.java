/*
 * One project's mo_id and two price values, all kept as strings.
 */
package com.pelvivel.fund.model.parameter;

public class Item21Project {
    public String mo_id;
    public String new_audit_price;
    public String new_orgn_price;
}
