/*
 * Loads a workspace's report detail for the ws_id passed to newInstance, then fills the item list,
 * report and upload panels. The left button is the only action and the right button is hidden.
 * Edits in the item list store the new total in the shared infoEntity and refresh the report panel
 * through listener. Saving checks the three report fields, then every item amount, then the
 * uploaded images in toAccept. It then sends an Item21Request to its own save URL from a new
 * thread.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item21ProjectItemFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item21ReportFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.parameter.Item21;
import com.pelvivel.fund.model.parameter.Item21Project;
import com.pelvivel.fund.model.parameter.Item21Request;
import com.pelvivel.fund.model.project.ItemDetail13Response;
import com.pelvivel.fund.model.project.WsProjectListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Item21Fragment extends BaseItemFragment {

    /**
     * Workspace id, set only through newInstance and sent as ws_id with the detail request and the
     * upload panel.
     */
    protected String privateKey;
    /**
     * Report panel holding the three text fields that saving reads. It is null until a reply
     * carries workspace info.
     */
    Item21ReportFragment fragment;
    /**
     * Workspace info from the last successful reply, updated by listener and read by toAccept for
     * the ws_id.
     */
    private ItemDetail13Response.MessageEntity.Urgent_workspace_infoEntity infoEntity;

    public static Item21Fragment newInstance(String privateKey) {
        Item21Fragment fragment = new Item21Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_13, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map<String, String> map = CommonParameter.getCommonUserIdParameter(getActivity());
        // The reply arrives later on the listener, so fragment, infoEntity and projectItemFragment
        // stay null until then.
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getYjWeiTuoEastReportSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ItemDetail13Response>() {
            @Override
            public void onResponseData(String tag, ItemDetail13Response data) {
                if (data != null) {
                    if (data.isSuccess() && data.isResultSuccess()) {
                        llytBottom.setVisibility(View.VISIBLE);
                        // Here the left button saves; the right button is hidden because it has no
                        // handler in this screen.
                        btnLeft.setText("保存");
                        btnRight.setVisibility(View.GONE);

                        // The item list is built only when the reply has projects; otherwise
                        // saving stops at the projectItemFragment check.
                        if(!GenericUtil.isEmpty(data.getWs_project_list())){
                            projectItemFragment =  Item21ProjectItemFragment.getInstance(data.getWs_project_list(),listener);
                            fragmentManager.beginTransaction()
                                    .replace(R.id.content_frame_list, projectItemFragment).commitAllowingStateLoss();
                        }
                        if(data.getUrgent_workspace_info() != null){
                            infoEntity = data.getUrgent_workspace_info();
                            // The report panel starts from the reply's sum. Later edits replace
                            // the total through listener.
                            fragment = Item21ReportFragment.instance(infoEntity,data.getSum(),0);
                            fragmentManager.beginTransaction()
                                    .replace(R.id.content_frame_project, fragment).commitAllowingStateLoss();
                        }
                        // The upload panel is added on every successful reply and is found again
                        // by this container id in toAccept.
                        fragmentManager.beginTransaction()
                                .replace(R.id.content_frame_upload, UploadFragment.instanceSetWsId(privateKey, "（请上传编制说明）","21")).commitAllowingStateLoss();
                    } else {
                        noPlanData(data.getErrMessage());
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
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The report fields are checked before the item list exists, so a missing list is
                // noticed only after all three fields are filled.
                if(fragment == null){
                    return;
                }
                if (TextUtils.isEmpty(fragment.et_eastreport_reason.getText().toString())) {
                    showInfo("请输入审价依据");
                    return;
                }
                if (TextUtils.isEmpty(fragment.tv_problem.getText().toString())) {
                    showInfo("请输入审核发现的问题");
                    return;
                }

                if (TextUtils.isEmpty(fragment.tv_date.getText().toString())) {
                    showInfo("请输入审价完成日期");
                    return;
                }
                if(projectItemFragment == null){
                    return;
                }
                List<WsProjectListEntity> entities = projectItemFragment.getEntities();

                boolean f = false;
                int i = 0;
                // Amounts are copied into the entities by position before any is rejected. For
                // values {500.0, -1.0}, both entities are updated, f becomes true and nothing is
                // saved.
                for (double d : projectItemFragment.values) {
                    entities.get(i++).amt = d;
                    if(d <= 0){
                       f = true;
                    }
                }
                if (f) {
                    showInfo("审定价不能为空");
                    return;
                }
                toAccept(infoEntity,entities, fragment.et_eastreport_reason.getText().toString(), fragment.tv_problem.getText().toString(), fragment.tv_date.getText().toString());
            }
        });
    }
    /**
     * Null until the reply has a non-empty project list.
     */
    Item21ProjectItemFragment projectItemFragment;
    /**
     * Each edit stores the new total in infoEntity and refreshes the report panel. Both come from
     * the detail response; an edit that arrives while either is unset is ignored.
     */
    Item21ProjectItemFragment.OnEditListener listener =  new Item21ProjectItemFragment.OnEditListener() {
        @Override
        public void onInput(double amt) {
            if (infoEntity == null || fragment == null) {
                return;
            }
            infoEntity.amt = amt;
            fragment.freshUi(infoEntity);
        }
    };
    /**
     * Builds one Item21Project per entity from its current amt and repair amount, then checks the
     * upload panel. Nothing is sent if that panel is absent or the image checks fail.
     */
    private void toAccept(ItemDetail13Response.MessageEntity.Urgent_workspace_infoEntity infoEntity, List<WsProjectListEntity> entities, String reason, String problem, String date) {
        Item21Request request = new Item21Request();
        Item21 item = new Item21();
        request.workspace_info = item;
        item.est_basis = reason;
        item.est_problem = problem;
        item.est_date = date;
        item.ws_id = infoEntity.getWs_id();
        item.user_id = UserInfoManager.getUserId(getActivity());
        UploadFragment uploadFragment = (UploadFragment) fragmentManager.findFragmentById(R.id.content_frame_upload);

        request.ws_project = new ArrayList<>();

        for (WsProjectListEntity entity : entities) {
            Item21Project project = new Item21Project();
            project.mo_id = entity.getMo_id();
            project.new_audit_price = String.valueOf(entity.amt);
            project.new_orgn_price = String.valueOf(entity.getRepair_amt());
            request.ws_project.add(project);
        }
        if (uploadFragment == null) {
            return;
        }

        // At least two entries are needed. Entries whose isFlag is set are skipped when collecting
        // attachments.
        if (GenericUtil.isEmpty(uploadFragment.list) || uploadFragment.list.size() < 2) {
            showInfo("至少上传一张图片");
            return;
        }
        List<String> list = new ArrayList<>();
        List<UploadFragment.ImageInfo> attachments = new ArrayList<>();
        // Each remaining entry must carry imageInfo, and its temp file path is collected alongside
        // it. The first entry without one stops the save and is named by its 1-based position.
        for (int i = 0; i < uploadFragment.list.size(); i++) {
            UploadFragment.Data data = uploadFragment.list.get(i);
            if (!data.isFlag) {
                if (data.imageInfo != null) {
                    attachments.add(data.imageInfo);
                    list.add(data.tempFilePath);
                } else {
                    showInfo("第" + (i + 1) + "张照片未添加备注信息，请点击图片添加");
                    return;
                }
            }
        }
        // The shared upload fields are filled before runnable starts on a new thread, and this
        // screen uses its own save URL.
        showPd(getActivity());
        request.attachments = attachments;
        uploadList = list;
        uploadString = JsonUtil.toString(CommonParameter.getCommonParameter(request));
        uploadUrl = ServerUrl.addWeiTuoEastReportSDO.getUrl();
        new Thread(runnable).start();
    }
}
