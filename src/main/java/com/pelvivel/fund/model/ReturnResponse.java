/*
 * Response envelope with the shared head and a plain string as its message.
 */
package com.pelvivel.fund.model;

import com.pelvivel.fund.model.common.CommonEntity;

public class ReturnResponse extends CommonEntity<String> {
}
