/*
 * Loads the pricing data for one workspace, fills three frames with child fragments (project price
 * list, cost details, attachment upload), and checks the user's entries before submitting them.
 * onActivityCreated first posts ws_id to the server; only a successful reply creates the child
 * fragments and the shared east info entity. After that, the save button reads values back from
 * those children, and toAccept builds an Item21Request from them. It then hands the JSON and image
 * paths to the inherited upload runnable on a new thread. The price listener writes into the same
 * entity that the cost pane displays, so both panes stay in step.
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

/**
 * 填写审定价并上传附件
 */
public class Item14Fragment extends BaseItemFragment {


    /**
     * Price list child. It stays null until a successful reply carries a non-empty project list,
     * and the save button does nothing while it is null.
     */
    private Item13ProjectItemFragment fragment;
    /**
     * Cost child. It is created only when the reply has east info, so a non-null costFragment
     * means entity is also set.
     */
    private Item13CostFragment costFragment;
    /**
     * The ws_id sent with every request and passed to the upload child. It is set only through
     * newInstance.
     */
    protected String privateKey;
    /**
     * East info from the reply. The price listener updates it and toAccept takes its ws id from
     * it.
     */
    ItemDetail11Response.Message13Entity.East_infoEntity entity;

    public static Item14Fragment newInstance(String privateKey) {
        Item14Fragment fragment = new Item14Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The common user-id parameters plus ws_id form the request that loads the prices.
        final Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.geJuSuanEastreportSDO.getUrl(), CommonParameter
                .getCommonParameter(map), true, new HttpListener<ItemDetail11Response>() {
            @Override
            public void onResponseData(String url, ItemDetail11Response result) {
                if (result != null) {
                    if (result.isSuccess() && result.isResultSuccess()) {
                        // The bottom bar and single save button appear only after a successful
                        // reply, so the user cannot save before the children exist.
                        llytBottom.setVisibility(View.VISIBLE);
                        btnLeft.setText("保存");
                        btnRight.setVisibility(View.GONE);
                        // An empty project list leaves fragment null, and a later save click then
                        // returns silently.
                        if (!GenericUtil.isEmpty(result.getWs_project_list())) {
                            fragment = Item13ProjectItemFragment.getInstance(result.getWs_project_list(), listener);
                            fragmentManager.beginTransaction().replace(R.id.content_frame_list, fragment).commitAllowingStateLoss();
                        }
                        if (result.getEast_info() != null) {
                            entity = result.getEast_info();
                            // The trailing 0.0 is passed as the initial amount to the cost child.
                            costFragment = Item13CostFragment.instance(result.getEast_info(), result.getEastCost(), 0.0);
                            fragmentManager.beginTransaction().replace(R.id.content_frame_project, costFragment).commitAllowingStateLoss();
                        }

                        // The upload child is always placed on success and is tagged "14".
                        // toAccept later finds it by its frame id.
                        fragmentManager.beginTransaction().replace(R.id.content_frame_upload, UploadFragment
                                .instanceSetWsId(privateKey, "14")).commitAllowingStateLoss();
                    } else {
                        noPlanData(result.getErrMessage());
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
                // Both children must exist. Because costFragment is only set alongside entity,
                // this check also keeps toAccept from reading a null east info.
                if (fragment == null) {
                    return;
                }
                if (costFragment == null) {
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
                // Copies each entered price, in order, onto the matching project entity. The array
                // must not be longer than the list, or list.get throws.
                List<ItemDetail11Response.Message13Entity.Ws_project_listEntity> list = fragment.getEntities();
                double[] temps = fragment.str;
                int i = 0;
                boolean allValid = false;
                for (double x : temps) {
                    list.get(i++).amt = x;
                    // Despite its name, allValid becomes true when any price is zero or negative.
                    // For example, prices {1200.0, 0.0} set it, so submitting is blocked.
                    if (x <= 0) {
                        allValid = true;
                    }
                }
                if (allValid) {
                    showInfo("审定价不能为空");
                    return;
                }
                toAccept(entity, list, costFragment.et_eastreport_reason.getText().toString(), costFragment
                        .tv_problem.getText().toString(), costFragment.tv_date.getText().toString());
            }
        });
    }

    /**
     * Each price input is stored on the shared east info entity, and the cost pane is redrawn from
     * it. The listener does nothing until entity and costFragment are set from the response.
     */
    Item21ProjectItemFragment.OnEditListener listener = new Item21ProjectItemFragment.OnEditListener() {
        @Override
        public void onInput(double price) {
            if (entity == null || costFragment == null) {
                return;
            }
            entity.amt = price;
            costFragment.refreshUi(entity);
        }
    };

    /**
     * 确认保存
     */
    private void toAccept(ItemDetail11Response.Message13Entity.East_infoEntity east_info, List<ItemDetail11Response
            .Message13Entity.Ws_project_listEntity> ws_project_list, String est_basis, String est_problem, String
                                  est_date) {
        Item21Request request = new Item21Request();
        Item21 item21 = new Item21();
        request.workspace_info = item21;
        item21.est_basis = est_basis;
        item21.est_problem = est_problem;
        item21.est_date = est_date;
        item21.ws_id = east_info.getWs_id();
        item21.user_id = UserInfoManager.getUserId(getActivity());

        request.ws_project = new ArrayList<Item21Project>();


        for (ItemDetail11Response.Message13Entity.Ws_project_listEntity entity : ws_project_list) {
            Item21Project project = new Item21Project();
            project.mo_id = entity.getMo_id();
            // Prices go out as Java double strings; an amt of 1200 is sent as "1200.0".
            project.new_audit_price = entity.amt + "";
            project.new_orgn_price = entity.getRepair_amt() + "";
            request.ws_project.add(project);
        }

        UploadFragment fragment = (UploadFragment) fragmentManager.findFragmentById(R.id.content_frame_upload);
        // The size must be at least 2 because the loop below skips entries with isFlag set. A list
        // holding only that entry therefore fails this check, even though the message asks for one
        // picture.
        if (fragment == null || GenericUtil.isEmpty(fragment.list) || fragment.list.size() < 2) {
            showInfo("至少上传一张图片");
            return;
        }
        List<String> temp = new ArrayList<String>();
        List<UploadFragment.ImageInfo> imageInfos = new ArrayList<UploadFragment.ImageInfo>();
        for (int i = 0; i < fragment.list.size(); i++) {
            UploadFragment.Data data = fragment.list.get(i);
            if (!data.isFlag) {
                if (data.imageInfo == null) {
                    // ++i turns the zero-based index into the 1-based photo number shown to the
                    // user; the method returns right after, so the change to the loop counter has
                    // no further effect.
                    showInfo("第" + (++i) + "张照片未添加备注信息，请点击图片添加");
                    return;
                }
                imageInfos.add(data.imageInfo);
                temp.add(data.tempFilePath);
            }
        }
        // The progress dialog is shown and the payload, file list and URL are all assigned before
        // the runnable is started, so the thread begins with the prepared values.
        showPd(getActivity());
        request.attachments = imageInfos;
        uploadList = temp;

        uploadString = JsonUtil
                .toString(CommonParameter.getCommonParameter(request));
        uploadUrl = ServerUrl.addFinalEastreportSDO.getUrl();
        new Thread(runnable).start();
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shares the fragment_item_13 layout and its three content frames with the other item
        // screens.
        return inflater.inflate(R.layout.fragment_item_13, null);
    }
}
