/*
 * Subclass of ItemDetailActivity that declares no members of its own.
 */
package com.pelvivel.fund.biz.home.item;

public class ItemDetail00Activity extends ItemDetailActivity {
}
