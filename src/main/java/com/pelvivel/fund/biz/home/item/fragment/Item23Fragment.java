/*
 * Shows a report fetched for one workspace key and lets the user either submit it or send it back.
 * onViewCreated binds the two buttons and the bottom bar, and onActivityCreated, which runs after
 * it, labels and wires them and then starts requestList. requestList posts the key to
 * getYanShouReportShenHeSDO and places an Item19Infomation fragment built from the reply in
 * content_frame_19_project. The left button posts the same key to yjReportSubmitSDO and the right
 * one to yjReportAuditTuiHuiSDO. Either request ends the activity with RESULT_OK when the reply
 * reports success.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail6Response;

import java.util.Map;

public class Item23Fragment extends BaseFragment {
    protected FragmentManager fragmentManager;
    /**
     * Workspace key sent as ws_id in all three requests; it is set only by newInstance.
     */
    protected String privateKey;
    /**
     * Bound in onViewCreated, which runs before onActivityCreated uses them.
     */
    protected Button btnLeft, btnRight;
    protected LinearLayout llytBottom;

    public static Item23Fragment newInstance(String privateKey) {
        Item23Fragment item19Infomation = new Item23Fragment();
        item19Infomation.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return item19Infomation;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnLeft.setText("提交管理中心");
        btnRight.setText("审核退回");

        // Also assigned in onViewCreated; requestList uses it to place the report fragment.
        fragmentManager = getFragmentManager();

        btnRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toReturn();
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toManagerCenter();
            }
        });

        // Loading starts only after both button listeners are set.
        requestList();
    }

    /**
     * 获取数据
     */
    protected void requestList() {
        Map<String, String> params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(),
                ServerUrl.getYanShouReportShenHeSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true,
                new HttpListener<ItemDetail6Response>() {
                    @Override
                    public void onResponseData(String requestAddress, ItemDetail6Response response) {
                        // Exceptions raised while handling the reply, including those from
                        // building or placing the report fragment, are printed and swallowed. The
                        // screen is then left without the report.
                        try {
                            if (null != response) {
                                // Both flags must be true before the buttons and the bottom bar
                                // are shown and the report fragment is placed.
                                if (response.isSuccess()
                                        && response.isResultSuccess()) {
                                    btnRight.setVisibility(View.VISIBLE);
                                    btnLeft.setVisibility(View.VISIBLE);
                                    llytBottom.setVisibility(View.VISIBLE);

                                    // commitAllowingStateLoss lets the replace run even after the
                                    // activity has saved its state, where commit would throw. The
                                    // change may then be lost on restore.
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.content_frame_19_project,
                                                    Item19Infomation.getInstance(response.getUrgent_reportaudit_info()))
                                            .commitAllowingStateLoss();


                                } else {
                                    noPlanData(response.getErrMessage());
                                }

                            } else {
                                noPlanData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError() {
                        noPlanData();
                    }
                });
    }

    /**
     * Sends only the user-id parameters and ws_id. The reply's isSuccess alone decides the
     * outcome, without the isResultSuccess check that requestList uses.
     */
    private void toReturn() {
        Map<String, String> params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(),
                ServerUrl.yjReportAuditTuiHuiSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true,
                new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String requestAddress, ReturnResponse response) {
                        if (null != response) {
                            // The bottom bar and the right button are shown for any non-null
                            // reply, whether it succeeded or not.
                            llytBottom.setVisibility(View.VISIBLE);
                            btnRight.setVisibility(View.VISIBLE);

                            if (response.isSuccess()) {
                                showInfo(response.getMessage());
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

    /**
     * Same request shape as toReturn, posted to yjReportSubmitSDO; on success the caller receives
     * RESULT_OK.
     */
    private void toManagerCenter() {
        Map<String, String> params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(),
                ServerUrl.yjReportSubmitSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true,
                new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String requestAddress, ReturnResponse response) {
                        if (null != response) {

                            if (response.isSuccess()) {
                                showInfo(response.getMessage());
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnLeft = (Button) view.findViewById(R.id.btn_left);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        llytBottom = (LinearLayout) view.findViewById(R.id.llyt_bottom);
        fragmentManager = getFragmentManager();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the request and result codes; no result is acted on here.
        LogsPrinter.debugError("_________________>>___" + requestCode + "," + resultCode);
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's layout_ attributes are ignored.
        return inflater.inflate(R.layout.fragment_199, null);
    }

    private void noPlanData() {
    }

    private void noPlanData(String message) {
    }
}
