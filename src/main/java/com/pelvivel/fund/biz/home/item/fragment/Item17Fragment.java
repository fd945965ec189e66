/*
 * Shows one workspace's details and lets the user approve it or send it back. After the activity
 * is created it posts the key given to newInstance to the server. On a successful reply it shows
 * the bottom buttons and fills child containers with project, survey and before/after photo
 * fragments through the child fragment manager. The two buttons then post the same key to an
 * approve or a return endpoint. A successful reply sets RESULT_OK and ends the activity, while a
 * failed reply, a null reply or a network error is shown as a message through noPlanData.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09RepairAfterFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09RepairBeforeFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item17KanKanFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item17ProjectItemFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail17Response;

import java.util.Map;

public class Item17Fragment extends BaseFragment
{
    protected Button btnLeft;
    protected Button btnRight;
    protected LinearLayout llytBottom;
    /**
     * Workspace key sent as ws_id by the load, approve and return requests; it is set by
     * newInstance.
     */
    protected String privateKey;
    /**
     * Holds the parent's manager after onViewCreated, then is replaced by the child manager in
     * onActivityCreated, which is the one the detail transactions use.
     */
    protected FragmentManager fragmentManager;
    protected Fragment fragment, otherFragment;


    /**
     * Builds the fragment and writes the key straight into the field before the fragment is
     * attached.
     */
    public static Item17Fragment newInstance(String  privateKey)
    {

        Item17Fragment fragment = new Item17Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;

    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied. The
        // layout must contain every view and container id looked up below.
        return  inflater.inflate(R.layout.fragment_item_09,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up here because onActivityCreated and the response callbacks use these views,
        // which stay null until this runs.
        btnLeft = (Button) view.findViewById(R.id.btn_left);
        btnRight =(Button) view.findViewById(R.id.btn_right);
        llytBottom = (LinearLayout)view.findViewById(R.id.llyt_bottom);
        // Shows the progress dialog and, 1000 ms later, closes it and ends the activity with
        // RESULT_OK without sending any request. This listener is in force only until
        // onActivityCreated sets a new one.
        btnLeft.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                VolleyUtil.getIntance().showPd(getActivity());
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        VolleyUtil.getIntance().cancelProgressDialog();
                        showInfo("审核成功");
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }, 1000);
            }


        });

        btnRight.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }


        });
        fragmentManager = getFragmentManager();

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so these listeners replace the ones set
        // there, and approve and return go through server calls.
        btnLeft.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v)
            {
                onAccept();
            }


        });

        btnRight.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v)
            {
                onReturn();
            }


        });


        // The detail fragments go into this fragment's own containers, so the child manager is
        // needed. commitAllowingStateLoss keeps a reply that arrives after state is saved from
        // throwing IllegalStateException.
        fragmentManager = getChildFragmentManager();
        Map params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getUrgentWorkSpaceSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true, new HttpListener<ItemDetail17Response>() {
                    @Override
                    public void onResponseData(String jsonStr, ItemDetail17Response response) {
                        if (response != null) {
                            // Both isSuccess and isResultSuccess must hold. Otherwise the server's
                            // error text is shown and no detail fragment is added.
                            if (response.isSuccess() && response.isResultSuccess())
                            {

                                // In this class, this is where the bar and both buttons are made
                                // visible, so approval is offered once the detail has loaded.
                                llytBottom.setVisibility(View.VISIBLE);

                                btnLeft.setText("审核通过");

                                btnRight.setText("审核退回");
                                btnLeft.setVisibility(View.VISIBLE);
                                btnRight.setVisibility(View.VISIBLE);

                                // The project and survey fragments are both built from
                                // urgent_workspace_info, so both are skipped when it is null. The
                                // photo sections below are decided on their own.
                                if(response.getUrgent_workspace_info() != null)
                                {
                                    LogsPrinter.debugError("____工程");
                                    //工程
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_project, Item17ProjectItemFragment.instance(response.getUrgent_workspace_info())).commitAllowingStateLoss();
                                    //勘察
                                    fragmentManager.beginTransaction().replace(R.id.content_kankan, Item17KanKanFragment.instance(response.getUrgent_workspace_info())).commitAllowingStateLoss();
                                }
                                //维修前照片
                                if (!GenericUtil.isEmpty(response.getFile_path_q())) {
                                    // Each photo section is added only for a non-empty list. With
                                    // an empty list its container keeps whatever it already held.
                                    LogsPrinter.debugError("____微信前"+response.getFile_path_q().size());
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_wx_q, Item09RepairBeforeFragment.instance(response.getFile_path_q())).commitAllowingStateLoss();
                                }
                                // 维修后照片
                                if (!GenericUtil.isEmpty(response.getFile_path_h())) {
                                    LogsPrinter.debugError("____微信H"+response.getFile_path_h().size());
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_wx_h, Item09RepairAfterFragment.instance(response.getFile_path_h())).commitAllowingStateLoss();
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

    /**
     * Posts the key to the return endpoint. Only isSuccess is checked here, unlike the load, which
     * also requires isResultSuccess.
     */
    protected void onReturn() {
        Map params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.yjBeiAnDrawAuditTuiHuiSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String jsonStr, ReturnResponse response) {
                        if (response != null) {
                            if (response.isSuccess()) {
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

    /**
     * Same flow as onReturn but against the approve endpoint. The two differ only in the URL, so a
     * change to reply handling belongs in both.
     */
    protected void onAccept() {
        Map params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.yjBeiAnDrawAuditSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String jsonStr, ReturnResponse response) {
                        if (response != null) {
                            if (response.isSuccess()) {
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

    /**
     * Every failure path ends here. This form passes an empty message and the other passes the
     * server's error text, and both end in showInfo.
     */
    public void noPlanData() {
        noData("");
    }

    public void noPlanData(String err) {
        noData(err);
    }

    private void noData(String err) {

        showInfo(err);

    }



}
