/*
 * A dialog built on BasicDialog with the dialog_bottom_menu layout, used in two modes. The title
 * and message constructor centers it, fills both texts and wires the exit and ok icons to the
 * caller's listeners. The menu constructor anchors it at the bottom and fills the list through
 * BottomMenuAdapter. setClickListener attaches item clicks to that list, showCancle wires and
 * toggles the cancel row, and showWithAnimation shows the dialog, then animates the body.
 */
package com.pelvivel.fund.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvivel.fund.R;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends BasicDialog {

    private List<BottomMenuItem> listDate = new ArrayList<BottomMenuItem>();//列表显示的内容数据
    private BottomMenuAdapter listAdapter;
    private ListView list;
    private AdapterView.OnItemClickListener clickListener;
    private Context context;

    public BottomDialog(Context context, String title, String message, View.OnClickListener clickLeft, View.OnClickListener clickRight) {
        super(context, R.layout.dialog_bottom_menu, R.style.dialog, Gravity.CENTER);
        this.context = context;
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(title);
        TextView tvMessage = (TextView) findViewById(R.id.tv_message);

        tvMessage.setText(message);
        tvMessage.setVisibility(View.VISIBLE);
        // The icon listeners come straight from the caller; either may be null.
        initLeftRightIconClickListener(clickLeft, clickRight);
    }

    /**
     * 构造方法.
     *
     * @param context
     */
    public BottomDialog(Context context, List<BottomMenuItem> menuItems) {
        // Only this constructor calls initView, so only this mode has a list.
        super(context, R.layout.dialog_bottom_menu, R.style.dialog, Gravity.BOTTOM);
        this.context = context;
        initView(menuItems);
    }

    private void initLeftRightIconClickListener(View.OnClickListener clickLeft, View.OnClickListener clickRight) {
        findViewById(R.id.iv_exit).setOnClickListener(clickLeft);
        findViewById(R.id.iv_ok).setOnClickListener(clickRight);
    }

    public void showCancle(boolean isShow) {

        // Each call sets the listener again and shows or hides the cancel row by isShow.
        LinearLayout llyt = (LinearLayout) findViewById(R.id.llyt_cancle);
        llyt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llyt.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化界面数据
     */
    public void initView(List<BottomMenuItem> menuItems) {
        // A null menuItems leaves listDate as it was, but the null list still reaches the adapter.
        if (menuItems != null) {
            listDate.clear();
            listDate.addAll(menuItems);
        }
        this.list = (ListView) findViewById(R.id.dialog_bottom_list);
        // The adapter gets the caller's menuItems, not the listDate copy, so it shares those item
        // objects and their selected flags.
        listAdapter = new BottomMenuAdapter(context, menuItems, false);


        list.setAdapter(listAdapter);
        list.setVisibility(View.VISIBLE);
        // A touch that reaches the body dismisses the dialog; returning false leaves the event
        // unconsumed for child views.
        findViewById(R.id.ll_dialog_body).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (v.getId() == R.id.dialog_bottom_list) {
                    return false;
                }
                if (v.getId() == R.id.llyt_cancle) {
                    return false;
                }

                dismiss();
                return false;
            }
        });
    }

    /**
     * list is assigned only by initView, so this needs the menu constructor or an earlier initView
     * call; a null listener is stored but not attached.
     */
    public void setClickListener(
            AdapterView.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        if (this.clickListener != null) {
            list.setOnItemClickListener(clickListener);
        }
    }

    public void showWithAnimation() {
        // show() runs first so the body view is attached before its animation starts.
        show();
        findViewById(R.id.ll_dialog_body).startAnimation(getDefaultAnimation());
    }


}
