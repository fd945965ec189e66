/*
 * Detail page for one item in the approval list: it loads the item's details and bill list using
 * the key given to newInstance, shows the bills under a header built from tran_info, and offers
 * two actions chosen by the item's status. requestList stores batch_no and, for status
 * 15DaiShouJian or 02DaiShenHeGLZX, relabels the bottom buttons and wires them through setFinish
 * or setReturn. Each action posts batch_no as ws_id to its own endpoint. On a full success it
 * toasts the message, sets RESULT_OK and finishes; otherwise it falls back to noPlanData.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.pelvivel.fund.model.project.ItemDetail00Response;
import com.pelvivel.fund.model.project.TranInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 项目审批00
 */
public class Item00Fragment extends ItemListFragment {

    /**
     * Batch number from the loaded tran_info. The four actions do nothing while it is null or
     * empty, so a button pressed before a successful load sends no request.
     */
    private String batch_no;

    /**
     * Header added by the last successful load, kept so the next load can remove it before adding
     * a new one.
     */
    private View itemView = null;

    /**
     * The title is kept in the inherited privateKey, which requestList later sends as ws_id.
     */
    public static Item00Fragment newInstance(String title) {
        Item00Fragment fragment = new Item00Fragment();
        fragment.privateKey = title;
        LogsPrinter.debugError("______________newInstance=" + title);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts in refresh mode once the activity exists, through the inherited list
        // loader.
        requestDataList(RequestMode.REFRESH_MODE);
    }

    /**
     * 初始化审批
     */
    private void setReturn() {
        // For status 02DaiShenHeGLZX the left button approves and the right one revokes the
        // receipt. These listeners replace the base ones, which only closed the activity.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAccept();//审批通过
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancleShouJian();//收件撤销
            }
        });

    }

    /**
     * 审核完成
     */
    private void setFinish() {
        // For status 15DaiShouJian the left button completes the receipt and the right one sends
        // the item back.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShouJianFinish();//收件完成
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReturn();//收件退回
            }
        });
    }

    /**
     * 审批通过
     */
    private void onAccept() {
        // The four actions differ only in their endpoint. Each needs both isSuccess and
        // isResultSuccess before it closes the page with RESULT_OK.
        if (!TextUtils.isEmpty(batch_no)) {
            Map map = CommonParameter.getCommonUserIdParameter(getActivity());
            map.put("ws_id", batch_no);
            VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.drawChPassAuditSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                @Override
                public void onResponseData(String requestUrl, ReturnResponse response) {
                    if (response != null) {
                        if (response.isSuccess() && response.isResultSuccess()) {
                            showInfo(response.getMessage());
                            getActivity().setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // A refused answer shows getErrMessage, or the no-network text when
                            // that is empty. A null response and a network error both go to
                            // noPlanData with no argument.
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

    /**
     * 撤销收件
     */
    private void onCancleShouJian() {
        // Same flow as onAccept with the same ws_id; only the endpoint differs.
        if (!TextUtils.isEmpty(batch_no)) {
            Map map = CommonParameter.getCommonUserIdParameter(getActivity());
            map.put("ws_id", batch_no);
            VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.drawChShouJianCheXiaoSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                @Override
                public void onResponseData(String requestUrl, ReturnResponse response) {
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
    }

    /**
     * 收件完成
     */
    private void onShouJianFinish() {
        // Same flow as onAccept, posting to the receipt-complete endpoint.
        if (!TextUtils.isEmpty(batch_no)) {
            Map map = CommonParameter.getCommonUserIdParameter(getActivity());
            map.put("ws_id", batch_no);
            VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.drawChShouJianSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                @Override
                public void onResponseData(String requestUrl, ReturnResponse response) {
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
    }

    /**
     * 退回
     */
    private void onReturn() {
        // Same flow as onAccept, posting to the send-back endpoint.
        if (!TextUtils.isEmpty(batch_no)) {
            Map map = CommonParameter.getCommonUserIdParameter(getActivity());
            map.put("ws_id", batch_no);
            VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.drawChTuiHuiSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                @Override
                public void onResponseData(String requestUrl, ReturnResponse response) {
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
    }


    @Override
    protected CommonBaseAdapter getAdapter() {
        return new Item00Adapter(getActivity());
    }

    @Override
    protected List<?> getListData() {
        // Starts empty; requestList replaces it with bill_list after each successful load.
        return new ArrayList<>();
    }

    @Override
    protected void requestList() {
        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        // The key from newInstance, not batch_no, identifies the item for this request.
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getDrawInfoSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ItemDetail00Response>() {
            @Override
            public void onResponseData(String requestUrl, ItemDetail00Response response) {
                if (response != null) {
                    if (response.isSuccess() && response.isResultSuccess()) {
                        TranInfoEntity tranInfoEntity = response.getTran_info();
                        // Without tran_info, batch_no and the buttons keep their previous state,
                        // while the bill list below is still replaced.
                        if (tranInfoEntity != null) {
                            batch_no = tranInfoEntity.getBatch_no();
                            // TextUtils.equals treats a null status as matching neither case, so
                            // the buttons and bottom bar are hidden.
                            if (TextUtils.equals("15DaiShouJian", tranInfoEntity.getTran_status())) {
                                btnLeft.setText("收件完成");
                                btnRight.setText("审核退回");
                                btnLeft.setVisibility(View.VISIBLE);
                                btnRight.setVisibility(View.VISIBLE);
                                llytBottom.setVisibility(View.VISIBLE);
                                setFinish();
                            } else if (TextUtils.equals("02DaiShenHeGLZX", tranInfoEntity.getTran_status())) {
                                btnLeft.setText("审核通过");
                                btnRight.setText("收件撤销");
                                btnLeft.setVisibility(View.VISIBLE);
                                btnRight.setVisibility(View.VISIBLE);
                                llytBottom.setVisibility(View.VISIBLE);
                                setReturn();
                            } else {
                                btnLeft.setVisibility(View.GONE);
                                btnRight.setVisibility(View.GONE);
                                llytBottom.setVisibility(View.GONE);
                            }
                        }
                        // Logged before the assignment, so the size printed is that of the
                        // previous list.
                        LogsPrinter.debugError("____" + privateKey + "___size=____" + itemDataList.size());
                        itemDataList = response.getBill_list();
                        mList.showList(false, currenMode, itemDataList, adapter);
                        if (itemView != null) {
                            // itemView is reassigned only after this removal, so the header
                            // removed is always the one this fragment added last.
                            mList.removeHeaderView(itemView);
                        }
                        itemView = new ItemHeader00().getView(layoutInflater, response.getTran_info());
                        // The threshold of 2 leaves room for one other header besides this one.
                        // Later refreshes replace the previous header, so it shows the latest
                        // tran_info.
                        if (mList.getHeaderViewsCount() < 2) {
                            mList.addHeaderView(itemView);
                        }
                    } else {
                        // A refused load leaves the buttons, list and header as they were and only
                        // shows the error text.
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
