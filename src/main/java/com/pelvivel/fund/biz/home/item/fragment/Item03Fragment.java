/*
 * Loads a record's rows, keyed by privateKey, and lets the user approve or return it. requestList
 * posts the user-id fields plus ws_id to getHouUpdateFuHeDetailSDO and shows hou_list through
 * Item02Adapter. The approve handler sends every row's info_id as hou_info, with the adapter's
 * remark as remark_chu, to editHousFhSDO. toReturn sends only ws_id to editHousFhTuiHuiSDO. On
 * success both show the server message, set RESULT_OK and finish the host activity. Null
 * responses, failed results and network errors go to noPlanData.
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
import com.pelvivel.fund.biz.home.adapter.Item02Adapter;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.HouListEntity;
import com.pelvivel.fund.model.project.ItemDetail4Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Item03Fragment extends ItemListFragment {


    public static Item03Fragment newInstance(String itemId) {
        Item03Fragment newFragment = new Item03Fragment();

        // Stored straight in the field. Every request in this class sends it as ws_id.
        newFragment.privateKey = itemId;

        LogsPrinter.debugError("______________newInstance=" + itemId);

        return newFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");
        // The bar and both buttons are made visible here, before any data arrives. requestList
        // never changes their visibility.
        llytBottom.setVisibility(View.VISIBLE);
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);

        // Starts the first load in refresh mode. The approve handler depends on the itemDataList
        // this load fills.
        requestDataList(RequestMode.REFRESH_MODE);

        // Approve reads the remark box, then sends one hou_info entry per loaded row and the remark
        // as remark_chu.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is built fresh on each tap, so a repeated tap sends the current rows and
                // remark, not earlier ones.
                Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
                map.put("ws_id", privateKey);

                // The remark box is shown on the last row only; the adapter keeps what was typed there.
                remarkChu = ((Item02Adapter) adapter).getMessage();

                // For example, rows with info_id "a" and "b" give two entries, each with an empty
                // audit_break. This assumes a successful load has filled itemDataList with
                // HouListEntity rows.
                List<Map<String, String>> houListEntities = new ArrayList<>();
                for (int i = 0; i < itemDataList.size(); i++) {
                    HouListEntity hou = (HouListEntity) itemDataList.get(i);
                    Map<String, String> houListEntity = new HashMap<>();
                    houListEntity.put("audit_break", "");
                    houListEntity.put("info_id", hou.getInfo_id());
                    houListEntities.add(houListEntity);
                }
                map.put("hou_info", houListEntities);
                // No emptiness check is made. Whatever getMessage returned, even empty or null, is
                // sent as remark_chu.
                map.put("remark_chu", remarkChu);

                VolleyUtil.getIntance().postSingleForm(
                        getActivity(),
                        ServerUrl.editHousFhSDO.getUrl(),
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
        });


        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toReturn();
            }
        });
    }

    /**
     * Posts only the user-id fields and ws_id, with no remark and no rows. Results are handled the
     * same way as approve.
     */
    private void toReturn() {

        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);

        VolleyUtil.getIntance().postSingleForm(
                getActivity(),
                ServerUrl.editHousFhTuiHuiSDO.getUrl(),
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


    @Override
    protected CommonBaseAdapter getAdapter() {
        // Returns Item02Adapter, which the approve handler casts back to read the remark. Changing
        // this type would break that cast.
        return new Item02Adapter(getActivity());
    }

    @Override
    protected List<?> getListData() {
        // The list starts empty. Rows come only from requestList.
        List list = new ArrayList();
        return list;
    }

    /**
     * Holds the remark the adapter held when approve was pressed.
     */
    protected String remarkChu;

    @Override
    protected void requestList() {

        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);

        VolleyUtil.getIntance().postSingleForm(
                getActivity(),
                ServerUrl.getHouUpdateFuHeDetailSDO.getUrl(),
                CommonParameter.getCommonParameter(map),
                true,
                new HttpListener<ItemDetail4Response>() {
                    @Override
                    public void onResponseData(String requestUrl, ItemDetail4Response responseData) {
                        if (responseData != null) {
                            if (responseData.isSuccess() && responseData.isResultSuccess()) {
                                // The whole list is replaced with hou_list, so the approve handler
                                // later sends exactly the rows of the last successful load.
                                itemDataList = responseData.getHou_list();
                                mList.showList(false, currenMode, itemDataList, adapter);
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
