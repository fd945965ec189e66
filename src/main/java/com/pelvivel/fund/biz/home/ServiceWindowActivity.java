/*
 * Fragment of service entries with a title bar. Most entries open SelectHouseActivity with a
 * "title" extra that decides where the picked house goes next, and for the two plan entries a
 * "title1" extra as well. The message icon, a bundled HTML page of consultation numbers and a
 * policy screen are opened directly. Views are found in onActivityCreated, after getContentView
 * has inflated service_window.
 */
package com.pelvivel.fund.biz.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseTitleBarFragment;
import com.valroto.commonlib.view.xlistview.RequestMode;
import com.valroto.commonlib.view.xlistview.XListView;
import com.pelvivel.fund.R;
import com.pelvivel.fund.biz.message.MessageListActivity;
import com.pelvivel.fund.common.activity.WebActivity;
import com.pelvivel.fund.model.todo.ToDoListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ServiceWindowActivity extends BaseTitleBarFragment implements Observer {

    private List<ToDoListResponse.ToDoListMessage.ToDoListItem> itemDataList = new ArrayList<ToDoListResponse.ToDoListMessage.ToDoListItem>();
    private XListView mList;
    private TextView tvEmpty;
    private int pageIndex = 0;
    private boolean hasRequest = false;
    private RequestMode currenMode;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; BaseTitleBarFragment is expected to place it
        // under its title bar.
        return View.inflate(getActivity(),  R.layout.service_window, null);
    }

    @Override
    public void update(Observable o, Object arg) {
        boolean isReceive = arg instanceof Integer;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    public void notifyData() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onActivityCreated runs after the content view has been
        // created.
        tvEmpty = (TextView) getView().findViewById(R.id.emptyView);
        titleBar.setTitle(R.string.service_window);
        titleBar.showRightIcon(R.drawable.ic_home_message);
        titleBar.showRightLine(true);
        // The right title-bar icon opens the message list.
        titleBar.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MessageListActivity.class));
            }
        });


        // fenhu_message is the one title SelectHouseActivity compares through its resource string,
        // so this entry reaches GetHouBaseInfoActivity.
        getView().findViewById(R.id.tv_select_other_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectHouseActivity.class);
                intent.putExtra("title", getString(R.string.fenhu_message));
                startActivity(intent);
            }
        });
        // zhifu_message and liushui_message are passed as resource strings; SelectHouseActivity
        // compares the title against fenhu_message and its literal titles, and one matching none
        // opens SelectActivity with this title.
        getView().findViewById(R.id.tv_select_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectHouseActivity.class);
                intent.putExtra("title", getString(R.string.zhifu_message));
                startActivity(intent);
            }
        });
        getView().findViewById(R.id.tv_select_analysis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectHouseActivity.class);
                intent.putExtra("title", getString(R.string.liushui_message));
                startActivity(intent);
            }
        });
        getView().findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", "file:///android_asset/html/doc/9.htm");
                intent.putExtra("name", "各区咨询电话");
                startActivity(intent);
            }
        });
        // "维修方案" and "应急方案" both route to RepairFangAnActivity, which receives title1 to tell the
        // two plan lists apart.
        getView().findViewById(R.id.weixiufangan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", "维修方案");
                intent.putExtra("title1", "本金工程列表");
                intent.setClass(getActivity(), SelectHouseActivity.class);
                startActivity(intent);
            }
        });
        getView().findViewById(R.id.yingjifangan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", "应急方案");
                intent.putExtra("title1", "应急工程列表");
                intent.setClass(getActivity(), SelectHouseActivity.class);
                startActivity(intent);
            }
        });
        getView().findViewById(R.id.yijianjianyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Routes the picked house to the chat with the staff member of its estate.
                intent.putExtra("title", "意见建议");
                intent.setClass(getActivity(), SelectHouseActivity.class);
                startActivity(intent);
            }
        });
        // "结存单" routes the picked house to DuizhangdanActivity.
        getView().findViewById(R.id.tv_duizhaungdan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", "结存单");
                intent.setClass(getActivity(), SelectHouseActivity.class);
                startActivity(intent);
            }
        });

        // The policy screen is opened directly with type "2" and needs no house.
        getView().findViewById(R.id.tv_zhengcefagui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZhcfgActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
    }


}
