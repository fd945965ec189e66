/*
 * Loads one workspace's estimate report and puts three child fragments into frames: a project item
 * list, a cost form and an upload grid. The response objects are kept in fields, and the confirm
 * handler reads them. A listener carries amounts typed in the project list into the cost form.
 * Confirm checks the cost form text, every project's approved price and the uploaded images in
 * that order, stopping at the first failure. It then builds an Item21Request, hands paths, JSON
 * body and URL to inherited upload fields, and starts the inherited runnable on a new thread.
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
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item13CostFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item13ProjectItemFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item21ProjectItemFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.parameter.Item21;
import com.pelvivel.fund.model.parameter.Item21Project;
import com.pelvivel.fund.model.parameter.Item21Request;
import com.pelvivel.fund.model.project.ItemDetail11Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Item13Fragment extends BaseItemFragment{
    /**
     * Set only when the response has a non-empty project list. While it is null, confirm returns
     * without a message.
     */
    protected Item13ProjectItemFragment fragment;

    /**
     * Set only when the response has east info. While it is null, confirm returns without a
     * message.
     */
    protected Item13CostFragment costFragment;
    /**
     * Workspace id, sent as ws_id in the report request and passed to the upload fragment.
     */
    protected String privateKey;
    /**
     * East info from the response. The listener overwrites its amt, and toAccept reads its ws_id.
     */
    ItemDetail11Response.Message13Entity.East_infoEntity entity;
    public static Item13Fragment newInstance(String privateKey){
        Item13Fragment fragment= new Item13Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance="+privateKey);
        return fragment;
    }
    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied from a
        // container.
        return inflater.inflate(R.layout.fragment_item_13,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Map parameter = CommonParameter.getCommonUserIdParameter(getActivity());
        parameter.put("ws_id", privateKey);
        // All three child fragments are created only inside this response handler, so confirm
        // cannot proceed before it returns successfully.
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.geYuSuanEastreportSDO.getUrl(), CommonParameter.getCommonParameter(parameter), true,
                new HttpListener<ItemDetail11Response>() {
                    @Override
                    public void onResponseData(String s, ItemDetail11Response response) {
                        if (response!=null) {
                            if (response.isSuccess() && response.isResultSuccess()) {

                                llytBottom.setVisibility(View.VISIBLE);
                                btnLeft.setText("确定");
                                btnRight.setVisibility(View.GONE);

                                // With an empty project list no list fragment is added, fragment
                                // stays null and confirm is inert.
                                if(!GenericUtil.isEmpty(response.getWs_project_list())){
                                    fragment = Item13ProjectItemFragment.getInstance(response.getWs_project_list(),listener);
                                      fragmentManager.beginTransaction().replace(R.id.content_frame_list, fragment).commitAllowingStateLoss();
                                }
                                if(response.getEast_info()!=null){
                                    entity = response.getEast_info();
                                    costFragment = Item13CostFragment.instance(response.getEast_info(),response.getEastCost(),0.00);
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_project, costFragment).commitAllowingStateLoss();
                                }
                                //证件
                                fragmentManager.beginTransaction().replace(R.id.content_frame_upload, UploadFragment.instanceSetWsId(privateKey,"13")).commitAllowingStateLoss();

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
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Both child fragments must exist before any field can be checked.
               if(null==fragment){
                   return;
               }
                if(null==costFragment){
                    return;
                }
                // The three text checks run in order: basis, problems, then date. Only the first
                // empty one is reported.
                if(TextUtils.isEmpty(costFragment.et_eastreport_reason.getText().toString())){
                    showInfo("请输入审价依据");
                    return;
                }
                if(TextUtils.isEmpty(costFragment.tv_problem.getText().toString())){
                    showInfo("请输入审核发现的问题");
                    return;
                }
                if(TextUtils.isEmpty(costFragment.tv_date.getText().toString())){
                    showInfo("请输入审价完成日期");
                    return;
                }
                List<ItemDetail11Response.Message13Entity.Ws_project_listEntity> entities = fragment.getEntities();
                boolean isEmpty = false;
                int i = 0;
                // Each value in fragment.str is copied into the entity at the same position. A
                // value of zero or less marks the set invalid, but copying continues. For example,
                // str {120.0, 0.0} sets the amounts to 120.0 and 0.0, and the user sees "审定价不能为空".
                for (double v : fragment.str) {
                    entities.get(i++).amt = v;
                    if (v<=0){
                        isEmpty=true;
                    }
                }
                if(isEmpty){
                    showInfo("审定价不能为空");
                    return;
                }
                toAccept(entity,entities,costFragment.et_eastreport_reason.getText().toString()
                        ,costFragment.tv_problem.getText().toString()
                        ,costFragment.tv_date.getText().toString());
            }
        });
    }

    /**
     * Passed to the project list fragment. Each reported amount replaces entity.amt and redraws
     * the cost form. Input is ignored until the response has set both entity and costFragment.
     */
    Item21ProjectItemFragment.OnEditListener listener = new Item21ProjectItemFragment.OnEditListener() {
        @Override
        public void onInput(double amt) {
            if (entity == null || costFragment == null) {
                return;
            }
            entity.amt = amt;
            costFragment.refreshUi(entity);
        }
    };
    /**
     * Maps the form texts and the workspace id into workspace_info, and each project into a
     * ws_project entry. String.valueOf turns an amount such as 120.0 into "120.0".
     */
    private void toAccept(ItemDetail11Response.Message13Entity.East_infoEntity entity, List<ItemDetail11Response.Message13Entity.Ws_project_listEntity> entities, String est_basis, String est_problem, String est_date) {
        Item21Request request = new Item21Request();
        Item21 item21 = new Item21();
        request.workspace_info = item21;
        item21.est_basis = est_basis;
        item21.est_problem = est_problem;
        item21.est_date = est_date;
        item21.ws_id = entity.getWs_id();
        item21.user_id = UserInfoManager.getUserId(getActivity());
        request.ws_project = new ArrayList<>();
        for (ItemDetail11Response.Message13Entity.Ws_project_listEntity entity2 : entities) {
            Item21Project project = new Item21Project();
            project.mo_id = entity2.getMo_id();
            project.new_audit_price = String.valueOf(entity2.amt);
            project.new_orgn_price = String.valueOf(entity2.getRepair_amt());
            request.ws_project.add(project);
        }

        //---图片上传
        UploadFragment uploadFragment = (UploadFragment) fragmentManager.findFragmentById(R.id.content_frame_upload);
        // No upload fragment, or fewer than two entries in its list, stops submission with the "at
        // least one image" message.
        if (uploadFragment == null || GenericUtil.isEmpty(uploadFragment.list) || uploadFragment.list.size() < 2) {
            showInfo("至少上传一张图片");
            return;
        }
        List uploadList11 = new ArrayList<>();
        List<UploadFragment.ImageInfo> infoList = new ArrayList<>();
        for (int i = 0; i < uploadFragment.list.size(); i++) {
            UploadFragment.Data data = uploadFragment.list.get(i);
            // Entries with isFlag set are skipped. Every other entry needs an imageInfo note. The
            // message uses a 1-based position, so a missing note on the entry at i = 2 reports
            // photo 3.
            if (!data.isFlag) {
                if (data.imageInfo == null) {
                    showInfo("第" + (i + 1) + "张照片未添加备注信息，请点击图片添加");
                    return;
                } else {
                    infoList.add(data.imageInfo);
                    uploadList11.add(data.tempFilePath);
                }
            }
        }


        // The progress dialog is shown before the background thread starts.
        showPd(getActivity());
        // Attachments are set before the request is serialised, so the JSON body below includes
        // them.
        request.attachments = infoList;

        // The inherited upload fields are all assigned before the thread starts, so the runnable
        // is started after the file paths, body and URL are in place.
        uploadList = uploadList11;
        uploadString = JsonUtil.toString(CommonParameter.getCommonParameter(request));
        uploadUrl = ServerUrl.addEastreportSDO.getUrl();
        LogsPrinter.debugError("-->", uploadString);
        new Thread(runnable).start();
    }



}
