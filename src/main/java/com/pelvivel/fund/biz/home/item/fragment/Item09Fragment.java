/*
 * Loads one record's detail from the server by its key and lays it out as child fragments, then
 * lets the user approve the record or send it back. onActivityCreated posts the key as ws_id. A
 * successful response reveals the bottom bar and both buttons, places a fragment in each container
 * whose section data is present, and always adds the area-comments fragment last. The left button
 * checks that fragment's input and posts the comment text, while the right button goes through
 * toReturn. Both actions close the activity with RESULT_OK on success, and each failure path ends
 * in showInfo through noPlanData.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09AreaCommentsFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09CostFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09ProjectFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09ProjectItemFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09RepairAfterFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09RepairBeforeFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail0999Response;

import java.util.Map;

public class Item09Fragment extends BaseFragment {


    protected Button btnLeft;
    protected Button btnRight;
    protected LinearLayout llytBottom;
    /**
     * Key of the record shown, set by newInstance and sent as ws_id in the load, approve and
     * return requests.
     */
    protected String privateKey;
    protected Fragment fragment;
    protected Fragment otherFragment;
    /**
     * Set in onViewCreated but replaced in onActivityCreated by the child fragment manager. The
     * section fragments are committed to and looked up from that child manager, so the handlers
     * use the child manager, not the one from onViewCreated.
     */
    protected FragmentManager fragmentManager;

    /**
     * Creates the fragment for one record key, which is kept in privateKey for every request
     * below.
     */
    public static Item09Fragment newInstance(String masterKey) {
        Item09Fragment fragment = new Item09Fragment();
        fragment.privateKey = masterKey;
        LogsPrinter.debugError("______________newInstance=" + masterKey);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom bar and its two buttons are taken from this fragment's own view here, because
        // onActivityCreated, which runs after onViewCreated, sets their text and listeners.
        btnLeft = (Button) view.findViewById(R.id.btn_left);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        llytBottom = (LinearLayout) view.findViewById(R.id.llyt_bottom);
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");
        // Switches to the child manager so the section fragments are nested in this fragment and
        // the left-button handler's findFragmentById can find the comments fragment committed
        // below.
        fragmentManager = getChildFragmentManager();
        // Parameters for the initial detail load at the end of this method: the common user-id map
        // plus ws_id.
        Map<String, Object> commonParameter = CommonParameter.getCommonUserIdParameter(getActivity());
        commonParameter.put("ws_id", privateKey);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the comments fragment added on a successful load. If checkInput returns
                // false, the approval stops here and no request is sent.
                Item09AreaCommentsFragment mFragAreaComments = (Item09AreaCommentsFragment) fragmentManager.findFragmentById(R.id.content_frame_area_comment);
                boolean inputResult = mFragAreaComments.checkInput();
                if(!inputResult){
                    return;
                }

                // A fresh map is built on each click, so every approval carries ws_id plus the
                // current comment text under the key views.
                Map<String, Object> commonParameter = CommonParameter.getCommonUserIdParameter(getActivity());
                commonParameter.put("ws_id", privateKey);
                // Found through the activity's view tree, which also contains the views of nested
                // child fragments such as the comments fragment.
                EditText et_comment = (EditText) getActivity().findViewById(R.id.et_comment);
                String views = et_comment.getText().toString();
                commonParameter.put("views", views);
                VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.finalPassAuditFuHeSDO.getUrl(), CommonParameter
                                .getCommonParameter(commonParameter),
                        true, new HttpListener<ReturnResponse>() {

                            @Override
                            public void onResponseData(String tag, ReturnResponse response) {
                                if (response != null) {
                                    // Approval counts as done only when both isSuccess and
                                    // isResultSuccess hold. Then the server message is shown and
                                    // the activity closes with RESULT_OK so its caller can react.
                                    if (response.isSuccess() && response.isResultSuccess()) {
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
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //退回

                toReturn();

            }
        });


        // Initial detail load. The bottom bar and buttons are made visible only in the success
        // branch of this callback.
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.finalProjectNewFuHeSDO.getUrl(),
                CommonParameter.getCommonParameter(commonParameter),
                true, new HttpListener<ItemDetail0999Response>() {

                    @Override
                    public void onResponseData(String tag, ItemDetail0999Response response) {
                        if (response != null) {
                            if (response.isSuccess() && response.isResultSuccess()) {

                                llytBottom.setVisibility(View.VISIBLE);
                                btnLeft.setVisibility(View.VISIBLE);
                                btnRight.setVisibility(View.VISIBLE);

                                //工程
                                if (response.getWork_info() != null) {
                                    LogsPrinter.debugError("____工程");
                                    // commitAllowingStateLoss lets the commit go through even if
                                    // the response arrives after the fragment's state was saved,
                                    // where a plain commit would throw IllegalStateException. A
                                    // change committed that way can be lost when the state is
                                    // restored.
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.content_frame_project, Item09ProjectFragment.instance(response.getWork_info()))
                                            .commitAllowingStateLoss();

                                    Log.d("===item09", "____工程");
                                }

                                //微信图片修复前
                                if (!GenericUtil.isEmpty(response.getFile_path_q())) {
                                    LogsPrinter.debugError("____微信前" + response.getFile_path_q().size());
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.content_frame_wx_q, Item09RepairBeforeFragment.instance(response.getFile_path_q()))
                                            .commitAllowingStateLoss();
                                }

                                //微信图片修复后
                                if (!GenericUtil.isEmpty(response.getFile_path_h())) {
                                    LogsPrinter.debugError("____微信H" + response.getFile_path_h().size());
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.content_frame_wx_h, Item09RepairAfterFragment.instance(response.getFile_path_h()))
                                            .commitAllowingStateLoss();
                                }

                                //采购药检
                                if (!GenericUtil.isEmpty(response.getFlag_info_list())) {
                                    LogsPrinter.debugError("____工程药检=" + response.getFlag_info_list().size());
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.content_frame_cg_yj, Item09ProjectItemFragment.getInstance(response.getFlag_info_list(), "工程设施设备列表", true))
                                            .commitAllowingStateLoss();
                                }

                                //看看
                                if (!GenericUtil.isEmpty(response.getChakan_info_list())) {
                                    LogsPrinter.debugError("____看看" + response.getChakan_info_list().size());
                                    fragmentManager.beginTransaction()
                                            .replace(R.id.content_kankan, Item09CostFragment.getInstance(response.getChakan_info_list(), "", true))
                                            .commitAllowingStateLoss();
                                }

                                // Added on every successful load, whatever the other sections
                                // hold, because the left-button handler reads it by container id
                                // and calls checkInput on it.
                                fragmentManager.beginTransaction()
                                        .replace(R.id.content_frame_area_comment, Item09AreaCommentsFragment.instance())
                                        .commitAllowingStateLoss();

                            } else {
                                // A response that arrived but failed shows the server's error
                                // message. A null response or a network error shows an empty
                                // message.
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
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_item_09, null);
    }

    /**
     * 退回数据
     *
     */
    private void toReturn() {
        // Sends only the user id and ws_id. Unlike the approval request, no comment text is
        // included.
        Map<String, Object> commonParameter = CommonParameter.getCommonUserIdParameter(getActivity());
        commonParameter.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.finalFuHeTuiHuiSDO.getUrl(), CommonParameter
                        .getCommonParameter(commonParameter),
                true, new HttpListener<ReturnResponse>() {

                    @Override
                    public void onResponseData(String tag, ReturnResponse response) {
                        if (response != null) {
                            if (response.isSuccess() && response.isResultSuccess()) {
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
     * Both overloads funnel into noData, the no-argument form with an empty message, so every
     * failure path ends in showInfo.
     */
    public void noPlanData() {
        noData("");
    }

    public void noPlanData(String message) {
        noData(message);
    }

    private void noData(String message) {


        showInfo(message);
    }

}
