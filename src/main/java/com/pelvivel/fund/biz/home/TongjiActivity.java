/*
 * Shows a static menu of statistics reports and loads no data itself. Each report entry starts
 * SelectActivity and passes its own report name in the "title" extra, while the back button closes
 * the screen.
 */
package com.pelvivel.fund.biz.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.pelvivel.fund.R;

/**
 * 统计分析
 *
 */
public class TongjiActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int initPageLayoutID() {
        // The layout must contain title, back and item1 through item6, since initPageView looks up
        // each of them and uses it without a null check.
        return R.layout.tongji;
    }

    @Override
    protected void initPageView() {
        // Six report entries on one screen, each opening SelectActivity.
        TextView mItem1 = (TextView) findViewById(R.id.item1);
        TextView mItem2 = (TextView) findViewById(R.id.item2);
        TextView mItem3 = (TextView) findViewById(R.id.item3);
        TextView mItem4 = (TextView) findViewById(R.id.item4);
        TextView mItem5 = (TextView) findViewById(R.id.item5);
        TextView mItem6 = (TextView) findViewById(R.id.item6);
        TextView mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText("统计分析");
        ImageView mBack = (ImageView) findViewById(R.id.back);
        mBack.setOnClickListener(this);
        // The activity is the single click listener for all seven views, so onClick has to tell
        // them apart by view id.
        mItem1.setOnClickListener(this);
        mItem2.setOnClickListener(this);
        mItem3.setOnClickListener(this);
        mItem4.setOnClickListener(this);
        mItem5.setOnClickListener(this);
        mItem6.setOnClickListener(this);
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle extras) {

    }

    @Override
    public void onClick(View v) {
        // intent is assigned only inside the branch taken. Ids not listed in the switch match no
        // case and cause no action.
        Intent intent;
        // The six entries differ only in the "title" extra passed to SelectActivity; the back
        // button just closes this screen.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.item1:
                // Each click builds a fresh explicit Intent, and the report name travels only in
                // the "title" extra.
                intent = new Intent();
                intent.putExtra("title", "各区县项目信息统计");
                intent.setClass(this, SelectActivity.class);
                startActivity(intent);
                break;
            case R.id.item2:
                intent = new Intent();
                intent.putExtra("title", "本金各区县使用情况统计");
                intent.setClass(this, SelectActivity.class);
                startActivity(intent);
                break;
            case R.id.item3:
                intent = new Intent();
                intent.putExtra("title", "应急各区县使用情况统计");
                intent.setClass(this, SelectActivity.class);
                startActivity(intent);
                break;
            case R.id.item4:
                intent = new Intent();
                intent.putExtra("title", "各区县维修资金余额统计");
                intent.setClass(this, SelectActivity.class);
                startActivity(intent);
                break;
            case R.id.item5:
                intent = new Intent();
                // Unlike the other entries, this title comes from a string resource, so it follows
                // the app's resource configuration rather than a literal.
                intent.putExtra("title", getString(R.string.shebeisheshichakan));
                intent.setClass(this, SelectActivity.class);
                startActivity(intent);
                break;
            case R.id.item6:
                intent = new Intent();
                intent.putExtra("title", "意见建议查询");
                intent.setClass(this, SelectActivity.class);
                startActivity(intent);
                break;
        }
    }
}
