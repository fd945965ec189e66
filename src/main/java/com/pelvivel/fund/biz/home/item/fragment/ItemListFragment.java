/*
 * Abstract base for paged list screens on fragment_item_list that bind the adapter to an
 * XListView. onViewCreated gets the subclass's data list and adapter, shows the pull header, hides
 * the footer, and maps the header trigger to a refresh and the footer trigger to a load-more.
 * requestDataList sets pageIndex and calls the subclass's requestList, and noPlanData later ends
 * whichever indicator matches the current mode. Both bottom buttons finish the activity.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.pelvivel.fund.R;

import java.util.List;

public abstract class ItemListFragment extends BaseFragment {

    protected ListView lvItem2;
    protected XListView mList;
    protected Button btnLeft;
    protected Button btnRight;
    protected TextView tvEmpty;
    protected LinearLayout llytBottom;

    protected CommonBaseAdapter adapter;

    /**
     * Starts at 0; a refresh sets 1, so a load-more with no earlier refresh also asks for page 1.
     */
    protected int pageIndex = 0;
    protected RequestMode currenMode;
    protected LayoutInflater layoutInflater;
    // 数据
    protected List<?> itemDataList;
    protected String privateKey;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutInflater = LayoutInflater.from(getActivity());
        tvEmpty=(TextView)view.findViewById(R.id.emptyView);
        btnLeft=(Button)view.findViewById(R.id.btn_left);
        btnRight=(Button)view.findViewById(R.id.btn_right);
        llytBottom=(LinearLayout)view.findViewById(R.id.llyt_bottom);
        lvItem2=(ListView)view.findViewById(R.id.lv_item2);
        // getListData runs before getAdapter so the adapter can wrap itemDataList.
        itemDataList = getListData();


        mList = (XListView) view.findViewById(R.id.lv_item);
        adapter = getAdapter();
        // The header is shown for pulling; the footer starts hidden.
        mList.setHeaderDividersEnabled(false);
        mList.setAdapter(adapter);
        mList.showHeader(true);
        mList.showFooter(false);
        // The header trigger resets to page 1 and the footer trigger moves on to the next page,
        // both through requestDataList.
        mList.setCallback(new XListView.Callback() {
            @Override
            public void onHeaderTriggerd() {
                requestDataList(RequestMode.REFRESH_MODE);
            }

            @Override
            public void onFooterTriggerd() {
                requestDataList(RequestMode.LOAD_MORE_MODE);
            }
        });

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

    public void requestDataList(RequestMode mode) {
        tvEmpty.setVisibility(View.GONE);
        currenMode = mode;

        // Example: refresh sets page 1 and each following load-more adds one (2, 3, ...); any
        // other mode leaves pageIndex unchanged.
        switch (currenMode) {
            // 刷新
            case REFRESH_MODE:
                pageIndex = 1;
                break;

            // 加载更多
            case LOAD_MORE_MODE:
                pageIndex++;
                break;
        }
        requestList();
    }
    /**
     * 获取adapter
     * @return
     */
    protected abstract CommonBaseAdapter getAdapter();

    /**
     * 获取列表数据
     * @return
     */
    protected abstract List<?> getListData();

    /**
     * 请求列表数据
     */
    protected abstract void requestList();

    /**
     * Either overload stops the list's loading indicator; errorInfo is accepted but noData does
     * not show it.
     */
    public void noPlanData(){
        noData("");
    }

    public void noPlanData(String errorInfo){
        noData(errorInfo);
    }

    private void noData(String errorInfo){
        // The mode of the last request decides which indicator ends: the header after a refresh,
        // the footer otherwise, including when no request has run and currenMode is still null.
        if(currenMode == RequestMode.REFRESH_MODE){
            mList.headerFinished(true);
        }else{
            mList.footerFinished();
        }

    }
}
