/*
 * Shows one SectInfoEntity as a read-only sheet of labelled text rows. The entity arrives through
 * newInstance(entity) or setEntity. onViewCreated looks up every TextView from the inflated
 * layout, and onActivityCreated then fills each one by passing a string resource and one entity
 * field to TextUtil.getString. The lookups must run before the fill, and the entity must be set
 * before onActivityCreated, because nothing redraws the rows afterwards.
 */
package com.pelvivel.fund.biz.home.item.fragment.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.util.DataUtil;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.project.SectInfoEntity;
import com.pelvivel.fund.util.TextUtil;

public class Item04TabFragment extends BaseFragment {
    // 代码，名称
    private TextView tvInfoCode, tvInfoName;
    /**
     * Each TextView field is assigned once in onViewCreated and written once in onActivityCreated;
     * none is read back.
     */
    private TextView tvBuildDate, tvDistName;
    private TextView tvRptUnitCount, tvRptOwnCount;
    // 电梯总数，总面积
    private TextView tvLiftUnitCount, tvRptArea;
    // 四至
    private TextView tvSectEast, tvSectSouth, tvSectWest, tvSectNorth;
    // 主管街道
    private TextView tvDiNameZhu, tvDiNameFu;
    // 所属居委会，地址
    private TextView tvOrgName, tvInfoAddr;
    private TextView tvDevName;
    private TextView tvSectRemark;

    /**
     * Source of every displayed value. It is held only in this field, not in the fragment's
     * arguments Bundle, so it exists only on the instance that newInstance or setEntity was called
     * on.
     */
    private SectInfoEntity entity;

    /**
     * Builds the fragment with its entity already set, so onActivityCreated can fill the rows on
     * first display.
     */
    public static Item04TabFragment newInstance(SectInfoEntity entity) {
        Item04TabFragment item04TabFragment = new Item04TabFragment();
        item04TabFragment.entity = entity;
        return item04TabFragment;
    }
    /**
     * Builds the fragment with no entity; setEntity must then be called before onActivityCreated,
     * or the rows keep the layout's own text.
     */
    public static Item04TabFragment newInstance() {
        Item04TabFragment item04TabFragment = new Item04TabFragment();
        return item04TabFragment;
    }

    /**
     * Only stores the reference; calling it after onActivityCreated has run does not update the
     * visible rows.
     */
    public void setEntity(SectInfoEntity entity) {
        this.entity = entity;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout root takes no layout params from container.
        return inflater.inflate(R.layout.fragment_item_04_tab, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lookup casts to TextView, so an id in fragment_item_04_tab that belongs to another
        // view type throws ClassCastException here.
        tvInfoCode = (TextView) view.findViewById(R.id.tv_info_code);
        tvInfoName = (TextView) view.findViewById(R.id.tv_info_name);
        tvDistName = (TextView) view.findViewById(R.id.tv_dist_name);
        tvInfoAddr = (TextView) view.findViewById(R.id.tv_info_addr);
        tvDevName = (TextView) view.findViewById(R.id.tv_devName);
        tvBuildDate = (TextView) view.findViewById(R.id.tv_build_date);
        tvRptUnitCount = (TextView) view.findViewById(R.id.tv_rpt_unit_count);
        tvRptOwnCount = (TextView) view.findViewById(R.id.tv_rpt_own_count);
        tvLiftUnitCount = (TextView) view.findViewById(R.id.tv_lift_unit_count);
        tvRptArea = (TextView) view.findViewById(R.id.tv_rpt_area);
        tvSectEast = (TextView) view.findViewById(R.id.tv_sect_east);
        tvSectSouth = (TextView) view.findViewById(R.id.tv_sect_south);
        tvSectWest = (TextView) view.findViewById(R.id.tv_sect_west);
        tvSectNorth = (TextView) view.findViewById(R.id.tv_sect_north);
        tvDiNameZhu = (TextView) view.findViewById(R.id.tv_di_name_zhu);
        tvDiNameFu = (TextView) view.findViewById(R.id.tv_di_name_fu);
        tvOrgName = (TextView) view.findViewById(R.id.tv_org_name);
        tvSectRemark = (TextView) view.findViewById(R.id.tv_sect_remark);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null entity skips every write, leaving the rows as laid out instead of showing empty
        // values.
        if (entity != null) {
            // Each row combines a format resource with one raw entity field; TextUtil.getString
            // receives the context so it can resolve the resource id.
            tvInfoCode.setText(TextUtil.getString(context, R.string.item_04_info_code, entity.getInfo_code()));                       // item_04_info_code
            tvInfoName.setText(TextUtil.getString(context, R.string.item_04_info_name, entity.getInfo_name()));                       // item_04_info_name
            tvBuildDate.setText(TextUtil.getString(context, R.string.item_04_build_date, entity.getBuild_date()));                    // item_04_build_date
            tvDistName.setText(TextUtil.getString(context, R.string.item_04_dist_name, entity.getDist_name()));                       // item_04_dist_name
            tvInfoAddr.setText(TextUtil.getString(context, R.string.item_04_info_addr, entity.getInfo_addr()));                       // item_04_info_addr
            tvDevName.setText(TextUtil.getString(context, R.string.item_04_devName, entity.getDevName()));                             // item_04_devName
            tvRptUnitCount.setText(TextUtil.getString(context, R.string.item_04_rpt_unit_count, entity.getRpt_unit_count()));         // item_04_rpt_unit_count
            tvRptOwnCount.setText(TextUtil.getString(context, R.string.item_04_rpt_own_count, entity.getRpt_own_count()));           // item_04_rpt_own_count
            tvLiftUnitCount.setText(TextUtil.getString(context, R.string.item_04_lift_unit_count, entity.getLift_unit_count()));      // item_04_lift_unit_count
            // Area is the only value passed through DataUtil.format before it reaches its format
            // resource; counts and names go in unchanged.
            tvRptArea.setText(TextUtil.getString(context, R.string.item_04_rpt_area, DataUtil.format(entity.getRpt_area())));         // item_04_rpt_area
            tvSectEast.setText(TextUtil.getString(context, R.string.item_04_sect_east, entity.getSect_east()));                       // item_04_sect_east
            tvSectSouth.setText(TextUtil.getString(context, R.string.item_04_sect_south, entity.getSect_south()));                    // item_04_sect_south
            // North is written before west here, unlike the field and lookup order; the order has
            // no effect because each write targets its own view.
            tvSectNorth.setText(TextUtil.getString(context, R.string.item_04_sect_north, entity.getSect_north()));                    // item_04_sect_north
            tvSectWest.setText(TextUtil.getString(context, R.string.item_04_sect_west, entity.getSect_west()));                       // item_04_sect_west
            tvDiNameZhu.setText(TextUtil.getString(context, R.string.item_04_di_name_zhu, entity.getDi_name_zhu()));                  // item_04_di_name_zhu
            tvDiNameFu.setText(TextUtil.getString(context, R.string.item_04_di_name_fu, entity.getDi_name_fu()));                     // item_04_di_name_fu
            tvOrgName.setText(TextUtil.getString(context, R.string.item_04_org_name, entity.getOrg_name()));                           // item_04_org_name
            tvSectRemark.setText(TextUtil.getString(context, R.string.item_04_sect_remark, entity.getSect_remark()));                 // item_04_sect_remark
        }
    }
}
