/*
 * Loads one workspace's detail, builds a screen of child fragments from it, and submits either an
 * approval or a return. The initial post fills container frames with child fragments once the
 * server replies. These cover project info, two checklists, a device list, the application form,
 * area comments and photo uploads. The approve handler later finds these children again by
 * container id. It checks that every checklist entry is ticked, that the form inputs pass and that
 * each photo has remarks. It then packs everything into one JSON payload and hands the upload to a
 * background thread. The return button posts only ws_id to a separate endpoint.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item06ApplicationFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item06DeviceFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09AreaCommentsFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09CostFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09ProjectFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail12Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Item06Fragment extends BaseItemFragment {

    public static Item06Fragment newInstance(String privateKey) {
        Item06Fragment fragment = new Item06Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the base class decides where the returned view goes.
        return inflater.inflate(R.layout.fragment_item_06, null);
    }

    /**
     * Key sent as ws_id by the detail load, the approve payload and the return request; it is set
     * only by newInstance.
     */
    protected String privateKey;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three checklists are checked in order: the cost list, the device list and the
                // survey list. Any entry equal to "0" stops the submission with its own message.
                // For example, checkArray ["1","0","1"] sets flag and returns. A checklist whose
                // fragment was never added, because the server sent an empty list, is skipped by
                // the null guard in the loop condition.
                Item09CostFragment costFragment = (Item09CostFragment) fragmentManager.findFragmentById(R.id.content_frame_cg_yj);
                boolean flag = false;
                for (int i = 0; costFragment != null && i < costFragment.checkArray.size(); i++) {
                    if (costFragment.checkArray.get(i).equals("0")) {
                        flag = true;
                    }
                }
                if (flag) {
                    showInfo("工程要件必须全部选中");
                    return;
                }
                Item06DeviceFragment deviceFragment = (Item06DeviceFragment) fragmentManager.findFragmentById(R.id.content_frame_list);
                flag = false;
                for (int i = 0; deviceFragment != null && i < deviceFragment.checkArray.size(); i++) {
                    if (deviceFragment.checkArray.get(i).equals("0")) {
                        flag = true;
                    }
                }
                if (flag) {
                    showInfo("工程设施设备列表必须全部选中");
                    return;
                }

                Item09CostFragment costFragment2 = (Item09CostFragment) fragmentManager.findFragmentById(R.id.content_kankan);
                flag = false;
                for (int i = 0; costFragment2 != null && i < costFragment2.checkArray.size(); i++) {
                    if (costFragment2.checkArray.get(i).equals("0")) {
                        flag = true;
                    }
                }
                if (flag) {
                    showInfo("专项维修资金使用查勘情况必须全部选中");
                    return;
                }

                // These three are used without null checks. The application and area-comment
                // fragments are added on every successful load, but the project fragment is added
                // only when work_info is non-null.
                Item09ProjectFragment projectFragment = (Item09ProjectFragment) fragmentManager.findFragmentById(R.id.content_frame_project);
                Item06ApplicationFragment applicationFragment = (Item06ApplicationFragment) fragmentManager.findFragmentById(R.id.content_frame_sz_zt);
                Item09AreaCommentsFragment areaCommentsFragment = (Item09AreaCommentsFragment) fragmentManager.findFragmentById(R.id.content_frame_area_comment);

                // The form checks run after the checklists, so checklist messages take priority
                // over input errors.
                if (!applicationFragment.checkInput()) {
                    return;
                }

                if (!areaCommentsFragment.checkInput()) {
                    return;
                }

                // Without the upload fragment the click does nothing and shows no message.
                UploadFragment fragment = (UploadFragment) fragmentManager.findFragmentById(R.id.content_frame_upload);
                if (fragment == null) {
                    return;
                }
                // The list needs at least two entries. The loop below skips entries whose isFlag
                // is set and turns only unflagged ones into attachments.
                if (GenericUtil.isEmpty(fragment.list) || fragment.list.size() < 2) {
                    showInfo("至少上传一张图片");
                    return;
                }
                List<String> listFile = new ArrayList<>();
                List<Object> listImage = new ArrayList<>();

                for (int i = 0; i < fragment.list.size(); i++) {
                    UploadFragment.Data data = fragment.list.get(i);
                    if (!data.isFlag) {
                        if (data.imageInfo == null) {
                            // The message uses i + 1, so a missing remark on the third entry
                            // reports position 3. Nothing is sent until every unflagged entry has
                            // imageInfo.
                            showInfo("第" + (i + 1) + "张照片未添加备注信息，请点击图片添加");
                            return;
                        }
                        listImage.add(data.imageInfo);
                        listFile.add(data.tempFilePath);
                    }
                }

                Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
                map.put("ws_id", privateKey);

                // Each flag is "1" or "0" depending on whether the matching input field is
                // enabled, not on whether it has text.
                if (applicationFragment.wuyegongsi.isEnabled()) {
                    map.put("org_wy_flag", "1");
                } else {
                    map.put("org_wy_flag", "0");
                }

                if (applicationFragment.yeuwweiyuanhui.isEnabled()) {
                    map.put("hoc_flag", "1");
                } else {
                    map.put("hoc_flag", "0");
                }

                // String.valueOf turns a null ID into the text "null" rather than failing.
                map.put("csp_name", String.valueOf(applicationFragment.wuyegongsi.getText()));
                map.put("csp_id", String.valueOf(applicationFragment.wuyegongsiID));
                map.put("hoc_name", String.valueOf(applicationFragment.yeuwweiyuanhui.getText()));
                map.put("hoc_id", String.valueOf(applicationFragment.yeuwweiyuanhuiID));

                map.put("noc_name", String.valueOf(applicationFragment.juminweiyuanhui.getText()));
                map.put("noc_id", String.valueOf(applicationFragment.juminweiyuanhuiID));

                // Every checklist key is sent as "1". This is consistent because the checks above
                // have already rejected any unticked entry.
                for (int i = 0; costFragment != null && i < costFragment.list.size(); i++) {
                    map.put(costFragment.list.get(i).getKey().toString(), "1");
                }

                for (int i = 0; costFragment2 != null && i < costFragment2.list.size(); i++) {
                    map.put(costFragment2.list.get(i).getKey().toString(), "1");
                }

                List<Map<String, String>> list = new ArrayList<>();

                // Each device becomes a row holding its mo_id and signed_flag "1". The rows are
                // sent together as ws_project.
                for (int i = 0; deviceFragment != null && i < deviceFragment.entities.size(); i++) {
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("mo_id", String.valueOf(deviceFragment.entities.get(i).getMo_id().toString()));
                    map1.put("signed_flag", "1");
                    list.add(map1);
                }

                // Missing checklist fragments send empty strings for their free-text fields.
                map.put("other", costFragment == null ? "" : costFragment.etCost.getText().toString());
                map.put("dif_chak_other", costFragment2 == null ? "" : costFragment2.etCost.getText().toString());
                map.put("dfi_preliminary_views", areaCommentsFragment.etComment.getText().toString());
                // The payload nests the form map under workspace_info, the device rows under
                // ws_project and the photo remarks under attachments. The whole structure, with
                // the common parameters, is serialised to one JSON string.
                Map<String, Object> mapUpload = new HashMap<>();
                mapUpload.put("workspace_info", map);
                mapUpload.put("ws_project", list);
                mapUpload.put("attachments", listImage);
                // The file paths, JSON and endpoint are stored in fields of the base class before
                // the thread starts. The upload therefore runs off the main thread instead of
                // through VolleyUtil.
                uploadList = listFile;
                uploadString = JsonUtil.toString(CommonParameter.getCommonParameter(mapUpload));
                uploadUrl = ServerUrl.beiAnPassAuditSDO.getUrl();
                new Thread(runnable).start();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toReturn();
            }
        });

        // Detail load: the bottom bar and both buttons stay hidden until this request succeeds, so
        // approval cannot start before the child fragments exist.
        Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.projectNewBeiAnSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ItemDetail12Response>() {
            @Override
            public void onResponseData(String flag, ItemDetail12Response response) {
                if (response != null) {
                    if (response.isSuccess() && response.isResultSuccess()) {
                        llytBottom.setVisibility(View.VISIBLE);
                        btnLeft.setVisibility(View.VISIBLE);
                        btnRight.setVisibility(View.VISIBLE);

                        if (response.getWork_info() != null) {
                            LogsPrinter.debugError("____工程");
                            // commitAllowingStateLoss lets the replacement go through even if the
                            // callback arrives after the fragment state has been saved.
                            fragmentManager.beginTransaction().replace(R.id.content_frame_project, Item09ProjectFragment.instance(response.getWork_info())).commitAllowingStateLoss();
                            Log.d("===item06", "____工程");
                        }

                        // Always added with null, so the click handler can rely on it after a
                        // successful load.
                        fragmentManager.beginTransaction().replace(R.id.content_frame_sz_zt, Item06ApplicationFragment.instance(null)).commitAllowingStateLoss();
                        // The two checklists and the device list are added only for non-empty
                        // lists. This is why the click handler guards those three lookups.
                        if (!GenericUtil.isEmpty(response.getFlag_info_list())) {
                            LogsPrinter.debugError("____工程药检=" + response.getFlag_info_list().size());
                            fragmentManager.beginTransaction().replace(R.id.content_frame_cg_yj, Item09CostFragment.getInstance(response.getFlag_info_list(), "工程要件", false)).commitAllowingStateLoss();
                        }

                        if (!GenericUtil.isEmpty(response.getWs_project_list())) {
                            LogsPrinter.debugError("____设备" + response.getWs_project_list().size());
                            fragmentManager.beginTransaction().replace(R.id.content_frame_list, Item06DeviceFragment.getInstance(response.getWs_project_list(), false)).commitAllowingStateLoss();
                        }
                        if (!GenericUtil.isEmpty(response.getChakan_info_list())) {
                            LogsPrinter.debugError("____看看" + response.getChakan_info_list().size());
                            fragmentManager.beginTransaction().replace(R.id.content_kankan, Item09CostFragment.getInstance(response.getChakan_info_list(), "", false)).commitAllowingStateLoss();
                        }
                        fragmentManager.beginTransaction().replace(R.id.content_frame_area_comment, Item09AreaCommentsFragment.instance()).commitAllowingStateLoss();
                        // The upload fragment is created with ws_id and "06". The click handler
                        // reads it back by container id rather than through this field.
                        uploadFragment = UploadFragment.instanceSetWsId(privateKey, "06");
                        fragmentManager.beginTransaction().replace(R.id.content_frame_upload, uploadFragment).commitAllowingStateLoss();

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

    UploadFragment uploadFragment;

    /**
     * Posts only ws_id to the return endpoint. On success it shows the message, sets RESULT_OK and
     * finishes the activity; otherwise it shows the error through noPlanData.
     */
    private void toReturn() {
        Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.beiAnTuiHuiSDO.getUrl(), CommonParameter.getCommonParameter(map), true, new HttpListener<ReturnResponse>() {
            @Override
            public void onResponseData(String flag, ReturnResponse response) {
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
}
