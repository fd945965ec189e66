/*
 * Fills the basic-information panel of a project section from the same section entity type that
 * the funding panel uses. The factory stores the entity, onViewCreated binds twenty-two TextViews,
 * and onActivityCreated calls freshUI once those bindings exist; setInfoEntity from the base class
 * can repaint later. Most rows format a named string resource with one entity value through
 * TextUtil, and the two area values pass through DataUtil.format first. The last row combines a
 * hard-coded label with a currency amount.
 */
package com.pelvivel.fund.biz.project.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.selectlist.ProjectItemResponse;
import com.pelvivel.fund.util.TextUtil;

public class BaseInfoFragment extends BaseItemFragment<ProjectItemResponse.ProjectItemMessage.Sect_infoEntity> {

    private TextView tvInfoName;
    private TextView tvOrgName;
    private TextView tvInfoCode;
    private TextView tvInfoAddr;
    private TextView tvInfo_status;
    private TextView tvInfo_area;
    private TextView tvOwn_count;
    private TextView tvApp_area;
    private TextView tvApp_count;
    private TextView tvBuild_date;
    private TextView tvArch_struct;
    private TextView tvSect_east;
    private TextView tvSect_west;
    private TextView tvSect_south;
    private TextView tvSect_north;
    private TextView tvDev_name;
    private TextView tvWy_name;
    private TextView tvHoc_name;
    private TextView tvZr_name;
    private TextView tvFzr_name;
    private TextView tvRemark;
    private TextView tvBalance;

    /**
     * The entity is stored only in the field, not in an arguments Bundle. A fragment rebuilt
     * through the no-argument constructor therefore has a null entity, and freshUI then changes
     * nothing.
     */
    public static BaseInfoFragment instance(ProjectItemResponse.ProjectItemMessage.Sect_infoEntity infoEntity) {
        BaseInfoFragment fragment = new BaseInfoFragment();
        fragment.infoEntity = infoEntity;
        return fragment;
    }

    /**
     * This method must run only after onViewCreated, because every row field is dereferenced once
     * the entity is non-null. setInfoEntity calls it directly and it has no guard on the views
     * itself.
     */
    @Override
    public void freshUI() {
        if (infoEntity != null) {
            // These rows hand the raw getter value to TextUtil as the single argument of a
            // per-field string resource, with no formatting applied here.
            tvInfoName.setText(TextUtil.getString(context, R.string.project_item_info_name, infoEntity.getInfo_name()));
            tvOrgName.setText(TextUtil.getString(context, R.string.project_item_org_name, infoEntity.getOrg_name()));
            tvInfoCode.setText(TextUtil.getString(context, R.string.project_item_info_code, infoEntity.getInfo_code()));
            tvInfoAddr.setText(TextUtil.getString(context, R.string.item_04_info_addr, infoEntity.getInfo_addr()));
            tvInfo_status.setText(TextUtil.getString(context, R.string.item_04_info_status, infoEntity.getInfo_status()));
            // Area values, unlike counts, dates and names, go through DataUtil.format before
            // reaching their resource.
            tvInfo_area.setText(TextUtil.getString(context, R.string.item_04_info_area, DataUtil.format(infoEntity.getInfo_area())));
            tvOwn_count.setText(TextUtil.getString(context, R.string.item_04_own_count, infoEntity.getOwn_count()));
            tvApp_area.setText(TextUtil.getString(context, R.string.item_04_app_area, DataUtil.format(infoEntity.getApp_area())));
            tvApp_count.setText(TextUtil.getString(context, R.string.item_04_app_count, infoEntity.getApp_count()));
            // The build date, the four boundary rows and the developer row use the _base variants
            // of their string resources.
            tvBuild_date.setText(TextUtil.getString(context, R.string.item_04_build_date_base, infoEntity.getBuild_date()));
            tvArch_struct.setText(TextUtil.getString(context, R.string.item_04_arch_struct, infoEntity.getArch_struct()));
            tvSect_east.setText(TextUtil.getString(context, R.string.item_04_sect_east_base, infoEntity.getSect_east()));
            tvSect_west.setText(TextUtil.getString(context, R.string.item_04_sect_west_base, infoEntity.getSect_west()));
            tvSect_south.setText(TextUtil.getString(context, R.string.item_04_sect_south_base, infoEntity.getSect_south()));
            tvSect_north.setText(TextUtil.getString(context, R.string.item_04_sect_north_base, infoEntity.getSect_north()));
            tvDev_name.setText(TextUtil.getString(context, R.string.item_04_dev_name_base, infoEntity.getDev_name()));
            tvWy_name.setText(TextUtil.getString(context, R.string.item_04_wy_name, infoEntity.getWy_name()));
            tvHoc_name.setText(TextUtil.getString(context, R.string.item_04_hoc_name, infoEntity.getHoc_name()));
            tvZr_name.setText(TextUtil.getString(context, R.string.item_04_zr_name, infoEntity.getZr_name()));
            tvFzr_name.setText(TextUtil.getString(context, R.string.item_04_fzr_name, infoEntity.getFzr_name()));
            tvRemark.setText(TextUtil.getString(context, R.string.item_04_remark, infoEntity.getRemark()));

            // The balance row shows getOwn_pay, prefixed with the ￥ sign and followed by the unit
            // string. It uses the two-string TextUtil overload instead of a string resource.
            tvBalance.setText(TextUtil.getString("余额", "￥" + DataUtil.format(infoEntity.getOwn_pay())) + getString(R.string.unit_RMB));
        }
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null root, and the supplied inflater and container are
        // ignored.
        View view = View.inflate(getActivity(),R.layout.fragment_base_info,null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each lookup relies on fragment_base_info containing that id. A missing id leaves its
        // field null, and freshUI would then fail on it.
        tvInfoName = (TextView) view.findViewById(R.id.tv_info_name);
        tvOrgName = (TextView) view.findViewById(R.id.tv_org_name);
        tvInfoCode = (TextView) view.findViewById(R.id.tv_info_code);
        tvInfoAddr = (TextView) view.findViewById(R.id.tv_info_addr);
        tvInfo_status = (TextView) view.findViewById(R.id.tv_info_status);
        tvInfo_area = (TextView) view.findViewById(R.id.tv_info_area);
        tvOwn_count = (TextView) view.findViewById(R.id.tv_own_count);
        tvApp_area = (TextView) view.findViewById(R.id.tv_app_area);
        tvApp_count = (TextView) view.findViewById(R.id.tv_app_count);
        tvBuild_date = (TextView) view.findViewById(R.id.tv_build_date);
        tvArch_struct = (TextView) view.findViewById(R.id.tv_arch_struct);
        tvSect_east = (TextView) view.findViewById(R.id.tv_sect_east);
        tvSect_west = (TextView) view.findViewById(R.id.tv_sect_west);
        tvSect_south = (TextView) view.findViewById(R.id.tv_sect_south);
        tvSect_north = (TextView) view.findViewById(R.id.tv_sect_north);
        tvDev_name = (TextView) view.findViewById(R.id.tv_dev_name);
        tvWy_name = (TextView) view.findViewById(R.id.tv_wy_name);
        tvHoc_name = (TextView) view.findViewById(R.id.tv_hoc_name);
        tvZr_name = (TextView) view.findViewById(R.id.tv_zr_name);
        tvFzr_name = (TextView) view.findViewById(R.id.tv_fzr_name);
        tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        tvBalance = (TextView) view.findViewById(R.id.tv_balance);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated in the fragment lifecycle, so all row fields
        // are bound before this refresh.
        freshUI();
    }
}
