/*
 * Displays a workspace's acceptance project rows in a plain ListView, using the list given to
 * newInstance. The fragment makes no request of its own. Its parent adds it after loading the
 * report, and the rows are bound to the adapter once the activity is created.
 */
package com.pelvivel.fund.biz.home.item.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valroto.commonlib.base.BaseFragment;
import com.valroto.commonlib.util.LogsPrinter;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.home.adapter.Item16Adapter;
import com.pelvivel.fund.model.project.ItemDetail16Response;

import java.util.List;

/**
 * 验收监理
 */
public class Item16Fragment extends BaseFragment {
    protected ListView mList;
    protected Item16Adapter adapter;
    protected RequestMode currenMode;
    private String privateKey;
    /**
     * The rows from the parent's reply. It is held only in this field, not in the arguments
     * bundle.
     */
    private List<ItemDetail16Response.Message16Entity.Ws_project_listEntity> list;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_item_09_info, null);
    }

    public static Item16Fragment newInstance(String privateKey, List<ItemDetail16Response.Message16Entity
            .Ws_project_listEntity> list) {
        Item16Fragment fragment = new Item16Fragment();
        fragment.privateKey = privateKey;
        fragment.list = list;

        LogsPrinter.debugError("______________newInstance=" + privateKey);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The shared layout's title is hidden because the parent screen already labels this
        // section.
        getView().findViewById(R.id.tv_item_title).setVisibility(View.GONE);
        mList = (ListView) getView().findViewById(R.id.lv_list_info);
        adapter = new Item16Adapter(getActivity());
        mList.setAdapter(adapter);

        mList.setHeaderDividersEnabled(false);

        currenMode = RequestMode.REFRESH_MODE;

        // With a null list the adapter is left empty rather than failing.
        if (list != null) {
            LogsPrinter.debugError("___________" + list.size());
            adapter.setList(list);
        }
    }

}
