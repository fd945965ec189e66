/*
 * Base for detail panels holding one entity of type T; setInfoEntity stores it and immediately
 * calls the subclass's freshUI.
 */
package com.pelvivel.fund.biz.project.fragment;

import com.valroto.commonlib.base.BaseFragment;

public abstract class BaseItemFragment<T> extends BaseFragment {
    public String id;
    public T infoEntity;

    public abstract void freshUI();

    public void setInfoEntity(T infoEntity) {
        this.infoEntity = infoEntity;
        freshUI();
    }
}
