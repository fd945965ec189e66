/*
 * Shows one record's bill list and lets the user submit it, withdraw a submission, or cancel the
 * bill batch, depending on the status the server reports. requestList loads the list and sets
 * batch_no and isSubmit from the response's transaction info. Both buttons read that state, so
 * what they do depends on the last load. The left button posts a submit for the record key or,
 * when isSubmit is true, a revoke for batch_no, and the right button posts a cancel for batch_no.
 * Revoke, cancel and an accepted submit close the screen once a non-empty reply is parsed.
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
import com.pelvivel.fund.model.project.ItemDetail7Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Item11Fragment extends ItemListFragment {
    /**
     * Batch number from the last loaded transaction info, which revoke and cancel send as ws_id
     * instead of the record key. It is null until the first load returns.
     */
    private String batch_no;
    /**
     * True when the last load reported the status that allows withdrawal. It is false until then,
     * so a click before loading takes the submit path.
     */
    private boolean isSubmit = false;

    public static Item11Fragment newInstance(String masterKey) {
        Item11Fragment fragment = new Item11Fragment();
        fragment.privateKey = masterKey;
        LogsPrinter.debugError("______________newInstance=" + masterKey);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnLeft.setText("提交审核");
        btnRight.setText("删除首期款");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> commonParameter = CommonParameter.getCommonUserIdParameter(getActivity());
                commonParameter.put("ws_id", privateKey);
                // A record already submitted is withdrawn instead of submitted again, and the
                // withdrawal request sends batch_no, not privateKey, as ws_id.
                if (isSubmit) {
                    Map<String, Object> commonParameter2 = CommonParameter.getCommonUserIdParameter(getActivity());
                    commonParameter2.put("ws_id", batch_no);
                    revoke(commonParameter2);
                    return;
                }
                // Submit uses getCommonParameter2 and a String listener, so the raw reply is
                // parsed here as JSON rather than arriving as a response model.
                VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.shouQiSubmitDrawSDO.getUrl(), CommonParameter
                                .getCommonParameter2(commonParameter),
                        true, new HttpListener<String>() {
                            @Override
                            public void onResponseData(String responseStr, String result) {
                                if (!TextUtils.isEmpty(result)) {
                                    try {
                                        JSONObject obj = new JSONObject(result);
                                        RegisterGetData registerGetData = new RegisterGetData().parsonFromJson(obj);
                                        // A flag of "1" means the submission was accepted: a toast
                                        // is shown and the screen closes. Any other flag shows the
                                        // server's message and keeps the screen open. An empty
                                        // reply or bad JSON only prints a stack trace.
                                        if (registerGetData.getFlag().equals("1")) {
                                            Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(getActivity(), registerGetData.getMessage(), Toast.LENGTH_SHORT).show();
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
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel is sent only when a batch number is known. Before the first load, or when
                // the server returned an empty one, the click does nothing.
                if (!TextUtils.isEmpty(batch_no)) {
                    // Built as a String map with user_id added directly, unlike the other
                    // requests, which start from getCommonUserIdParameter.
                    Map<String, String> params = new HashMap<>();
                    params.put("user_id", UserInfoManager.getUserId(getActivity()));
                    params.put("ws_id", batch_no);
                    cancelBill(params);
                }
            }
        });
        requestDataList(RequestMode.REFRESH_MODE);
    }

    /**
     * Posts the withdrawal to the getNewUrl form of its endpoint. The reply's message field is
     * shown and the screen closes without checking any success flag. A reply lacking that field
     * throws JSONException, which is only printed.
     */
    private void revoke(Map<String, Object> params) {
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.cancelDrawOtradeSDO.getNewUrl(), CommonParameter
                        .getCommonParameter2(params),
                true, new HttpListener<String>() {
                    @Override
                    public void onResponseData(String responseStr, String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                String message = new JSONObject(result).getString("message");
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Same reply handling as revoke, sent to the cancel endpoint with the user_id and batch_no
     * map.
     */
    private void cancelBill(Map<String, String> params) {
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.drawCancelSDO.getNewUrl(), CommonParameter
                        .getCommonParameter2(params),
                true, new HttpListener<String>() {
                    @Override
                    public void onResponseData(String responseStr, String result) {
                        if (!TextUtils.isEmpty(result)) {
                            try {
                                String message = new JSONObject(result).getString("message");
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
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
        return new ArrayList<>();
    }

    @Override
    protected void requestList() {
        Map<String, Object> commonParameter = CommonParameter.getCommonUserIdParameter(getActivity());
        commonParameter.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getShouQiKuanDrawSDO.getUrl(), CommonParameter
                        .getCommonParameter(commonParameter),
                true, new HttpListener<ItemDetail7Response>() {

                    @Override
                    public void onResponseData(String tag, ItemDetail7Response response) {
                        if (response != null) {
                            // Bar visibility, batch_no and isSubmit come from the transaction info
                            // before the success check, so they are updated even when the result
                            // is reported as failed.
                            llytBottom.setVisibility(View.VISIBLE);
                            batch_no = response.getTran_info().getBatch_no();
                            // isSubmit is true only for this exact status string. It relabels the
                            // left button for withdrawal and hides cancel, while any other status
                            // shows the cancel button.
                            isSubmit = response.getTran_info().getTran_status().equals("15DaiShouJian");
                            if (isSubmit) {
                                btnLeft.setText("撤销审核");
                                btnRight.setVisibility(View.GONE);
                            } else {
                                btnRight.setVisibility(View.VISIBLE);
                            }
                            if (response.isSuccess() && response.isResultSuccess()) {
                                itemDataList = response.getBill_list();
                                mList.showList(false, currenMode, itemDataList, adapter);
                                // Same header guard as the other list screens: no header is added
                                // once two or more exist, so refreshes don't stack headers.
                                if (mList.getHeaderViewsCount() < 2) {
                                    mList.addHeaderView(new ItemHeader00().getView(layoutInflater, response.getTran_info()));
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
