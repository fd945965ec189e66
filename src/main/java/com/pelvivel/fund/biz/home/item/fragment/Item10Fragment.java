/*
 * Shows one record's project list under a header, with a single button that submits the record for
 * review. onActivityCreated configures the bottom bar, wires the submit request and starts a
 * refresh load through the inherited requestDataList. requestList supplies this screen's query: it
 * posts the key as ws_id and, on success, hands the project list and adapter to mList.showList.
 * mList, btnLeft, itemDataList and privateKey are inherited from ItemListFragment.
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
import com.pelvivel.fund.biz.home.adapter.Item10Adapter;
import com.pelvivel.fund.biz.home.vholder.ItemHeader10;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail3Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Item10Fragment extends ItemListFragment {


    /**
     * Creates the fragment for one record key, stored in the inherited privateKey and sent as
     * ws_id by both requests.
     */
    public static Item10Fragment newInstance(String masterKey) {
        Item10Fragment fragment = new Item10Fragment();
        fragment.privateKey = masterKey;
        LogsPrinter.debugError("______________newInstance=" + masterKey);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mList.setHeaderDividersEnabled(false);
        // Only the left button is used on this screen. The right one is hidden with GONE, so it
        // takes no space in the bar.
        llytBottom.setVisibility(View.VISIBLE);
        btnLeft.setText("提交审核");
        btnRight.setVisibility(View.GONE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> commonParameter = CommonParameter.getCommonUserIdParameter(getActivity());
                commonParameter.put("ws_id", privateKey);
                VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.beiAnSubmitAuditSDO.getUrl(), CommonParameter
                                .getCommonParameter(commonParameter),
                        true, new HttpListener<ReturnResponse>() {

                            @Override
                            public void onResponseData(String tag, ReturnResponse response) {
                                if (response != null) {
                                    // Submission counts as done on isSuccess alone, without the
                                    // isResultSuccess check the list load uses. The activity then
                                    // closes with RESULT_OK for its caller.
                                    if (response.isSuccess() ) {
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
        });

        requestDataList(RequestMode.REFRESH_MODE);
    }

    @Override
    protected CommonBaseAdapter getAdapter() {
        return new Item10Adapter(getActivity());
    }

    @Override
    protected List<?> getListData() {
        return new ArrayList<>();
    }

    @Override
    protected void requestList() {
        Map<String, Object> commonParameter = CommonParameter.getCommonUserIdParameter(getActivity());
        commonParameter.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getWorkSpaceTuiHuiSDO.getUrl(), CommonParameter
                        .getCommonParameter(commonParameter),
                true, new HttpListener<ItemDetail3Response>() {

                    @Override
                    public void onResponseData(String tag, ItemDetail3Response response) {
                        if (response != null) {
                            if (response.isSuccess() && response.isResultSuccess()) {
                                // The server list replaces the held data wholesale rather than
                                // being appended.
                                itemDataList = response.getWs_project_list();
                                mList.showList(false, currenMode, itemDataList, adapter);
                                // A header is added only while the list has fewer than two
                                // headers, so refreshes don't stack copies. For example, with one
                                // existing header the first success adds this one (count 2), and
                                // each later refresh skips the add.
                                if (mList.getHeaderViewsCount() < 2) {
                                    mList.addHeaderView(new ItemHeader10().getView(layoutInflater, response.getWorkspace()));
                                }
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
