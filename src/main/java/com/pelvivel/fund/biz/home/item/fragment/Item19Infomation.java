/*
 * Shows the project header for an acceptance report. The report-info object is passed to
 * `getInstance` and stored in a public field, which the approval screen also reads for
 * `request_id`. `onViewCreated` looks up nine text views. `onActivityCreated` then fills each one
 * through a formatted string resource, and only when the object is non-null.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.ItemDetail6Response;
import com.pelvivel.fund.util.TextUtil;

public class Item19Infomation extends Fragment {

    /**
     * Public so the owning screen can read the request id from it; it is set only through
     * `getInstance`.
     */
    public ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity object;

    private TextView tvWsName;//形象进度名称
    private TextView tvInfoName;//项目名称
    private TextView tvProjectLocation;//工程地址
    private TextView tvStartDate;//开工日期
    private TextView tvEndDate;//完工日期
    private TextView tvMtName;//建设单位
    private TextView tvWsWxl;//完工率（%）
    /**
     * Shows the total amount after it passes through `DataUtil.format`; the other fields are shown
     * as received.
     */
    private TextView tvTotalAmt;
    private TextView tvInspectDate;

    /**
     * Keeps the report object in a field rather than in arguments; a null object leaves every text
     * view with its layout text.
     */
    public static Item19Infomation getInstance(ItemDetail6Response.MessageEntity.Urgent_reportaudit_infoEntity o) {
        Item19Infomation fragment = new Item19Infomation();
        fragment.object = o;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root takes no layout params from the container.
        return inflater.inflate(R.layout.layout_header_item_19,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvWsName = (TextView)view.findViewById(R.id.tv_ws_name);
        tvInfoName = (TextView)view.findViewById(R.id.tv_info_name);
        tvProjectLocation = (TextView)view.findViewById(R.id.tv_project_location);
        tvStartDate = (TextView)view.findViewById(R.id.tv_start_date);
        tvEndDate = (TextView)view.findViewById(R.id.tv_end_date);
        tvMtName = (TextView)view.findViewById(R.id.tv_mt_name);
        tvWsWxl = (TextView)view.findViewById(R.id.tv_ws_wxl);
        tvTotalAmt = (TextView)view.findViewById(R.id.tv_total_amt);
        tvInspectDate = (TextView)view.findViewById(R.id.tv_inspect_date);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Binding waits until `onActivityCreated`, when the views from `onViewCreated` exist and
        // `getActivity` supplies the context the string formatting needs.
        if (object != null) {
            initializeViews(getActivity());
        }

    }


    private void initializeViews(Context context) {

        if (object != null) {

            // Each line pairs one item_19_h format resource with one report field, so adding a
            // field means adding both a view id and a matching resource.
            tvWsName.setText(TextUtil.getString(context, R.string.item_19_h_ws_name, object.getWs_name()));
            tvInfoName.setText(TextUtil.getString(context, R.string.item_19_h_info_name, object.getInfo_name()));//设置项目名称
            tvProjectLocation.setText(TextUtil.getString(context, R.string.item_19_h_project_location, object.getProject_location()));//设置工程地址
            tvStartDate.setText(TextUtil.getString(context, R.string.item_19_h_start_date, object.getStart_date()));//设置开工日期
            tvEndDate.setText(TextUtil.getString(context, R.string.item_19_h_end_date, object.getEnd_date()));
            tvMtName.setText(TextUtil.getString(context, R.string.item_19_h_mt_name, object.getMt_name()));//设置建设单位
            tvWsWxl.setText(TextUtil.getString(context, R.string.item_19_h_ws_wxl, object.getWs_wxl()));
            tvTotalAmt.setText(TextUtil.getString(context, R.string.item_19_h_total_amt, DataUtil.format(object.getTotal_amt())));
            tvInspectDate.setText(TextUtil.getString(context, R.string.item_19_h_inspect_date,object.getInspect_date()));

        }
    }
}
