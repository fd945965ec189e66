/*
 * Shows the details of one emergency repair work item: it posts a request built from the launching
 * Intent, turns the JSON reply into a ConsultationUrgentBean with Gson, and displays it in an
 * ExpandableListView. initPageView reads the extras, starts the request and fills groupList with
 * three fixed headers: progress, photos before repair and photos after repair. When a non-empty
 * reply arrives, getDrawItemList wraps the bean in a new ListAdapter. getChildView then picks
 * which section of a shared row layout to show for each group, drawing a step timeline for group 0
 * and thumbnails plus file entries for groups 1 and 2. Tapping a thumbnail opens a full image
 * screen and tapping a file opens a document screen; complain separately fetches a user and opens
 * a chat with them.
 */
package com.pelvivel.fund.biz.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.valroto.commonlib.http.HttpListener;
import com.valroto.commonlib.util.LogsPrinter;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.chat.ChatActivity2;
import com.pelvivel.fund.common.activity.ImageShowActivity;
import com.pelvivel.fund.common.activity.WordShowActivity;
import com.pelvivel.fund.common.url.ServerUrl;
import com.pelvivel.fund.http.VolleyUtil;
import com.pelvivel.fund.model.common.CommonParameter;
import com.pelvivel.fund.model.common.UserInfoManager;
import com.pelvivel.fund.model.home.ConsultationUrgentBean;
import com.pelvivel.fund.model.home.UrgentRepairFangAnData;
import com.pelvivel.fund.util.Tool;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, but only for the back arrow; thumbnail and file taps use
 * separate listeners.
 */
public class ConsultationUrgentActivity extends BaseActivity implements
        View.OnClickListener {
    private ExpandableListView expandableListView;
    /**
     * Group header titles; their order is the groupPosition that getChildView switches on, and
     * their count is what getGroupCount returns.
     */
    private ArrayList<String> groupList = new ArrayList<>();
    /**
     * Parsed server reply; it stays null until a non-empty reply parses, and only then does the
     * list get an adapter.
     */
    private ConsultationUrgentBean consultation;
    private int agree = 1;
    /**
     * Work item passed in under the "obj" extra; its ws_id keys the detail request.
     */
    private UrgentRepairFangAnData.UrgrntWorkListEntity repairFanan;

    @Override
    protected int initPageLayoutID() {
        // The layout must contain the title, back and expandableListView ids looked up in
        // initPageView.
        return R.layout.consultation;
    }

    @Override
    protected void initPageView() {
        // Precondition: the Intent must carry extras holding an UrgrntWorkListEntity under "obj".
        // With no extras, getExtras() returns null and this line throws a NullPointerException; an
        // object of another type throws ClassCastException.
        repairFanan = (UrgentRepairFangAnData.UrgrntWorkListEntity) getIntent().getExtras().get("obj");
        // Request form with three fields: ws_id from the work item, info_id from the extras and
        // the logged-in user's id.
        HashMap<String, String> sSubmitForm = new HashMap<>();
        sSubmitForm.put("ws_id", repairFanan.getWs_id());
        sSubmitForm.put("info_id",getIntent().getExtras().getString("info_id"));
        sSubmitForm.put("user_id", UserInfoManager.getUserId(ConsultationUrgentActivity.this));
        // The request starts before expandableListView and groupList are set further down. The
        // reply handler uses both, so it depends on the reply being handled after this method
        // returns.
        getDrawItemList(sSubmitForm);
        TextView title = (TextView) findViewById(R.id.title);
        ImageView backImg = (ImageView) findViewById(R.id.back);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        // A non-empty "title" extra replaces the heading; a missing or empty one falls back to the
        // fixed heading.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title")))
            title.setText(getIntent().getStringExtra("title"));
        else {
            title.setText("业主应急方案详细信息");
        }
        backImg.setOnClickListener(this);
        // Keep this order: index 0 is the progress timeline, 1 the before-repair photos and 2 the
        // after-repair photos, matching the cases in getChildView.
        groupList.add("维修工程进展情况");
        groupList.add("维修前照片");
        groupList.add("维修后照片");
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle arg0) {

    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view registered with this listener, so finishing is the only
        // action.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Holds the full image URL of one thumbnail, so a tap opens ImageShowActivity on that exact
     * image under the "img_path" extra.
     */
    class ClickListener implements View.OnClickListener {
        private String imgPath = "";

        public ClickListener(String imgPath) {
            this.imgPath = imgPath;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(ConsultationUrgentActivity.this,
                    ImageShowActivity.class);
            intent.putExtra("img_path", imgPath);
            startActivity(intent);
        }

    }

    /**
     * Renders one ConsultationUrgentBean. getChild returns null, so every row reads its data
     * straight from the bean, using the group and child positions.
     */
    private class ListAdapter extends BaseExpandableListAdapter {
        private ConsultationUrgentBean consultationbean;

        public ListAdapter(ConsultationUrgentBean consultationBean) {
            consultationbean = consultationBean;
        }

        /**
         * Group 0 has one row per step in step_list; an empty list gives 0 rows. If message or
         * step_list is null, the exception is caught and the count falls back to 1. Groups 1 and 2
         * always have one row, which holds all of their images in a single horizontal strip.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            if (groupPosition == 0) {
                try {
                    return consultationbean.getMessage().getStep_list().size();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return 1;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are the sum of the two positions, so they are not unique across groups: group 0
            // child 1 and group 1 child 0 both give 1. hasStableIds returns false, so the list
            // does not rely on them.
            return groupPosition + childPosition;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, final ViewGroup parent) {
            // A fresh holder is built each call, but on recycled rows it is replaced by the one
            // stored in the view's tag.
            ChildrenView childrenview = new ChildrenView();
            if (convertView == null) {
                // Every child row inflates the same layout, which holds the timeline, both photo
                // strips and the other panels. Each case below must set the visibility of every
                // section, because a recycled row may last have been bound for a different group.
                convertView = LayoutInflater
                        .from(getApplicationContext()).inflate(
                                R.layout.consultation_item1, null);
                childrenview.topLine = convertView.findViewById(R.id.line_top); // 上
                childrenview.imgStatus = (ImageView) convertView
                        .findViewById(R.id.img_status); // 状态图片
                childrenview.bottomLine = convertView
                        .findViewById(R.id.line_bottom); // 下
                childrenview.tvStageName = (TextView) convertView
                        .findViewById(R.id.tv_stage_name); // 审核小环节名称
                childrenview.tvOperName = (TextView) convertView
                        .findViewById(R.id.tv_oper_name); // 操作名称(如果当前正在审核小环节，则显示)
                childrenview.qian_img_layout = (LinearLayout) convertView
                        .findViewById(R.id.qian_img_layout);
                childrenview.horizontalScrollView = (HorizontalScrollView) convertView
                        .findViewById(R.id.horizontalScrollView);
                childrenview.view1 = (RelativeLayout) convertView.findViewById(R.id.view1);
                childrenview.hou_img_layout = (LinearLayout) convertView.findViewById(R.id.hou_img_layout);
                childrenview.view3 = (HorizontalScrollView) convertView.findViewById(R.id.view3);
                childrenview.view4 = (LinearLayout) convertView.findViewById(R.id.view4);
                childrenview.sb_name = (TextView) convertView.findViewById(R.id.sb_name);
                childrenview.money = (TextView) convertView.findViewById(R.id.money);
                childrenview.result = (TextView) convertView.findViewById(R.id.result);
                childrenview.agree_hou_rate = (TextView) convertView.findViewById(R.id.agree_hou_rate);
                childrenview.agree_area_rate = (TextView) convertView.findViewById(R.id.agree_area_rate);
                childrenview.view5 = (LinearLayout) convertView.findViewById(R.id.view5);
                childrenview.sb_name2 = (TextView) convertView.findViewById(R.id.sb_name2);
                childrenview.money2 = (TextView) convertView.findViewById(R.id.money2);
                childrenview.yz_name = (TextView) convertView.findViewById(R.id.yz_name);
                childrenview.date = (TextView) convertView.findViewById(R.id.date);
                childrenview.radioGroup = (RadioGroup) convertView.findViewById(R.id.radioGroup1);
                childrenview.btn_submit = (Button) convertView.findViewById(R.id.btn_submit);
                // The holder is cached on the view so later binds of a recycled row skip the
                // findViewById lookups.
                convertView.setTag(childrenview);
            } else {
                childrenview = (ChildrenView) convertView.getTag();
            }
            // The whole switch is guarded: any exception, such as a null message or list, is
            // printed and the row is returned with only what had been bound before the failure.
            try {
                switch (groupPosition) {
                    case 0:// 维修工程进展情况
                        childrenview.view1.setVisibility(View.VISIBLE);
                        childrenview.horizontalScrollView.setVisibility(View.GONE);
                        childrenview.view3.setVisibility(View.GONE);
                        childrenview.view4.setVisibility(View.GONE);
                        childrenview.view5.setVisibility(View.GONE);
                        // Current stage number of the work item. A non-numeric value, or a null
                        // parsed as a number, leaves it at 0. A null ws_stage object throws
                        // NullPointerException instead, which the outer catch handles.
                        int status = 0;
                        try {
                            status = Integer.parseInt(consultationbean.getMessage().getWs_stage().getWs_stage());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Step number of this row; a non-numeric step_no leaves it at 0.
                        int index = 0;
                        try {
                            index = Integer.parseInt(consultationbean.getMessage().getStep_list().get(childPosition).getStep_no());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        // Each step is compared with the current stage. Earlier steps draw as
                        // done: enabled lines and icon, no padding and no operator name. The equal
                        // step draws as current, with its bottom line disabled and the operator
                        // name shown. Later steps draw as pending: disabled, with 4px padding.
                        // Example: with stage 20, step 10 is done, step 20 is current and step 30
                        // is pending.
                        if (index < status) {
                            // When the stage is 40, rows for all earlier steps hide their whole
                            // timeline panel, so only step 40 and any later steps remain visible.
                            // view1 is set visible again at the start of every group 0 bind, so
                            // recycling does not keep it hidden.
                            if (status == 40) {
                                childrenview.view1.setVisibility(View.GONE);
                            } else {
                                // Step 0 starts the timeline and so has no connecting line above
                                // it.
                                if (index == 0) {
                                    childrenview.topLine.setVisibility(View.GONE);
                                } else {
                                    childrenview.topLine.setVisibility(View.VISIBLE);
                                }
                                childrenview.topLine.setEnabled(true);
                                childrenview.bottomLine.setVisibility(View.VISIBLE);
                                childrenview.imgStatus.setEnabled(true);
                                childrenview.imgStatus.setPadding(0, 0, 0, 0);
                                childrenview.bottomLine.setEnabled(true);
                                childrenview.tvStageName.setText(consultationbean.getMessage().getStep_list().get(childPosition).getStep_name());
                                childrenview.tvOperName.setVisibility(View.GONE);
                            }
                        } else if (index == status) {
                            // For the current step, index 0 hides the top line. The check below
                            // then hides the bottom line for step 40, which ends the timeline. Any
                            // other step shows both lines. Example: current step 40 gets a top
                            // line but no bottom line.
                            if (index == 0) {
                                childrenview.topLine.setVisibility(View.GONE);
                                childrenview.bottomLine.setVisibility(View.VISIBLE);
                            } else {
                                childrenview.topLine.setVisibility(View.VISIBLE);
                                childrenview.bottomLine.setVisibility(View.VISIBLE);
                            }
                            if (index == 40) {
                                childrenview.topLine.setVisibility(View.VISIBLE);
                                childrenview.bottomLine.setVisibility(View.GONE);
                            } else if (index != 0) {
                                childrenview.topLine.setVisibility(View.VISIBLE);
                                childrenview.bottomLine.setVisibility(View.VISIBLE);
                            }
                            childrenview.topLine.setEnabled(true);
                            childrenview.imgStatus.setEnabled(true);
                            childrenview.imgStatus.setPadding(0, 0, 0, 0);
                            childrenview.bottomLine.setEnabled(false);
                            childrenview.tvOperName.setVisibility(View.VISIBLE);
                            childrenview.tvStageName.setText(consultationbean.getMessage().getStep_list().get(childPosition).getStep_name());
                            childrenview.tvOperName.setText(consultationbean.getMessage().getWs_stage().getOper_name());
                        } else if (index > status) {
                            // A pending step 40 is the last one, so it gets no connecting line
                            // below it.
                            if (index == 40) {
                                childrenview.bottomLine.setVisibility(View.GONE);
                            } else {
                                childrenview.bottomLine.setVisibility(View.VISIBLE);
                            }
                            childrenview.topLine.setVisibility(View.VISIBLE);
                            childrenview.topLine.setEnabled(false);
                            childrenview.imgStatus.setEnabled(false);
                            childrenview.imgStatus.setPadding(4, 4, 4, 4);
                            childrenview.bottomLine.setEnabled(false);
                            childrenview.tvStageName.setText(consultationbean.getMessage().getStep_list().get(childPosition).getStep_name());
                            childrenview.tvOperName.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        childrenview.horizontalScrollView.setVisibility(View.VISIBLE);
                        childrenview.view1.setVisibility(View.GONE);
                        childrenview.view3.setVisibility(View.GONE);
                        childrenview.view4.setVisibility(View.GONE);
                        childrenview.view5.setVisibility(View.GONE);
                        // Clears the strip first, because a recycled row still holds the
                        // thumbnails of its previous bind; without this, images would pile up on
                        // each scroll.
                        childrenview.qian_img_layout.removeAllViews();
                        // One 100dp square thumbnail per before-repair attachment, stretched to
                        // fit with FIT_XY.
                        for (int i = 0; i < consultationbean.getMessage()
                                .getAttach_qian_list().size(); i++) {
                            ImageView iv = new ImageView(
                                    getApplicationContext());
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    Tool.dip2px(getApplicationContext(), 100),
                                    Tool.dip2px(getApplicationContext(), 100));
                            iv.setLayoutParams(layoutParams);
                            // The full URL is the server image base followed by the attachment
                            // path, with each backslash turned into a forward slash. Example: a
                            // path "up\\a.jpg" becomes "up/a.jpg" after the base.
                            String path = (ServerUrl.getImageUrl2() + consultationbean
                                    .getMessage().getAttach_qian_list().get(i)
                                    .getFile_fullpath()).replace("\\", "/");
                            LogsPrinter.debugError("-->", path);
                            // The image is loaded asynchronously by the shared ImageLoader
                            // instance; the path is also kept as the view tag and passed to the
                            // tap listener.
                            ImageLoader.getInstance().displayImage(path, iv);
                            iv.setTag(path);
                            iv.setOnClickListener(new ClickListener(path));
                            childrenview.qian_img_layout.addView(iv);
                        }
                        // File entries go into the same strip after the thumbnails. A tap passes
                        // the raw file_fullpath, without the image base prefix, and file_name to
                        // WordShowActivity.
                        for (int j = 0; j < consultationbean.getMessage()
                                .getUrl_qian_list().size(); j++) {
                            View v = getLayoutInflater().inflate(R.layout.listitem_img_text,
                                    null);
                            TextView tv = (TextView) v.findViewById(R.id.text);
                            tv.setText(consultationbean.getMessage()
                                    .getUrl_qian_list().get(j).getFile_name());
                            // The loop index is copied into a final local so the anonymous
                            // listener can use it. The list entry is looked up again from the bean
                            // at tap time.
                            final int finalJ = j;
                            v.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(
                                            ConsultationUrgentActivity.this,
                                            WordShowActivity.class);
                                    intent.putExtra("file_path", consultationbean.getMessage()
                                            .getUrl_qian_list().get(finalJ).getFile_fullpath());
                                    intent.putExtra("file_name", consultationbean.getMessage()
                                            .getUrl_qian_list().get(finalJ).getFile_name());
                                    startActivity(intent);
                                }
                            });
                            childrenview.qian_img_layout.addView(v);
                        }
                        break;
                    case 2:
                        // Same as group 1, but using the after-repair attachment and file lists
                        // and the hou_img_layout strip, which is likewise cleared before
                        // refilling.
                        childrenview.view3.setVisibility(View.VISIBLE);
                        childrenview.horizontalScrollView.setVisibility(View.GONE);
                        childrenview.view1.setVisibility(View.GONE);
                        childrenview.view4.setVisibility(View.GONE);
                        childrenview.view5.setVisibility(View.GONE);
                        childrenview.hou_img_layout.removeAllViews();
                        for (int i = 0; i < consultationbean.getMessage()
                                .getAttach_hou_list().size(); i++) {
                            ImageView iv = new ImageView(
                                    getApplicationContext());
                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    Tool.dip2px(getApplicationContext(), 100),
                                    Tool.dip2px(getApplicationContext(), 100));
                            iv.setLayoutParams(layoutParams);
                            String path = (ServerUrl.getImageUrl2() + consultationbean
                                    .getMessage().getAttach_hou_list().get(i)
                                    .getFile_fullpath()).replace("\\", "/");
                            LogsPrinter.debugError("-->", path);
                            ImageLoader.getInstance().displayImage(path, iv);
                            iv.setTag(path);
                            iv.setOnClickListener(new ClickListener(path));
                            childrenview.hou_img_layout.addView(iv);
                        }
                        for (int j = 0; j < consultationbean.getMessage()
                                .getUrl_hou_list().size(); j++) {
                            View v = getLayoutInflater().inflate(R.layout.listitem_img_text,
                                    null);
                            TextView tv = (TextView) v.findViewById(R.id.text);
                            tv.setText(consultationbean.getMessage()
                                    .getUrl_hou_list().get(j).getFile_name());
                            final int finalJ = j;
                            v.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(
                                            ConsultationUrgentActivity.this,
                                            WordShowActivity.class);
                                    intent.putExtra("file_path", consultationbean.getMessage()
                                            .getUrl_hou_list().get(finalJ).getFile_fullpath());
                                    intent.putExtra("file_name", consultationbean.getMessage()
                                            .getUrl_hou_list().get(finalJ).getFile_name());
                                    startActivity(intent);
                                }
                            });
                            childrenview.hou_img_layout.addView(v);
                        }
                        break;
                    case 3:
                        childrenview.view3.setVisibility(View.GONE);
                        childrenview.horizontalScrollView.setVisibility(View.GONE);
                        childrenview.view1.setVisibility(View.GONE);
                        childrenview.view4.setVisibility(View.VISIBLE);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * View references for every section of the shared child layout, filled once per inflated
         * row and reused through the view tag.
         */
        public class ChildrenView {
            private View topLine;
            private ImageView imgStatus;
            private View bottomLine;
            private TextView tvStageName;
            private LinearLayout qian_img_layout;
            private TextView tvOperName;
            private HorizontalScrollView horizontalScrollView;
            private RelativeLayout view1;
            private LinearLayout hou_img_layout;
            private HorizontalScrollView view3;
            private LinearLayout view4;
            private TextView sb_name, money, result, agree_hou_rate, agree_area_rate, sb_name2, money2, yz_name, date;
            private LinearLayout view5;
            private Button btn_submit;
            private RadioGroup radioGroup;
            private TextView status;

        }

        @Override
        public int getGroupCount() {

            // Header count comes from groupList, which initPageView fills with three titles.
            return groupList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // Headers use the same holder-in-tag reuse as child rows; the arrow icon is swapped by
            // expanded state on every bind, so recycled headers show the right state.
            GroupView groupview = new GroupView();
            if (convertView == null) {
                convertView = LayoutInflater
                        .from(getApplicationContext()).inflate(
                                R.layout.group_item, null);
                groupview.title = (TextView) convertView
                        .findViewById(R.id.title);
                groupview.rightImg = (ImageView) convertView
                        .findViewById(R.id.arraw);
                convertView.setTag(groupview);
            } else {
                groupview = (GroupView) convertView.getTag();
            }
            groupview.title.setText(groupList.get(groupPosition));
            if (isExpanded) {
                groupview.rightImg.setImageResource(R.drawable.group_array_checked);
            } else {
                groupview.rightImg
                        .setImageResource(R.drawable.group_array_normal);
            }
			if (groupPosition == 0 || groupPosition == 1 || groupPosition == 2) {
                convertView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Title and arrow references for one group header row.
         */
        public class GroupView {
            private TextView title;
            private ImageView rightImg;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupList.get(groupPosition);
        }

        @Override
        public boolean hasStableIds() {
            // Returning false matches getChildId, whose ids can repeat across groups.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable as a whole; all taps are handled by listeners set on
            // the thumbnails and file entries inside them.
            return false;
        }

    }

    /**
     * Posts the given form to the user-list endpoint and reads message.user_info from the reply.
     * It then opens ChatActivity2 with chatType 1, the user's name as title, their user_id, and
     * this activity's "tag" extra passed through. If a key is missing, JSONException is printed
     * and no chat opens; an empty reply does nothing.
     */
    private void complain(HashMap<String, String> sSubmitForm) {
        VolleyUtil.getIntance().postSingleForm(this,
                ServerUrl.getUserListSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(sSubmitForm), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String result, String msg) {
                        if (!TextUtils.isEmpty(result)) {
                            LogsPrinter.debugError("-->", result);
                            JSONObject object;
                            try {
                                object = new JSONObject(result);
                                JSONObject user_info = object.getJSONObject(
                                        "message").getJSONObject("user_info");
                                String userId = user_info.getString("user_id");
                                Intent intent = new Intent(
                                        ConsultationUrgentActivity.this,
                                        ChatActivity2.class);
                                intent.putExtra("chatType", 1);
                                intent.putExtra("title",
                                        user_info.getString("user_name"));
                                intent.putExtra("userId",
                                        user_info.getString("user_id"));
                                intent.putExtra("tag",getIntent().getStringExtra("tag"));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError() {
                        // Error handling is left to the HttpListener default.
                        super.onError();
                    }
                });
    }

    /**
     * Fetches the work item detail from the urgent workspace endpoint. A non-empty reply is first
     * parsed by JSONObject, so malformed text throws JSONException and no adapter is set; Gson
     * then maps the same JSON onto ConsultationUrgentBean.
     */
    private void getDrawItemList(HashMap<String, String> sSubmitForm) {

        VolleyUtil.getIntance().postSingleForm(this,
                ServerUrl.getHouUrgentWorkSpaceSDO.getNewUrl(),
                CommonParameter.getCommonParameter2(sSubmitForm), true,
                new HttpListener<String>() {

                    @Override
                    public void onResponseData(String result, String msg) {
                        if (!TextUtils.isEmpty(result)) {

                            JSONObject object;
                            try {
                                object = new JSONObject(result);
                                consultation = new Gson().fromJson(
                                        object.toString(),
                                        ConsultationUrgentBean.class);
                                if (consultation.getMessage() != null
                                        && consultation.getMessage().getWs_stage() != null
                                        && "工程结束".equals(consultation.getMessage().getWs_stage().getWs_stage())) {
                                }
                                // A zero divider lets consecutive child rows sit with no gap
                                // between them.
                                expandableListView.setDividerHeight(0);
                                // Each successful reply builds a new adapter around the freshly
                                // parsed bean, replacing any adapter set earlier.
                                ListAdapter listAdapter = new ListAdapter(
                                        consultation);
                                expandableListView.setAdapter(listAdapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    // Failures are ignored here, so the list stays without an adapter and shows
                    // nothing.
                    @Override
                    public void onError() {
                    }
                });
    }

}
