/*
 * Loads a workspace's detail for the ws_id passed to newInstance, then fills three panels: a
 * repair item list, a cost panel built from the workspace info and repair cost, and an upload
 * panel. Edits in the item list reach the cost panel through listener, which writes each new total
 * into the shared infoEntity. The save button works only when the list and cost panels both exist.
 * It checks the three text fields and every item amount, and then toAccept checks the images,
 * builds an Item21Request and starts the base class's runnable on a new thread. The left button
 * opens another screen for the same ws_id.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.content.Intent;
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
import com.pelvivel.fund.biz.home.AddEastProcessViewActivity;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item20CostFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item21ProjectItemFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.parameter.Item21;
import com.pelvivel.fund.model.parameter.Item21Project;
import com.pelvivel.fund.model.parameter.Item21Request;
import com.pelvivel.fund.model.project.ItemDetail20Response;
import com.pelvivel.fund.model.project.Urgent_workspace_infoEntity;
import com.pelvivel.fund.model.project.WsProjectListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Item20Fragment extends BaseItemFragment {

    /**
     * Workspace id, set only through newInstance and used as ws_id in the detail request, the
     * upload panel and the left button's intent.
     */
    protected String privateKey;
    private Item20CostFragment costFragment;
    /**
     * Workspace info from the last successful response. listener updates its amt, and toAccept
     * reads its ws_id.
     */
    private Urgent_workspace_infoEntity infoEntity;

    public static Item20Fragment newInstance(String privateKey) {
        Item20Fragment fragment = new Item20Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child fragments below are placed into the content_frame_list, content_frame_project
        // and content_frame_upload containers of this layout.
        return inflater.inflate(R.layout.fragment_item_13, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Common user-id parameters plus ws_id form the request. The reply arrives later on the
        // listener, so the panel fields stay null until then.
        Map<String, String> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getYjEastReportSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ItemDetail20Response>() {
            @Override
            public void onResponseData(String tag, ItemDetail20Response data) {
                if (data != null) {
                    // Both success flags must hold; otherwise the server's error message goes to
                    // noPlanData.
                    if (data.isSuccess() && data.isResultSuccess()) {
                        llytBottom.setVisibility(View.VISIBLE);
                        btnLeft.setText("录入查勘情况");
                        btnRight.setText("保存");
                        btnRight.setVisibility(View.VISIBLE);
                        if (!GenericUtil.isEmpty(data.getRepair_type_list())) {
                            LogsPrinter.debugError("_____>>>>_" + data.getRepair_type_list().size());
                            projectItemFragment = Item21ProjectItemFragment.getInstance(data.getRepair_type_list(),listener);
                            // commitAllowingStateLoss lets the panel be added even when the reply
                            // comes after the fragment's state has been saved.
                            fragmentManager.beginTransaction()
                                    .replace(R.id.content_frame_list, projectItemFragment).commitAllowingStateLoss();
                        }
                        // Without workspace info no cost panel is built, so costFragment stays
                        // null and the save button returns at once.
                        if (data.getUrgent_workspace_info() != null) {
                            infoEntity = data.getUrgent_workspace_info();
                            costFragment = Item20CostFragment.instance(data.getUrgent_workspace_info(),data.getRepairCost(),0);
                            fragmentManager.beginTransaction()
                                    .replace(R.id.content_frame_project, costFragment).commitAllowingStateLoss();
                        }
                        // The upload panel is added on every successful reply, whether or not the
                        // other panels were built, and toAccept later finds it by this container
                        // id.
                        fragmentManager.beginTransaction()
                                .replace(R.id.content_frame_upload, UploadFragment.instanceSetWsId(privateKey, "（请上传编制说明）", "54")).commitAllowingStateLoss();
                    } else {
                        noPlanData(data.getErrMessage());
                    }
                } else {
                    noPlanData();
                }
            }

            @Override
            public void onError() {
                // A failed request is treated like an empty reply.
                noPlanData();
            }
        });

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddEastProcessViewActivity.class);
                intent.putExtra("ws_id", privateKey);
                startActivity(intent);
            }
        });
        // Each check returns early, so only the first missing field is reported.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(projectItemFragment == null){
                    return;
                }
                if(costFragment == null){
                    return;
                }
                if (TextUtils.isEmpty(costFragment.et_eastreport_reason.getText().toString())) {
                    showInfo("请输入审价依据");
                    return;
                }
                if (TextUtils.isEmpty(costFragment.tv_problem.getText().toString())) {
                    showInfo("请输入审核发现的问题");
                    return;
                }

                if (TextUtils.isEmpty(costFragment.tv_date.getText().toString())) {
                    showInfo("请输入审价完成日期");
                    return;
                }
                List<WsProjectListEntity> entities = projectItemFragment.getEntities();

                boolean f = false;
                int i = 0;
                // values holds one amount per entity, matched by position. Each amount is copied
                // into its entity before the check, so the entities keep the typed amounts even
                // when saving is refused. For values {1200.0, 0.0}, the first entity gets 1200.0
                // and the second 0.0, f becomes true, and the prompt is shown instead of saving.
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
                toAccept(infoEntity,entities, costFragment.et_eastreport_reason.getText().toString(), costFragment.tv_problem.getText().toString(), costFragment.tv_date.getText().toString());

            }
        });
    }
    /**
     * Set only when the reply carries repair types. While it is null, saving does nothing.
     */
    Item21ProjectItemFragment projectItemFragment;
    /**
     * This is created with the fragment so it can be handed to the list fragment when the response
     * arrives. Each edit writes the new total into infoEntity and redraws the cost panel; an edit
     * that arrives while either is unset is ignored.
     */
    Item21ProjectItemFragment.OnEditListener listener =  new Item21ProjectItemFragment.OnEditListener() {
        @Override
        public void onInput(double amt) {
            if (infoEntity == null || costFragment == null) {
                return;
            }
            infoEntity.amt = amt;
            costFragment.freshUi(infoEntity);
        }
    };

    /**
     * Sends the three text fields, the workspace id and the user id, plus one Item21Project per
     * entity holding its audit amount and original repair amount as strings. The project list is
     * built before the upload panel is checked, but nothing is sent unless the image checks below
     * pass.
     */
    private void toAccept(Urgent_workspace_infoEntity infoEntity, List<WsProjectListEntity> entities, String reason, String problem, String date) {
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

        // The upload list must hold at least two entries. Entries with isFlag set are skipped in
        // the loop below.
        if (GenericUtil.isEmpty(uploadFragment.list) || uploadFragment.list.size() < 2) {
            showInfo("至少上传一张图片");
            return;
        }
        List<String> list = new ArrayList<>();
        List<UploadFragment.ImageInfo> attachments = new ArrayList<>();
        // Each entry without isFlag needs imageInfo. With three entries where the first is flagged
        // and the other two carry imageInfo, two attachments and two file paths are collected. An
        // entry at index 1 without imageInfo stops the save and is reported as photo 2.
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
        // The progress dialog is shown and uploadList, uploadString and uploadUrl are filled
        // before runnable is started on its own thread.
        showPd(getActivity());
        request.attachments = attachments;
        uploadList = list;
        uploadString = JsonUtil.toString(CommonParameter.getCommonParameter(request));
        uploadUrl = ServerUrl.addUrgentEastreportSDO.getUrl();
        new Thread(runnable).start();
    }
}
