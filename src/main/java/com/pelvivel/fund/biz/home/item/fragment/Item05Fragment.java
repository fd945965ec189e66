/*
 * Shows a list of rows for one workspace and lets the user approve it or send it back. The key
 * passed to newInstance is sent as ws_id by every request here. Three requests are involved: the
 * list load, the approve post on the left button and the return post on the right button. The list
 * is filled through the requestList override, which puts the server's hou_list into itemDataList
 * and hands it to mList. Each request shows the server's error text through noPlanData on failure.
 * On success, the approve and return requests set RESULT_OK and close the screen.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.pelvivel.fund.biz.home.adapter.Item05Adapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail5Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Item05Fragment extends ItemListFragment {

    /**
     * The key is written straight into the field, not into fragment arguments, so it only exists
     * on this instance.
     */
    public static Item05Fragment newInstance(String privateKey) {
        Item05Fragment fragment = new Item05Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bottom bar is shown before any data arrives, so both buttons work even while the
        // list is still loading.
        llytBottom.setVisibility(View.VISIBLE);
        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the user-id parameter map, adds ws_id, and wraps it with the common
                // parameters before posting it as a form.
                Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
                map.put("ws_id", privateKey);
                VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.drawemptSubmitShenHeSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String flag, ReturnResponse response) {
                        if (response != null) {
                            // Both isSuccess and isResultSuccess must hold. A response that passes
                            // one but fails the other is treated as a server error and shows
                            // getErrMessage.
                            if (response.isSuccess() && response.isResultSuccess()) {
                                showInfo(response.getMessage());
                                // RESULT_OK tells the calling activity that the item changed,
                                // before this screen closes.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                noPlanData(response.getErrMessage());
                            }
                        } else {
                            noPlanData();
                        }
                    }

                    @Override
                    public void onError() {
                        noPlanData();
                    }
                });
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReturn();
            }
        });
        requestDataList(RequestMode.REFRESH_MODE);
    }

    /**
     * Same flow as the approve handler but posted to the return endpoint. On success it calls the
     * fragment's finish() after setting the activity result.
     */
    private void toReturn() {
        Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.emptSubmitTuiHuiSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
            @Override
            public void onResponseData(String flag, ReturnResponse response) {
                if (response != null) {
                    if (response.isSuccess() && response.isResultSuccess()) {
                        showInfo(response.getMessage());
                        getActivity().setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        noPlanData(response.getErrMessage());
                    }
                } else {
                    noPlanData();
                }
            }

            @Override
            public void onError() {
                noPlanData();
            }
        });
    }

    @Override
    protected CommonBaseAdapter getAdapter() {
        return new Item05Adapter(getActivity());
    }

    @Override
    protected List<?> getListData() {
        // Starts with an empty list; the real rows replace itemDataList when requestList succeeds.
        return new ArrayList<>();
    }

    /**
     * Posts ws_id to the list endpoint. On success it replaces itemDataList with hou_list and
     * passes it, together with the current request mode, to mList.showList. A null response or a
     * network error falls back to noPlanData with no message.
     */
    @Override
    protected void requestList() {

        Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.empHouCancelSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ItemDetail5Response>() {
            @Override
            public void onResponseData(String flag, ItemDetail5Response response) {
                if (response != null) {
                    if (response.isSuccess() && response.isResultSuccess()) {
                        itemDataList = response.getHou_list();
                        mList.showList(false, currenMode, itemDataList, adapter);
                    } else {
                        noPlanData(response.getErrMessage());
                    }
                } else {
                    noPlanData();
                }
            }

            @Override
            public void onError() {
                noPlanData();
            }
        });
    }
}
