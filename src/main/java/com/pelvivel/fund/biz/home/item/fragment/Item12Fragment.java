/*
 * Shows the payment records of one workspace as a list and lets the user submit them for review,
 * revoke a pending review, or delete the completion payment. requestList posts the workspace key,
 * fills the list and a header from the response, and records the batch number and whether the
 * transaction is pending. Those two fields are then read by the button handlers, so the buttons
 * behave in their default way until the first response arrives. Submit, revoke and delete each
 * post a form and close the screen when the server answers as shown below.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.pelvivel.fund.biz.home.adapter.Item00Adapter;
import com.pelvivel.fund.biz.home.vholder.ItemHeader00;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.Register.RegisterGetData;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.project.ItemDetail9Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 支付记录
 *
 */
public class Item12Fragment extends ItemListFragment{
    /**
     * True when the last list response's transaction status equals "15DaiShouJian". It decides
     * whether the left button revokes or submits. It stays false until a response arrives, so an
     * early click submits.
     */
    private boolean isSubmit = false;

    /**
     * Batch number from the last response's transaction info, sent as ws_id by revoke and delete.
     * It is null until a response arrives, and then the right button does nothing.
     */
    private String batch_no;

    /**
     * The key given here is sent as ws_id by the list request and by the submit request.
     */
    public static Item12Fragment newInstance(String privateKey){
        Item12Fragment fragment= new Item12Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance="+privateKey);
        return fragment;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These labels fit the not-yet-submitted state, and requestList relabels the buttons once
        // the status is known.
        btnLeft.setText("提交审核");
        btnRight.setText("删除完工款");
        btnRight.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map parameter = CommonParameter.getCommonUserIdParameter(getActivity());
                parameter.put("ws_id",privateKey);

                // A pending transaction is revoked by its batch number. Otherwise the workspace
                // key is submitted.
                if(isSubmit){
                    Map mapWareDetail = CommonParameter.getCommonUserIdParameter(getActivity());
                    mapWareDetail.put("ws_id",batch_no);
                    revoke(mapWareDetail);
                }else {
                    VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.weiKuanSubmitDrawSDO.getUrl()
                            , CommonParameter.getCommonParameter2(parameter), true, new HttpListener<String>() {
                        @Override
                        public void onResponseData(String s, String extra) {
                            if (!TextUtils.isEmpty(s)) {
                                try {
                                    JSONObject json = new JSONObject(s);
                                    RegisterGetData register = new RegisterGetData().parsonFromJson(json);
                                    // Only flag "1" counts as success and closes the screen. Any
                                    // other flag shows the server's message and keeps the screen
                                    // open.
                                    if (register.getFlag().equals("1")) {
                                        Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(getActivity(), register.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            noPlanData();
                        }
                    });
                }
            }
        });
        //删除完工款
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a batch number from a prior list response, the click is ignored.
                if(!TextUtils.isEmpty(batch_no)){
                    Map<String,String> map = new HashMap<>();
                    // This map is built directly from the user id rather than through
                    // getCommonUserIdParameter.
                    map.put("user_id", UserInfoManager.getUserId(getActivity()));
                    map.put("ws_id",batch_no);
                    cancelBill(map);

                }
            }
        });
        // The first load runs in refresh mode, and its response sets batch_no, isSubmit and the
        // button states.
        requestDataList(RequestMode.REFRESH_MODE);
    }

    /**
     * Posts the revoke request, shows the server's "message" field and closes the screen whatever
     * that message says. A reply without "message" throws JSONException, which is caught, so the
     * screen stays open.
     */
    private void revoke(Map<String, Object> mapWareDetail) {
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.cancelDrawOtradeSDO.getNewUrl()
                , CommonParameter.getCommonParameter2(mapWareDetail), true, new HttpListener<String>() {
            @Override
            public void onResponseData(String s, String extra) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject json = new JSONObject(s);
                        String getMessage = json.getString("message");

                        Toast.makeText(context,getMessage,Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    //删除完工款
    private void cancelBill(Map<String, String> map) {
        // Same flow as revoke against the completion-payment cancel URL: the message is shown and
        // the screen closes. A missing "message" field is caught and leaves the screen open.
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.finalDrawCancelSDO.getNewUrl()
                , CommonParameter.getCommonParameter2(map), true, new HttpListener<String>() {

            @Override
            public void onResponseData(String s, String extra) {
                if (!TextUtils.isEmpty(s)) {
                    try {
                        JSONObject json = new JSONObject(s);
                        String getMessage = json.getString("message");

                        Toast.makeText(context,getMessage,Toast.LENGTH_SHORT).show();
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    protected CommonBaseAdapter getAdapter() {
        return new Item00Adapter(getActivity());
    }

    @Override
    protected List<?> getListData() {
        // The list starts empty, and requestList replaces it with the response's bill list.
        return new ArrayList<>();
    }

    @Override
    protected void requestList() {
        Map parameter = CommonParameter.getCommonUserIdParameter(getActivity());
        // Unlike the submit call, this request is wrapped with getCommonParameter rather than
        // getCommonParameter2.
        parameter.put("ws_id",privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getWeiKuanDrawSDO.getUrl()
                , CommonParameter.getCommonParameter(parameter), true, new HttpListener<ItemDetail9Response>() {

            @Override
            public void onResponseData(String s, ItemDetail9Response response) {
                if(response!=null) {
                    llytBottom.setVisibility(View.VISIBLE);
                    // The button state is updated from tran_info even when the response reports
                    // failure below.
                    if (response.getTran_info() != null) {
                        batch_no = response.getTran_info().getBatch_no();
                        isSubmit = "15DaiShouJian".equals(response.getTran_info().getTran_status());
                        if(isSubmit){
                            btnLeft.setText("撤销审核");
                            // A pending transaction cannot be deleted, so the delete button is
                            // hidden while isSubmit is true.
                            btnRight.setVisibility(View.GONE);
                        }else {
                            btnLeft.setText("提交审核");
                            btnRight.setVisibility(View.VISIBLE);
                        }
                    }
                    // The list is shown only when both success flags hold. Otherwise the server's
                    // error message is shown.
                    if (response.isSuccess() && response.isResultSuccess()) {

                        itemDataList=response.getBill_list();
                        mList.showList(false,currenMode,itemDataList,adapter);
                        // Checking the header count keeps a refresh from adding another
                        // transaction header. With one header present, one is added to make two,
                        // and later refreshes skip this step.
                        if(mList.getHeaderViewsCount()<2){
                            mList.addHeaderView(new ItemHeader00().getView(layoutInflater,response.getTran_info()));
                        }
                    } else {
                        noPlanData(response.getErrMessage());
                    }
                }else {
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
