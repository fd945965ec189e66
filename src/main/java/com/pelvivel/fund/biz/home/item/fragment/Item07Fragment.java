/*
 * Shows one record's filing-audit screen and sends the auditor's decision to the server, with the
 * record identified by privateKey sent as "ws_id". onActivityCreated places the photo-upload
 * child, wires both buttons and posts the detail request. When that request succeeds, its callback
 * fills the containers with child fragments and reveals the button bar. The approve handler later
 * finds those children again by container id, checks their state, builds a nested JSON payload and
 * hands it, with the photo file paths, to the inherited runnable on a new thread. The return
 * button posts a single form request and closes the activity on success.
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
import android.widget.LinearLayout;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.GenericUtil;
import com.valroto.commonlib.util.JsonUtil;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09AreaCommentsFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09CostFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09ProjectFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09ProjectItemFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item09RepairBeforeFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.ReturnResponse;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ImagePathBean;
import com.pelvivel.fund.model.project.ItemDetail0999Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//备案审核
public class Item07Fragment extends BaseItemFragment {
    /**
     * Bottom-bar buttons: left approves, right sends the record back. Both are made visible only
     * inside the success branch of the detail callback.
     */
    protected Button btnLeft;
    protected Button btnRight;
    /**
     * Holds the upload child created in onActivityCreated. The approve handler reads the
     * container's current fragment rather than this field.
     */
    UploadFragment uploadFragment;
    protected LinearLayout llytBottom;
    protected Fragment fragment;// 当前Fragment
    protected Fragment otherFragment;// 相反Fragment
    protected FragmentManager fragmentManager;
    /**
     * Record id sent as "ws_id" in every request. It is set only by newInstance, not through the
     * arguments Bundle.
     */
    protected String privateKey;

    /**
     * Factory that stores the record id directly on the new instance before it is attached.
     */
    public static Item07Fragment newInstance(String privateKey) {
        Item07Fragment fragment = new Item07Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.btnLeft = (Button) view.findViewById(R.id.btn_left);
        this.btnRight = (Button) view.findViewById(R.id.btn_right);
        this.llytBottom = (LinearLayout) view.findViewById(R.id.llyt_bottom);
        fragmentManager = getFragmentManager();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        btnLeft.setText("审核通过");
        btnRight.setText("审核退回");
        fragmentManager = getFragmentManager();
        // The upload child gets the record id and the "07" code. It is committed before the detail
        // request, so it can exist even when the rest of the screen fails to load.
        uploadFragment = UploadFragment.instanceSetWsId(privateKey, "07");//初始化 现场照片
        fragmentManager.beginTransaction().replace(R.id.content_frame_upload, uploadFragment).commit();
        // This map serves only the detail request below. The approve handler builds its own map,
        // so the keys it adds never reach this one.
        Map<String, String> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        // 点击【审核通过】
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = CommonParameter.getCommonUserIdParameter(getActivity());
                map.put("ws_id", privateKey);
                // Children are looked up at click time by the container ids that the detail
                // callback fills. Before that callback succeeds, the three lookups return null.
                Item09ProjectItemFragment item09FuyaoFragment = (Item09ProjectItemFragment) fragmentManager.findFragmentById(R.id.content_frame_cg_yj);
                Item09CostFragment item09KankanFragment = (Item09CostFragment) fragmentManager.findFragmentById(R.id.content_kankan);
                Item09AreaCommentsFragment item09AreaCommentsFragment = (Item09AreaCommentsFragment) fragmentManager.findFragmentById(R.id.content_frame_area_comment);
                UploadFragment uploadFragment = (UploadFragment) fragmentManager.findFragmentById(R.id.content_frame_upload);
                // Without an upload child the tap is ignored with no message.
                if (uploadFragment == null) {
                    return;
                }
                boolean httpFlagYaoJian = false;
                // The null test sits in the loop condition, so a missing fragment counts as having
                // nothing unchecked. Any "0" entry blocks the submit; for example, checkArray
                // ["1","0","1"] sets the flag and shows the prompt.
                for (int i = 0; item09FuyaoFragment != null && i < item09FuyaoFragment.checkArray.size(); i++) {
                    if (item09FuyaoFragment.checkArray.get(i).equals("0")) {
                        httpFlagYaoJian = true;
                    }
                }
                if (httpFlagYaoJian) {
                    showInfo("工程要件必须全部选中");
                    return;
                }
                boolean httpFlagKanKuang = false;
                for (int i = 0; item09KankanFragment != null && i < item09KankanFragment.checkArray.size(); i++) {
                    if (item09KankanFragment.checkArray.get(i).equals("0")) {
                        httpFlagKanKuang = true;
                    }
                }
                if (httpFlagKanKuang) {
                    showInfo("勘察情况必须全部选中");
                    return;
                }
                // The comments child decides whether its input is acceptable, and a false result
                // stops the submit.
                if (!item09AreaCommentsFragment.checkInput()) {
                    return;
                }


                // Submission stops unless the upload list holds at least two entries.
                if (GenericUtil.isEmpty(uploadFragment.list) || uploadFragment.list.size() < 2) {
                    showInfo("至少上传一张图片");
                    return;
                }

                // Every project-item key and survey key is sent with "1". The checks above have
                // already required every check entry to be other than "0".
                for (int i = 0; item09FuyaoFragment != null && i < item09FuyaoFragment.entities.size(); i++) {
                    map.put(item09FuyaoFragment.entities.get(i).getKey().toString(), "1");
                }
                for (int i = 0; item09KankanFragment != null && i < item09KankanFragment.list.size(); i++) {
                    map.put(item09KankanFragment.list.get(i).getKey().toString(), "1");
                }
                if (item09KankanFragment != null) {
                    // "other" carries the free-text cost entered in the survey child.
                    map.put("other", item09KankanFragment.etCost.getText().toString());
                }
                // The comment text goes under "dfi_preliminary_views" in the same map as the check
                // keys.
                map.put("dfi_preliminary_views", item09AreaCommentsFragment.etComment.getText().toString());

                //上传图片
                List<String> upFileList = new ArrayList<>();//需要上传的图片列表
                List<Object> list = new ArrayList<>();
                // Only entries whose isFlag is false are attached, and each needs imageInfo. For
                // example, if the third entry (i = 2) lacks it, the prompt reads "第3张…" and
                // nothing is sent. imageInfo and tempFilePath are appended together, so attachment
                // n matches file n.
                for (int i = 0; i < uploadFragment.list.size(); i++) {
                    UploadFragment.Data data = uploadFragment.list.get(i);
                    if (!data.isFlag){
                        if (data.imageInfo == null){
                            showInfo("第" + (i+1) + "张照片未添加备注信息，请点击图片添加");
                            return;
                        }
                        list.add(data.imageInfo);
                        upFileList.add(data.tempFilePath);
                    }
                }

                // The payload nests the form map as "workspace_info" beside the "attachments"
                // list. getCommonParameter then wraps it and JsonUtil serializes it.
                Map<String, Object> postMap = new HashMap<>();
                postMap.put("workspace_info", map);
                postMap.put("attachments", list);

                // uploadList, uploadString and uploadUrl are inherited fields that the runnable
                // reads. They must all be set before the thread starts, and the network work then
                // runs off the main thread.
                uploadList = upFileList;
                uploadString = (JsonUtil.toString(CommonParameter.getCommonParameter(postMap)));
                Log.e("uploadString",uploadString);
                uploadUrl = ServerUrl.finalBeiAnPassAuditSDO.getUrl();
                new Thread(runnable).start();
            }
        });
        // 点击【审核退回】
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toReturn();

            }
        });
        // Loads the record detail. Every child container except the upload one is filled only from
        // this response.
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.finalProjectNewBeiAnSDO.getUrl(),
                CommonParameter.getCommonParameter(map), true, new HttpListener<ItemDetail0999Response>() {
                    @Override
                    public void onResponseData(String response, ItemDetail0999Response entity) {
                        // A null entity, a failed result and a network error all end in
                        // noPlanData; only the failed result also shows the server's message.
                        if (entity != null) {
                            if (entity != null) {
                                if (entity.isSuccess() && entity.isResultSuccess()) {
                                    Log.d("===item07result", response);
                                    llytBottom.setVisibility(View.VISIBLE);
                                    btnLeft.setVisibility(View.VISIBLE);
                                    btnRight.setVisibility(View.VISIBLE);
                                    if (entity.getWork_info() != null) {
                                        LogsPrinter.debugError("____工程");
                                        // commitAllowingStateLoss is used because the callback can
                                        // arrive after the host has saved its state, and plain
                                        // commit() would throw there.
                                        fragmentManager.beginTransaction().replace(R.id.content_frame_project, Item09ProjectFragment.instance(entity.getWork_info())).commitAllowingStateLoss();
                                        Log.d("===item07", "____工程");
                                    }
                                    if (!GenericUtil.isEmpty(entity.getFlag_info_list())) {
                                        LogsPrinter.debugError("____工程药检=" + entity.getFlag_info_list().size());
                                        fragmentManager.beginTransaction().replace(R.id.content_frame_cg_yj, Item09ProjectItemFragment.getInstance(entity.getFlag_info_list(), "工程要件", false)).commitAllowingStateLoss();
                                    }
                                    if (!GenericUtil.isEmpty(entity.getChakan_info_list())) {
                                        LogsPrinter.debugError("____看看" + entity.getChakan_info_list().size());
                                        fragmentManager.beginTransaction().replace(R.id.content_kankan, Item09CostFragment.getInstance(entity.getChakan_info_list(), "", false)).commitAllowingStateLoss();
                                    }
                                    // The comments child is placed on every successful load. This
                                    // is what lets the approve handler find it later.
                                    Fragment item09AreaCommentsFragment = Item09AreaCommentsFragment.instance();
                                    fragmentManager.beginTransaction().replace(R.id.content_frame_area_comment, item09AreaCommentsFragment).commitAllowingStateLoss();

                                    // The raw response is parsed a second time with Gson into
                                    // ImagePathBean to read message.attach_list for the pre-repair
                                    // photo container.
                                    ImagePathBean imagePathBean = new Gson().fromJson(response, ImagePathBean.class);
                                    Log.d("===imagePathBean", imagePathBean.toString());
                                    if (!GenericUtil.isEmpty(imagePathBean.getMessage().getAttach_list())) {
                                        fragmentManager.beginTransaction().replace(R.id.content_frame_wx_q, Item09RepairBeforeFragment.instance(imagePathBean.getMessage().getAttach_list())).commitAllowingStateLoss();
                                    }
                                } else {
                                    noPlanData(entity.getErrMessage());
                                }
                            } else {
                                noPlanData();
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
        // Inflates with a null parent, so the layout is not attached here.
        return inflater.inflate(R.layout.fragment_item_07, null);
    }

    /**
     * No-op hook that ends the error and empty-response paths.
     */
    public void noPlanData() {
    }

    /**
     * Shows the server's message, then runs the same no-op hook as the other failure paths.
     */
    public void noPlanData(String msg) {
        showInfo(msg);
        noPlanData();
    }

    // 审核退回
    private void toReturn() {
        // Sends only the common user parameters plus "ws_id". No checks or photos are needed to
        // return a record.
        Map<String, String> params = CommonParameter.getCommonUserIdParameter(getActivity());
        params.put("ws_id", privateKey);
        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.finalBeiAnTuiHuiSDO.getUrl(),
                CommonParameter.getCommonParameter(params), true, new HttpListener<ReturnResponse>() {
                    @Override
                    public void onResponseData(String response, ReturnResponse entity) {
                        if (entity != null) {
                            if (entity.isSuccess() && entity.isResultSuccess()) {
                                showInfo(entity.getMessage());
                                // RESULT_OK tells the activity that started this screen for a
                                // result that the record changed, and finish() then closes it.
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
