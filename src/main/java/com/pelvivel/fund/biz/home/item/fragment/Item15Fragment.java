/*
 * Shows the supervisor review screen for a workspace as a list with a header, and offers one
 * confirm action. On creation it sets up the confirm button, then asks the inherited list
 * machinery for a refresh. The inherited list machinery calls requestList, which fetches the
 * project rows and attachment data. Confirming posts the ws_id to a separate endpoint and, on
 * success, closes the hosting activity with RESULT_OK.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.google.gson.Gson;
import com.pelvivel.fund.biz.home.adapter.Item15Adapter;
import com.pelvivel.fund.biz.home.vholder.ItemHeader15;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.BachJianBean;
import com.pelvivel.fund.model.project.ItemDetail155Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 监理复核意见
 */
public class Item15Fragment extends ItemListFragment {

    private List<?> imgList;

    public static Item15Fragment newInstance(String privateKey) {
        Item15Fragment fragment = new Item15Fragment();
        fragment.privateKey = privateKey;

        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The bottom bar is shown at once with a single confirm button; the list request is not
        // awaited.
        llytBottom.setVisibility(View.VISIBLE);
        btnLeft.setText("确定");
        btnRight.setVisibility(View.GONE);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirmation sends only the user-id parameters and ws_id; nothing from the list
                // is submitted.
                final Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
                map.put("ws_id", privateKey);
                VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.submitOverseeQrSDO.getUrl(), CommonParameter
                        .getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String url, ReturnResponse result) {
                        if (result != null) {
                            if (result.isSuccess() && result.isResultSuccess()) {
                                showInfo(result.getMessage());
                                // RESULT_OK tells the calling activity that the review was
                                // confirmed before this screen closes.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                noPlanData(result.getErrMessage());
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
        return new Item15Adapter(getActivity());
    }

    @Override
    protected List<?> getListData() {
        return new ArrayList<>();
    }

    @Override
    protected void requestList() {
        final Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);

        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getOverseeInfoJlSDO_V1.getUrl(), CommonParameter
                .getCommonParameter(map), true, new HttpListener<ItemDetail155Response>() {
            @Override
            public void onResponseData(String url, ItemDetail155Response result) {

                if (result != null) {
                    if (result.isSuccess() && result.isResultSuccess()) {
                        //  初始化的数据
                        itemDataList = result.getWs_project_list();
                        //  填写的数据
                        Log.d("===result",url);
                        // The first callback argument is parsed as the full JSON reply to read the
                        // attachment list. Its message and attach_list must be present, or the
                        // size call below throws.
                        BachJianBean bachJianBean =new Gson().fromJson(url,BachJianBean.class);

                        List list =bachJianBean.getMessage().getAttach_list();

                        Log.d("===list.size()",list.size()+"");


                        // Rows are shown in the current refresh or load mode via the inherited
                        // list helper.
                        mList.showList(false, currenMode, itemDataList, adapter);
                        // The header is added only while fewer than two header views exist, so
                        // repeated refreshes do not stack copies of it.
                        if (mList.getHeaderViewsCount() < 2) {
                            mList.addHeaderView(new ItemHeader15().getView(layoutInflater, result,list));
                        }
                    } else {
                        noPlanData(result.getErrMessage());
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
