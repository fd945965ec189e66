/*
 * Shows one record, keyed by the id in privateKey, as a list with a summary header, and lets the
 * user approve or return it. requestList posts the user-id fields plus ws_id to
 * getDrawFuHeInfoSDO, fills itemDataList from bill_list through Item00Adapter and adds a header
 * built from tran_info. The two bottom buttons post the same fields to drawFhPassAuditSDO or
 * drawFhTuiHuiSDO. On success each shows the server message, sets RESULT_OK on the host activity
 * and finishes it. A null response, a failed result or a network error always goes to noPlanData.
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
import com.pelvivel.fund.biz.home.adapter.Item00Adapter;
import com.pelvivel.fund.biz.home.vholder.ItemHeader00;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail011Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Item01Fragment extends ItemListFragment {
    /**
     * privateKey is set straight on the new instance, not through fragment arguments. Every
     * request in this class sends it as ws_id.
     */
    public static Item01Fragment newInstance(String itemId) {
        Item01Fragment newFragment = new Item01Fragment();

        newFragment.privateKey = itemId;

        LogsPrinter.debugError("______________newInstance="+itemId);

        return newFragment;
    }
    
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the labels are set here; the bar holding these buttons is made visible by
        // requestList, and only after a successful response.
        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");
        // Starts the first load in refresh mode. The rows, the header and the visible bottom bar
        // all come from that one response.
        requestDataList(RequestMode.REFRESH_MODE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Approve sends only the common user-id fields and ws_id, with no remark and no
                // row data.
                Map map = CommonParameter.getCommonUserIdParameter(getActivity());
                map.put("ws_id", privateKey);

                VolleyUtil.getIntance().postSingleForm(
                        getActivity(),
                        ServerUrl.drawFhPassAuditSDO.getUrl(),
                        CommonParameter.getCommonParameter(map),
                        true,
                        new HttpListener<ReturnResponse>() {
                            @Override
                            public void onResponseData(String requestUrl, ReturnResponse responseData) {
                                if (responseData != null) {
                                    // Both flags must be true. A response passing only one of them
                                    // is handled as a failure, and its error message goes to
                                    // noPlanData.
                                    if (responseData.isSuccess() && responseData.isResultSuccess()) {
                                        showInfo(responseData.getMessage());
                                        // RESULT_OK is set before finish because Activity.finish
                                        // hands the current result to the caller. Set afterwards,
                                        // it would not reach the caller.
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    } else {
                                        noPlanData(responseData.getErrMessage());
                                    }
                                } else {
                                    // A null body is handled like onError, with the no-argument
                                    // noPlanData, because there is no server message to show.
                                    noPlanData();
                                }
                            }

                            @Override
                            public void onError() {
                                noPlanData();
                            }
                        }
                );

            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toReturn();
                    }
        });
    }



    @Override
    protected CommonBaseAdapter getAdapter() {
        return new Item00Adapter(getActivity());
    }

    @Override
    protected List<?> getListData() {
        // The list starts empty. Rows arrive only from requestList, which replaces itemDataList as
        // a whole.
        List list = new ArrayList();
        return list;
    }


    @Override
    protected void requestList() {

        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);

        VolleyUtil.getIntance().postSingleForm(
                getActivity(),
                ServerUrl.getDrawFuHeInfoSDO.getUrl(),
                CommonParameter.getCommonParameter(map),
                true,
                new HttpListener<ItemDetail011Response>() {
                    @Override
                    public void onResponseData(String requestUrl, ItemDetail011Response responseData) {
                        if (responseData != null) {
                            if (responseData.isSuccess() && responseData.isResultSuccess()) {
                                llytBottom.setVisibility(View.VISIBLE);
                                // The list is replaced, not appended, so each load shows only the
                                // latest bill_list.
                                itemDataList = responseData.getBill_list();
                                mList.showList(false, currenMode, itemDataList, adapter);
                                // The header is added only while the list holds fewer than two
                                // header views. After it is added, a later successful load skips
                                // this step, so the header keeps the tran_info of the load that
                                // first added it.
                                if (mList.getHeaderViewsCount() < 2) {
                                    mList.addHeaderView(new ItemHeader00().getView(layoutInflater, responseData.getTran_info()));
                                }
                            } else {
                                noPlanData(responseData.getErrMessage());
                            }
                        } else {
                            noPlanData();
                        }
                    }

                    @Override
                    public void onError() {
                        noPlanData();
                    }
                }
        );
    }


    /**
     * Posts the same user-id fields and ws_id as approve, but to drawFhTuiHuiSDO. Success and
     * failure are handled the same way as approve.
     */
    private void toReturn() {

        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);

        VolleyUtil.getIntance().postSingleForm(
                getActivity(),
                ServerUrl.drawFhTuiHuiSDO.getUrl(),
                CommonParameter.getCommonParameter(map),
                true,
                new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String requestUrl, ReturnResponse responseData) {
                        if (responseData != null) {
                            if (responseData.isSuccess() && responseData.isResultSuccess()) {
                                showInfo(responseData.getMessage());
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                noPlanData(responseData.getErrMessage());
                            }
                        } else {
                            noPlanData();
                        }
                    }

                    @Override
                    public void onError() {
                        noPlanData();
                    }
                }
        );
    }
    
}
