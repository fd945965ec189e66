/*
 * Builds the review screen for one acceptance report and sends the reviewer's decision to the
 * server. `requestList` posts the `ws_id` held in `privateKey`. On success it fills five frames
 * with child fragments: project header, required-item checks, conclusion, key-issue inputs and
 * photo upload. The approve button reads those child fragments back out of the same
 * `FragmentManager` to validate input and assemble one form map. It then passes the map and the
 * selected photo paths to inherited upload fields and starts the inherited runnable on a new
 * thread. The return button posts only `ws_id` and closes the activity with `RESULT_OK` on
 * success.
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
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item19Important;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item19ListFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.YanShoujielunFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail6Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Item199Fragment extends BaseItemFragment {


    /**
     * Looked up in `onViewCreated`, which runs before `onActivityCreated`, so these are set before
     * the listeners and `requestList` touch them.
     */
    protected Button btnLeft;
    protected Button btnRight;
    protected LinearLayout llytBottom;
    /**
     * Shared by `requestList`, which commits the child fragments, and `toShenHeTongGuo`, which
     * finds them again by the same container ids.
     */
    protected FragmentManager fragmentManager;



    /**
     * The key is kept only in a plain field, so it has to be set here before the fragment is
     * attached; every request sends it as `ws_id`.
     */
    public static Item199Fragment newInstance(String privateKey) {
        Item199Fragment fragment = new Item199Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }


    protected String privateKey;


    /**
     * Sets the two button captions (approve and return), wires them to the two server actions,
     * then loads the report.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");
        fragmentManager = getFragmentManager();
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toReturn();
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toShenHeTongGuo();
            }
        });

        // The bottom buttons become visible only after a successful load, so neither action can be
        // pressed before the child fragments exist in their frames.
        requestList();

    }

    /**
     * 请求数据
     */
    protected void requestList() {
        // Base user-id parameters plus `ws_id`, wrapped by `getCommonParameter` before being
        // posted as a single form.
        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getYanShouReportShenHeSDO.getUrl(),
                CommonParameter.getCommonParameter(map), true, new HttpListener<ItemDetail6Response>() {
                    @Override
                    public void onResponseData(String tag, ItemDetail6Response responses) {
                        try {
                            if (responses != null) {
                                // Both the transport flag and the result flag must be true; any
                                // other combination goes to `noPlanData` with the server's error
                                // message.
                                if (responses.isSuccess() && responses.isResultSuccess()) {

                                    btnRight.setVisibility(View.VISIBLE);
                                    btnLeft.setVisibility(View.VISIBLE);
                                    llytBottom.setVisibility(View.VISIBLE);
                                    //工程信息
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_19_project, Item19Infomation.getInstance(responses.getUrgent_reportaudit_info())).commitAllowingStateLoss();// 顶部信息
                                    //验收要件检查记录
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_19_information, Item19Important.getInstance(responses.getFlag_info_list())).commitAllowingStateLoss();// 要件列表
                                    //验收结论 包含 验收人员信息
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_19_yanshoujielun, YanShoujielunFragment.getInstance(responses.getUrgent_reportaudit_info())).commitAllowingStateLoss();// 验收人员信息和结论
                                    //特异点
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_19_important, Item19ListFragment.getInstance(responses.getUrgent_reportaudit_info())).commitAllowingStateLoss();// 重点关注问题
                                    //上传图片
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_19_upload,
                                            UploadFragment.instanceSetWsId(privateKey, "19")).commitAllowingStateLoss();

                                    // When the report's `ws_stage` is exactly "06", the return
                                    // button is hidden and only approval stays available; a null
                                    // stage takes the other branch because `equals` is called on
                                    // the literal.
                                    if ("06".equals(responses.getUrgent_reportaudit_info().getWs_stage())) {
                                        btnRight.setVisibility(View.GONE);
                                    }

                                } else {

                                    noPlanData(responses.getErrMessage());
                                }

                            } else {

                                noPlanData();

                            }

                        } catch (Exception e) {

                            // Any exception while building the child fragments is only printed, so
                            // the screen keeps whatever was already committed.
                            e.printStackTrace();

                        }

                    }

                    @Override
                    public void onError() {

                        noPlanData();

                    }
                });

    }

    @Override
    protected View getContentView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        return layoutInflater.inflate(R.layout.fragment_199, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        btnLeft = (Button) view.findViewById(R.id.btn_left);
        btnRight = (Button) view.findViewById(R.id.btn_right);
        llytBottom = (LinearLayout) view.findViewById(R.id.llyt_bottom);
        fragmentManager = this.getFragmentManager();
    }

    /**
     * 审核退回
     */

    private void toReturn() {
        // Return sends nothing but the user parameters and `ws_id`.
        Map map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.yjReportAuditTuiHuiSDO.getUrl(),
                CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String tag, ReturnResponse responses) {
                        if (responses != null) {
                            llytBottom.setVisibility(View.VISIBLE);
                            btnRight.setVisibility(View.VISIBLE);
                            // On success the activity finishes with `RESULT_OK`; on a failed
                            // result the bottom bar and return button are shown again.
                            if (responses.isSuccess() && responses.isResultSuccess()) {
                                showInfo(responses.getMessage());

                                getActivity().setResult(Activity.RESULT_OK);

                                getActivity().finish();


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

    public void noPlanData(String error) {
    }

    public void noPlanData() {
    }

    /**
     * Validation runs in a fixed order: all required items checked, then key-issue input, then
     * upload fragment present, then photos. The first failing step shows a message or returns, and
     * nothing is posted.
     */
    private void toShenHeTongGuo() {

        //工程要件

        Item19Important item19Important = (Item19Important) fragmentManager.findFragmentById(R.id.content_frame_19_information);


        boolean flag = false;

        // Any "0" entry blocks approval, e.g. `checkArray` ["1","0","1"] sets `flag` and shows the
        // "all items must be selected" message.
        for (int i = 0; i < item19Important.checkArray.size(); i++) {
            if (item19Important.checkArray.get(i).equals("0")) {
                flag = true;
            }

        }

        if (flag) {
            showInfo("工程要件必须全部选中");
            return;
        }




        Item19ListFragment item19ListFragment = (Item19ListFragment) fragmentManager.findFragmentById(R.id.content_frame_19_important);

        Item19Infomation item19Infomation = (Item19Infomation) fragmentManager.findFragmentById(R.id.content_frame_19_project);


        // `checkInput` decides whether the key-issue fields are acceptable; if it returns false,
        // the method stops without sending anything.
        if (!item19ListFragment.checkInput()) {
            return;
        }


        Map map = CommonParameter.getCommonUserIdParameter(getActivity());

        map.put("ws_id", privateKey);
        // The five check flags are always sent as "1", because reaching this point already means
        // every required item was checked.
        map.put("check_flag", "1");
        map.put("draw_flag", "1");
        map.put("east_flag", "1");
        map.put("final_flag", "1");
        map.put("reque_flag", "1");
        map.put("deal_person", item19ListFragment.viewHolder.etJinbanren.getText().toString());
        map.put("hpb_principal", item19ListFragment.viewHolder.etFuzeren.getText().toString());
        map.put("hpb_initnotion", item19ListFragment.viewHolder.etContent.getText().toString());

        map.put("other", item19Important.mainOther.getText().toString());
        // The project id comes from the report object held by the header fragment in the project
        // frame.
        map.put("request_id", item19Infomation.object.getRequest_id());//项目id

        map.put("floor", item19ListFragment.viewHolder.mLouMenHao.getText().toString());
        map.put("position", item19ListFragment.viewHolder.mBuWei.getText().toString());
        map.put("part", item19ListFragment.viewHolder.mBuJian.getText().toString());

        map.put("final_searcher_date", item19ListFragment.viewHolder.mDatePicker.getText().toString());
        // The two inspector fields are joined with "|", e.g. "X" and "" give "X|".
        map.put("searcher_name", item19ListFragment.viewHolder.mKanChaRen1.getText().toString() + "|" + item19ListFragment.viewHolder.mKanChaRen2.getText().toString());


        UploadFragment uploadFragment = (UploadFragment) fragmentManager.findFragmentById(R.id.content_frame_19_upload);


        // Without an upload fragment in its frame, the method returns without any message.
        if (uploadFragment == null) {
            return;
        }

        List<String> tempFilePaths = new ArrayList<>();
        List imageInfos = new ArrayList<>();

        // The list must hold at least two entries before any photo counts. Entries whose `isFlag`
        // is set are skipped when collecting, so they are never uploaded.
        if (GenericUtil.isEmpty(uploadFragment.list) || uploadFragment.list.size() < 2) {
            showInfo("至少上传一张图片");
            return;
        }else{
            for (int i = 0; i < uploadFragment.list.size(); i++) {

                UploadFragment.Data data = uploadFragment.list.get(i);

                if (!data.isFlag) {

                    // Every selected photo needs an `imageInfo` note; the message numbers photos
                    // from one, so index 2 is reported as photo 3.
                    if (data.imageInfo == null) {
                        showInfo("第" + (i + 1) + "张照片未添加备注信息，请点击图片添加");
                        return;
                    }
                    imageInfos.add(data.imageInfo);
                    tempFilePaths.add(data.tempFilePath);
                }
            }
        }

        // The notes go into the form body as `attachments`, while the matching file paths go
        // separately into `uploadList` in the same order.
        map.put("attachments", imageInfos);
        uploadList = tempFilePaths;

        // The whole map, including the attachment list, is serialized to JSON for the threaded
        // upload to `yjReportAuditSDO`.
        uploadString = JsonUtil.toString(CommonParameter.getCommonParameter(map));

        uploadUrl = ServerUrl.yjReportAuditSDO.getUrl();

        new Thread(runnable).start();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the request and result codes; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);

        LogsPrinter.debugError("_________________>>___" + requestCode + "," + resultCode);
    }
}
