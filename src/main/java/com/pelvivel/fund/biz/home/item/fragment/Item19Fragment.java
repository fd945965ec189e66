/*
 * Shows the same acceptance report as a list and sends a review decision for it. `requestList`
 * posts `ws_id`. On success it stores the required-item list as `itemDataList` and adds a header
 * view built from the report info. It then gives both the list and the report info to
 * `Item19Adapter`. Approval sends every loaded item key with value "1" in one form post. Return
 * sends only `ws_id`, and both actions set `RESULT_OK` and finish on success. An upload fragment
 * is also placed into `content_frame_upload` for the same `ws_id`.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.adapter.Item19Adapter;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.biz.home.vholder.ItemHeader19;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail6Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Item19Fragment extends ItemList2Fragment {

    /**
     * Assigned in `onActivityCreated` just before the upload fragment is committed through it.
     */
    protected FragmentManager fragmentManager;

    public static Item19Fragment newInstance(String privateKey) {
        Item19Fragment fragment = new Item19Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }


    /**
     * The adapter returned here becomes the inherited `adapter` that `onActivityCreated` attaches
     * to `lvItem2`.
     */
    @Override
    protected CommonBaseAdapter getAdapter() {
        return new Item19Adapter(getActivity());
    }

    /**
     * Starts as an empty typed list; `requestList` later replaces `itemDataList` with the server's
     * flag list.
     */
    @Override
    protected List<?> getListData() {
        return new ArrayList<ItemDetail6Response.MessageEntity.Flag_info_listEntity>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lvItem2.setAdapter(adapter);
        lvItem2.setHeaderDividersEnabled(false);
        lvItem2.setVisibility(View.VISIBLE);
        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");
        // Refresh mode asks the base list fragment to load data, which reaches the server through
        // the overridden `requestList`.
        requestDataList(RequestMode.REFRESH_MODE);

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //审核退回
                toReturn();
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShenHeTongGuo();
            }
        });

        fragmentManager = this.getFragmentManager();

        // Created with this screen's `ws_id` and the fixed type "19", then committed with a plain
        // `commit`, unlike the state-loss commits in the other screen.
        uploadFragment = UploadFragment.instanceSetWsId(privateKey, "19");

        fragmentManager.beginTransaction().replace(R.id.content_frame_upload, uploadFragment).commit();

    }

    UploadFragment uploadFragment;

    /**
     * 审核退回
     */

    private void toReturn() {
        // Posts only the user parameters and `ws_id`; the bottom bar and return button are shown
        // again on any non-null response.
        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.yjReportAuditTuiHuiSDO.getUrl(),
                CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String tag, ReturnResponse responses) {
                        if (responses != null) {
                            llytBottom.setVisibility(View.VISIBLE);
                            btnRight.setVisibility(View.VISIBLE);
                            if (responses.isSuccess() && responses.isResultSuccess()) {
                                showInfo(responses.getMessage());

                                getActivity().setResult(Activity.RESULT_OK);
                                finish();


                            } else {
                                noPlanData(responses.getErrMessage());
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

    /**
     * Approves without client-side checks and sends one entry per loaded item, e.g. keys "a" and
     * "b" become a=1 and b=1. If nothing has loaded yet, only `ws_id` is sent.
     */
    private void toShenHeTongGuo() {

        Map map = CommonParameter.getCommonUserIdParameter(getActivity());

        map.put("ws_id", privateKey);


        if(itemDataList!=null){

            for(int i = 0;i<itemDataList.size();i++){

                // Each element is cast to the flag entity type, so `itemDataList` must hold only
                // entries from `getFlag_info_list`.
                ItemDetail6Response.MessageEntity.Flag_info_listEntity object = (ItemDetail6Response.MessageEntity.Flag_info_listEntity)itemDataList.get(i);
                map.put(object.getKey(),"1");

            }
        }


        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.yjReportAuditSDO.getUrl(),
                CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String tag, ReturnResponse responses) {
                        if (responses != null) {
                            llytBottom.setVisibility(View.VISIBLE);
                            btnRight.setVisibility(View.VISIBLE);
                            if (responses.isSuccess() && responses.isResultSuccess()) {
                                showInfo(responses.getMessage());

                                getActivity().setResult(Activity.RESULT_OK);
                                // Success sets the activity result before finishing, so the caller
                                // sees `RESULT_OK`.
                                finish();


                            } else {
                                noPlanData(responses.getErrMessage());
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

    /**
     * 请求数据
     */
    @Override
    protected void requestList() {
        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getYanShouReportShenHeSDO.getUrl(),
                CommonParameter.getCommonParameter(map), true, new HttpListener<ItemDetail6Response>() {
                    @Override
                    public void onResponseData(String tag, ItemDetail6Response responses) {
                        try {
                            if (responses != null) {
                                if (responses.isSuccess() && responses.isResultSuccess()) {

                                    // The list is stored before the adapter gets it, because
                                    // approval later reads the keys from `itemDataList`, not from
                                    // the adapter.
                                    itemDataList = responses.getFlag_info_list();

                                    // The header is built from the same report info that the
                                    // adapter receives in `setValue` below.
                                    lvItem2.addHeaderView(new ItemHeader19().getView(layoutInflater, responses.getUrgent_reportaudit_info()));

                                    adapter.setList(itemDataList);

                                    ((Item19Adapter)adapter).setValue(responses.getUrgent_reportaudit_info());

                                } else {

                                    noPlanData(responses.getErrMessage());
                                }

                            } else {

                                noPlanData();

                            }

                        } catch (Exception e) {

                            // Exceptions while binding the response are only printed; the list
                            // keeps its previous contents.
                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onError() {

                        noPlanData();

                    }
                });

    }
}
