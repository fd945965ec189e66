/*
 * Abstract base for item detail screens built on fragment_item_common. It finds the two tab labels
 * and the bottom bar, caches the fragment manager for subclasses, and makes both bottom buttons
 * close the activity. setTab paints one tab solid with white text and the other hollow with blue
 * text. fragment, otherFragment and privateKey are left for subclasses to fill.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.pelvivel.fund.R;

public abstract class ItemCommonFragment extends BaseFragment {
    protected FragmentManager fragmentManager;
    protected Fragment fragment;
    protected Fragment otherFragment;
    protected TextView tvBaseInfo;
    protected TextView tvAccountInfo;
    protected Button btnLeft;
    protected Button btnRight;
    protected LinearLayout llytBottom;
    protected String privateKey;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_common, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvBaseInfo=(TextView)view.findViewById(R.id.tv_base_info);
        tvAccountInfo=(TextView)view.findViewById(R.id.tv_account_info);
        btnLeft=(Button)view.findViewById(R.id.btn_left);
        btnRight=(Button)view.findViewById(R.id.btn_right);
        llytBottom=(LinearLayout)view.findViewById(R.id.llyt_bottom);
        // Cached after super.onViewCreated so subclasses can swap fragments through this field.
        fragmentManager=getFragmentManager();
        // Left and right buttons behave the same: each finishes the host activity.
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * true selects the base-info tab, false the account tab; each call sets both labels, so the
     * two never show the same state.
     */
    protected void setTab(boolean isBase) {
        if (isBase) {
            tvBaseInfo.setBackgroundResource(R.drawable.detail_tab_solid_blue_left);
            tvAccountInfo.setBackgroundResource(R.drawable.detail_tab_hollow_blue_light_right_selector);
            tvBaseInfo.setTextColor(getResources().getColor(R.color.white));
            tvAccountInfo.setTextColor(getResources().getColor(R.color.blue));
        } else {
            tvBaseInfo.setBackgroundResource(R.drawable.detail_tab_hollow_blue_light_left_selector);
            tvAccountInfo.setBackgroundResource(R.drawable.detail_tab_solid_blue_right);
            tvBaseInfo.setTextColor(getResources().getColor(R.color.blue));
            tvAccountInfo.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Both overloads end in showInfo; the no-argument form passes an empty message.
     */
    public void noPlanData(){
        noData("");
    }

    public void noPlanData(String errorInfo){
        noData(errorInfo);
    }

    private void noData(String errorInfo){
        showInfo(errorInfo);
    }
}
