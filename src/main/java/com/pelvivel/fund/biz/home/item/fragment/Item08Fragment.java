/*
 * Shows one record's review screen and sends the reviewer's approve or return decision for the
 * record whose privateKey is sent as "ws_id". onActivityCreated shows the bottom bar, wires the
 * approve button, posts the detail request and then wires the return button. A successful detail
 * response fills the project, applicant, checklist, device, survey, comment and photo containers
 * and makes both buttons visible. Approving checks the comments child and posts the review text as
 * one form request. Returning posts only the id. Either success sets RESULT_OK and finishes the
 * activity. btnLeft, btnRight, llytBottom and fragmentManager are not declared here and come from
 * BaseItemFragment.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item06ApplicationFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item06DeviceFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09AreaCommentsFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09CostFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09ProjectFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09RepairBeforeFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail088Response;

import java.util.Map;

//复核
public class Item08Fragment extends BaseItemFragment {

    /**
     * Record id sent as "ws_id" in every request. It is set only by newInstance.
     */
    protected String privateKey;

    /**
     * Factory that stores the record id on the instance instead of in arguments.
     */
    public static Item08Fragment newInstance(String privateKey) {
        Item08Fragment fragment = new Item08Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates this screen's layout with a null parent.
        return inflater.inflate(R.layout.fragment_item_08, null);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bar is shown at once, but the two buttons become visible only in the detail
        // callback's success branch.
        llytBottom.setVisibility(View.VISIBLE);
        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comments child exists only after the detail callback has committed it into
                // this container.
                Item09AreaCommentsFragment item09AreaCommentsFragment = (Item09AreaCommentsFragment) fragmentManager.findFragmentById(R.id.content_frame_area_comment);
                if (!item09AreaCommentsFragment.checkInput()) {
                    return;
                }
                Map<String, String> map = CommonParameter.getCommonUserIdParameter(getActivity());
                map.put("ws_id", privateKey);
                // The text is read through the activity's findViewById, which searches the whole
                // activity view tree for et_comment rather than the comments child alone. It is
                // sent as "dfi_review_views".
                map.put("dfi_review_views", ((EditText) getActivity().findViewById(R.id.et_comment)).getText().toString());
                // Approval is a single form post with no photo upload and no checklist validation.
                VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.beiAnPassAuditFhSDO.getUrl(),
                        CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                            @Override
                            public void onResponseData(String response, ReturnResponse entity) {
                                if (entity != null) {
                                    if (entity.isSuccess() && entity.isResultSuccess()) {
                                        showInfo(entity.getMessage());
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    } else {
                                        noPlanData(entity.getErrMessage());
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
        // Loads the review detail. The containers below are filled only from a successful
        // response.
        Map<String, String> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity()
                , ServerUrl.projectNewBeiAnFuHeSDO.getUrl(), CommonParameter.getCommonParameter(map), true
                , new HttpListener<ItemDetail088Response>() {
                    @Override
                    public void onResponseData(String response, ItemDetail088Response entity) {
                        if (entity != null) {
                            if (entity.isSuccess() && entity.isResultSuccess()) {
                                btnLeft.setVisibility(View.VISIBLE);
                                btnRight.setVisibility(View.VISIBLE);
                                if (entity.getWork_info() != null) {
                                    LogsPrinter.debugError("____工程");
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_project, Item09ProjectFragment.instance(entity.getWork_info())).commitAllowingStateLoss();
                                    Log.d("===item08", "____工程");
                                }

                                // The applicant child is placed on every success, with
                                // reqzhuti_info passed as received, even when it is null.
                                fragmentManager.beginTransaction().replace(R.id.content_frame_sz_zt,
                                        Item06ApplicationFragment.instance(entity.getReqzhuti_info(),false)).commitAllowingStateLoss();

                                if (!GenericUtil.isEmpty(entity.getFlag_info_list())) {
                                    LogsPrinter.debugError("____工程药检=" + entity.getFlag_info_list().size());
                                    // The project checklist is shown through Item09CostFragment
                                    // with the "工程要件" title and true.
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_cg_yj, Item09CostFragment.getInstance(entity.getFlag_info_list(), "工程要件",true)).commitAllowingStateLoss();
                                }
                                if (!GenericUtil.isEmpty(entity.getWs_project_list())) {
                                    LogsPrinter.debugError("____设备" + entity.getWs_project_list().size());
                                    // The device list is shown only when ws_project_list is
                                    // non-empty.
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_list, Item06DeviceFragment.getInstance(entity.getWs_project_list(),true)).commitAllowingStateLoss();
                                }
                                if (!GenericUtil.isEmpty(entity.getChakan_info_list())) {
                                    LogsPrinter.debugError("____看看" + entity.getChakan_info_list().size());
                                    fragmentManager.beginTransaction().replace(R.id.content_kankan, Item09CostFragment.getInstance(entity.getChakan_info_list(), "",true)).commitAllowingStateLoss();
                                }
                                Fragment item09AreaCommentsFragment = Item09AreaCommentsFragment.instance();
                                // The comments child is placed on every success. This is what the
                                // approve handler relies on.
                                fragmentManager.beginTransaction().replace(R.id.content_frame_area_comment, item09AreaCommentsFragment).commitAllowingStateLoss();

                                if (!GenericUtil.isEmpty(entity.getFile_path())) {
                                    LogsPrinter.debugError("____微信H" + entity.getFile_path().size());
                                    // file_path photos go to content_frame_wx_h, and only when the
                                    // list is non-empty.
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_wx_h, Item09RepairBeforeFragment.instance(entity.getFile_path())).commitAllowingStateLoss();
                                }

                            } else {
                                // The server's error message is shown and then the no-op hook
                                // runs.
                                noPlanData(entity.getErrMessage());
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
        // This listener is set after the detail request has only been queued. The button stays
        // hidden until that request succeeds.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toReturn();
            }
        });
    }

    // 审核退回
    private void toReturn() {
        // Sends only the common user parameters plus "ws_id" to the review-return endpoint.
        Map<String, String> params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.beiAnPassAuditFhTuiHuiSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String response, ReturnResponse entity) {
                        if (entity != null) {
                            if (entity.isSuccess() && entity.isResultSuccess()) {
                                showInfo(entity.getMessage());
                                // RESULT_OK lets the activity that started this screen for a
                                // result see the change, and finish() then closes it.
                                getActivity().setResult(Activity.RESULT_OK);
                                getActivity().finish();
                            } else {
                                noPlanData(entity.getErrMessage());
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
