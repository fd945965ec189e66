/*
 * A full-screen PopupWindow holding the select_pic layout, whose two text options share one caller
 * click listener that can tell them apart by view id. The window is focusable and has a
 * translucent dark background. A touch listener on the root dismisses it when a finger lifts above
 * the pop_layout panel.
 */
package com.pelvivel.fund.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvivel.fund.R;

public class SelectPicPop extends PopupWindow {
	
	private View mMenuView = null;
	private TextView mPhotograph = null;
	private TextView mChooseFromAlbum = null;
	
	@SuppressWarnings("deprecation")
	public SelectPicPop(Context context, View.OnClickListener clickListener) {
		super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        
        mMenuView = inflater.inflate(R.layout.select_pic, null);
        
        // 实例化控件
        mPhotograph = (TextView) mMenuView.findViewById(R.id.radio2);
        mChooseFromAlbum = (TextView) mMenuView.findViewById(R.id.radio3);
        
        // 事件注册
        mPhotograph.setOnClickListener(clickListener);
        mChooseFromAlbum.setOnClickListener(clickListener);
        
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setFocusable(true);
        // The ARGB value has alpha 0xb0, 176 of 255, over black, which dims the screen behind the
        // popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

        // 点击弹窗空白处抬起手指时关闭
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getTop is relative to the panel's parent, so when pop_layout sits directly in
                // the root, y and height share one origin; with top 600, a lift at y 300 dismisses
                // and one at y 700 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                float y = event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    SelectPicPop.this.dismiss();
                }
                // Returning true consumes every touch that reaches the root, including those on
                // the panel background.
                return true;
            }
        });
        
	}
	
}
