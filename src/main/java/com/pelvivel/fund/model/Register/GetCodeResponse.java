/*
 * Response envelope whose message is a RegisterGetData; reading the head prints it to standard
 * output, then returns it unchanged.
 */
package com.pelvivel.fund.model.Register;

import com.pelvivel.fund.model.common.CommonEntity;
import com.pelvivel.fund.model.common.HeadEntity;

public class GetCodeResponse extends CommonEntity<RegisterGetData> {
    @Override
    public HeadEntity getHead() {
        System.out.print("fffffffffffffffff" + super.getHead());
        return super.getHead();
    }
}
