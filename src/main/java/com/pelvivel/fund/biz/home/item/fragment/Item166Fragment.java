/*
 * Loads a workspace's acceptance report and lets the user fill in supervision dates, a supervisor
 * name, a review text and photos, then submits them. requestList posts ws_id and fills three
 * frames on success: the report form, an Item16Fragment with the project rows, and an upload child
 * tagged "16". The save listener is attached right away, but it only acts once the form child
 * exists. It checks the fields and the photos, then hands off to toAccept, which builds a JSON map
 * and starts the inherited upload runnable on a new thread.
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
import com.pelvivel.fund.biz.home.item.fragment.fragment.Item16ProjectFragment;
import com.pelvivel.fund.biz.home.item.fragment.fragment.UploadFragment;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.project.ItemDetail16Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 验收监理
 */
public class Item166Fragment extends BaseItemFragment {


    /**
     * The ws_id sent with every request and passed to both child fragments. It is set only by
     * newInstance.
     */
    protected String privateKey;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the shared fragment_item_13 layout for its project, list and upload frames.
        return inflater.inflate(R.layout.fragment_item_13, null);
    }

    public static Item166Fragment newInstance(String privateKey) {
        Item166Fragment fragment = new Item166Fragment();
        fragment.privateKey = privateKey;
        LogsPrinter.debugError("______________newInstance=" + privateKey);
        return fragment;
    }


    /**
     * The form child. It is null until a successful reply arrives, and the save button reads the
     * user's entries from it.
     */
    private Item16ProjectFragment projectFragment;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requestList();
    }


    private void requestList() {
        final Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);

        VolleyUtil.getIntance().postSingleForm(getActivity(), ServerUrl.getOverReportSDO.getUrl(), CommonParameter
                .getCommonParameter(map), true, new HttpListener<ItemDetail16Response>() {
            @Override
            public void onResponseData(String url, ItemDetail16Response result) {
                if (result != null) {
                    if (result.isSuccess() && result.isResultSuccess()) {
                        // The bottom bar appears only after success, so the form, list and upload
                        // children are all in place before the user can press save.
                        llytBottom.setVisibility(View.VISIBLE);
                        btnLeft.setText("保存");
                        btnRight.setVisibility(View.GONE);

                        projectFragment = Item16ProjectFragment.instance(result.getOversee_info());
                        fragmentManager.beginTransaction().replace(R.id.content_frame_project, projectFragment)
                                .commitAllowingStateLoss();

                        fragmentManager.beginTransaction().replace(R.id.content_frame_list, Item16Fragment
                                .newInstance(privateKey, result.getWs_project_list())).commitAllowingStateLoss();
                        fragmentManager.beginTransaction().replace(R.id.content_frame_upload, UploadFragment
                                .instanceSetWsId(privateKey, "16")).commitAllowingStateLoss();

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

        // The listener is attached while the request is still in flight. A click before the reply
        // finds projectFragment null and returns.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projectFragment == null) {
                    return;
                }
                // Checks start date, end date, supervisor name and review text in that order, and
                // stops at the first empty one with its own message.
                if (TextUtils.isEmpty(projectFragment.btnMonitorStartDate.getText().toString())) {
                    showInfo("请选择开始日期");
                    return;
                }
                if (TextUtils.isEmpty(projectFragment.btnMonitorEndDate.getText().toString())) {
                    showInfo("请选择结束日期");
                    return;
                }
                if (TextUtils.isEmpty(projectFragment.etMonitorName.getText().toString())) {
                    showInfo("请输入监理人员");
                    return;
                }
                if (TextUtils.isEmpty(projectFragment.etContent.getText().toString())) {
                    showInfo("请输入评论");
                    return;
                }
                UploadFragment fragment = (UploadFragment) fragmentManager.findFragmentById(R.id.content_frame_upload);
                if (fragment == null) {
                    return;
                }
                // At least two entries are required because entries with isFlag set are skipped
                // below. A list holding only that entry is rejected with the one-picture message.
                if (GenericUtil.isEmpty(fragment.list) || fragment.list.size() < 2) {
                    showInfo("至少上传一张图片");
                    return;
                }
                List<String> temp = new ArrayList<String>();
                List<UploadFragment.ImageInfo> imageInfos = new ArrayList<UploadFragment.ImageInfo>();
                for (int i = 0; i < fragment.list.size(); i++) {
                    UploadFragment.Data data = fragment.list.get(i);
                    if (!data.isFlag) {
                        if (data.imageInfo == null) {
                            // ++i gives the 1-based photo number for the message; the immediate
                            // return means the changed counter is never used again.
                            showInfo("第" + (++i) + "张照片未添加备注信息，请点击图片添加");
                            return;
                        }
                        imageInfos.add(data.imageInfo);
                        temp.add(data.tempFilePath);
                    }
                }
                // The file paths are stored before toAccept runs, so they are set when the upload
                // thread starts.
                uploadList = temp;
                Item166Fragment.this.toAccept(projectFragment.btnMonitorStartDate.getText().toString(), projectFragment
                        .btnMonitorEndDate.getText().toString(), projectFragment.etContent.getText().toString(),
                        projectFragment.etMonitorName.getText().toString(), imageInfos);
            }
        });

    }

    /**
     * Adds the dates, supervisor name, review text and image descriptions to the common user-id
     * parameters and serializes them to JSON. It then shows progress and starts the inherited
     * runnable against the report URL.
     */
    private void toAccept(String start_date, String end_date, String over_review, String over_person, List<UploadFragment
            .ImageInfo> imageInfos) {

        final Map<String, Object> map = CommonParameter.getCommonUserIdParameter(getActivity());
        map.put("ws_id", privateKey);
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        map.put("over_person", over_person);
        map.put("over_review", over_review);
        map.put("attachments", imageInfos);

        showPd(getActivity());
        uploadString = JsonUtil
                .toString(CommonParameter.getCommonParameter(map));
        uploadUrl = ServerUrl.addOverReportSDO.getUrl();
        new Thread(runnable).start();
    }
}
