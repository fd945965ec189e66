/*
 * Shows a fixed list of document titles and, when one is tapped, opens WebActivity on a matching
 * HTML page bundled in the app's assets. process reads the "type" intent extra, builds the
 * ZhcfgBean entries, wraps them in a ZhcfgAdapter and stores that adapter both in the ListView and
 * in the adapter field. The item click listener set up in initPageView reads that same field, so
 * it depends on process having assigned an adapter before any tap. The back image routes to
 * onClick, which closes the activity.
 */
package com.pelvivel.fund.biz.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valroto.commonlib.base.BaseActivity;
import com.pelvivel.fund.R;
import com.pelvivel.fund.common.activity.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 政策法规
 *
 */
public class ZhcfgActivity extends BaseActivity implements View.OnClickListener {
    private ListView list;
    /**
     * Stays null until process sees a type of "1" or "2"; the item click listener dereferences it
     * without a check.
     */
    private ZhcfgAdapter adapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_zhcfg;
    }

    @Override
    protected void initPageView() {
        TextView title = ((TextView) findViewById(R.id.title));
        ImageView back = ((ImageView) findViewById(R.id.back));
        title.setText("政策法规");
        back.setOnClickListener(this);
        list = ((ListView) findViewById(R.id.list));
        // Position from the click indexes the adapter's list directly, so the list order built in
        // process decides which page each row opens.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ZhcfgActivity.this, WebActivity.class);
                intent.putExtra("url", "file:///android_asset/html/doc/" + adapter.getItem(position).getUrl());
                intent.putExtra("name", "政策法规");
                // Every entry built in process passes false here, so WebActivity always receives
                // false for this extra from this screen.
                intent.putExtra("hasPic", adapter.getItem(position).isHasPic());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initPageViewListener() {

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // The caller must supply a "type" extra: if it is absent, getStringExtra returns null and
        // the equals call below throws a NullPointerException.
        String type = getIntent().getStringExtra("type");
        // Any value other than "1" or "2" matches neither branch, so no adapter is set and the
        // list stays empty.
        if (type.equals("1")) {
            // Insertion order is display order; each row's position maps back to the entry at the
            // same index.
            List<ZhcfgBean> list = new ArrayList<>();
            list.add(new ZhcfgBean("市国土房管局关于进一步明确房屋应急解危专项资金使用有关问题的通知",
                    "27.html", false));
            list.add(new ZhcfgBean("中华人民共和国物权法（节选第六章）",
                    "17.html", false));
            list.add(new ZhcfgBean("物业管理条例",
                    "18.html", false));
            list.add(new ZhcfgBean("最高人民法院关于审理建筑物区分所有权纠纷案件",
                    "19.html", false));
            list.add(new ZhcfgBean("天津市物业管理条例",
                    "11.html", false));
            list.add(new ZhcfgBean("天津市房屋安全使用管理条例",
                    "20.html", false));
            list.add(new ZhcfgBean("天津市商品住宅维修基金管理办法",
                    "12.html", false));
            list.add(new ZhcfgBean("关于归集追缴原有住宅小区公共设施维修基金的工作意见 ",
                    "21.html", false));
            list.add(new ZhcfgBean("关于我市非住宅物业专项维修资金",
                    "13.html", false));
            list.add(new ZhcfgBean("天津市已交存维修资金房屋应急解危专项资金管理办法",
                    "14.html", false));
            list.add(new ZhcfgBean("天津市人民政府办公厅转发市民政局关于进一步加强我市社区物业管理机制建设实施意见的通知",
                    "22.html", false));
            list.add(new ZhcfgBean("天津市社区物业管理办法",
                    "15.html", false));
            list.add(new ZhcfgBean("天津市业主大会和业主委员会活动规则的通知",
                    "16.html", false));
            list.add(new ZhcfgBean("天津市商品住宅专项维修资金使用办法",
                    "2.html", false));
            list.add(new ZhcfgBean("关于建立物业项目共用部位和共用设施设备 日常检查制度的通知",
                    "23.html", false));
            list.add(new ZhcfgBean("关于规范交存房屋专项维修资金 有关问题办理意见的通知",
                    "24.html", false));
            list.add(new ZhcfgBean("关于进一步明确经济适用住房等住宅项目 有关物业管理政策的通知",
                    "25.html", false));
            list.add(new ZhcfgBean("原有住宅小区公共设施专项维修资金 缴存办事程序及有关办理意见",
                    "26.html", false));
            list.add(new ZhcfgBean("办事指南",
                    "3.html", false));
            // Assigning inside the setAdapter call keeps the field and the ListView on the same
            // instance, so click positions resolve to the beans actually shown.
            this.list.setAdapter(adapter = new ZhcfgAdapter(list));

        } else if (type.equals("2")) {
            // Builds the same titles and file names, in the same order, as the "1" branch.
            List<ZhcfgBean> list = new ArrayList<>();
            list.add(new ZhcfgBean("市国土房管局关于进一步明确房屋应急解危专项资金使用有关问题的通知",
                    "27.html", false));
            list.add(new ZhcfgBean("中华人民共和国物权法（节选第六章）",
                    "17.html", false));
            list.add(new ZhcfgBean("物业管理条例",
                    "18.html", false));
            list.add(new ZhcfgBean("最高人民法院关于审理建筑物区分所有权纠纷案件",
                    "19.html", false));
            list.add(new ZhcfgBean("天津市物业管理条例",
                    "11.html", false));
            list.add(new ZhcfgBean("天津市房屋安全使用管理条例",
                    "20.html", false));
            list.add(new ZhcfgBean("天津市商品住宅维修基金管理办法",
                    "12.html", false));
            list.add(new ZhcfgBean("关于归集追缴原有住宅小区公共设施维修基金的工作意见 ",
                    "21.html", false));
            list.add(new ZhcfgBean("关于我市非住宅物业专项维修资金",
                    "13.html", false));
            list.add(new ZhcfgBean("天津市已交存维修资金房屋应急解危专项资金管理办法",
                    "14.html", false));
            list.add(new ZhcfgBean("天津市人民政府办公厅转发市民政局关于进一步加强我市社区物业管理机制建设实施意见的通知",
                    "22.html", false));
            list.add(new ZhcfgBean("天津市社区物业管理办法",
                    "15.html", false));
            list.add(new ZhcfgBean("天津市业主大会和业主委员会活动规则的通知",
                    "16.html", false));
            list.add(new ZhcfgBean("天津市商品住宅专项维修资金使用办法",
                    "2.html", false));
            list.add(new ZhcfgBean("关于建立物业项目共用部位和共用设施设备 日常检查制度的通知",
                    "23.html", false));
            list.add(new ZhcfgBean("关于规范交存房屋专项维修资金 有关问题办理意见的通知",
                    "24.html", false));
            list.add(new ZhcfgBean("关于进一步明确经济适用住房等住宅项目 有关物业管理政策的通知",
                    "25.html", false));
            list.add(new ZhcfgBean("原有住宅小区公共设施专项维修资金 缴存办事程序及有关办理意见",
                    "26.html", false));
            list.add(new ZhcfgBean("办事指南",
                    "3.html", false));
            this.list.setAdapter(adapter = new ZhcfgAdapter(list));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so any click here ends the
        // activity.
        finish();
    }

    /**
     * Declared as an inner, non-static class because getView needs ZhcfgActivity.this as the
     * context for inflating rows.
     */
    class ZhcfgAdapter extends BaseAdapter {
        /**
         * Holds the caller's list by reference; later changes to that list would only show after
         * notifyDataSetChanged.
         */
        List<ZhcfgBean> list;

        public ZhcfgAdapter(List<ZhcfgBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public ZhcfgBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position, so ids are stable only while the list order stays
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // When the ListView has no recycled row, a new one is inflated and its TextView cached
            // in a ViewHolder tag; a recycled row reuses that holder and skips the findViewById
            // lookup.
            if (convertView == null) {
                // Passing parent with attachToRoot false lets the row's layout params resolve
                // against the ListView without adding the view to it, which the ListView does
                // itself.
                convertView = LayoutInflater.from(ZhcfgActivity.this).inflate(R.layout.item_zhcfg, parent, false);
                holder = new ViewHolder();
                holder.textView = ((TextView) convertView.findViewById(R.id.tv_zhcfg_name));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The text is reset on every call because a recycled row still shows the title of
            // whatever entry it last held.
            holder.textView.setText(list.get(position).getName());
            return convertView;
        }

        class ViewHolder {
            TextView textView;

        }
    }

    /**
     * Holds one list entry: the title shown in the row, the HTML file name under the asset doc
     * folder, and a flag forwarded to WebActivity.
     */
    static class ZhcfgBean {
        private String name;
        private String url;
        private boolean hasPic = false;

        /**
         * Leaves name and url null; such a bean would show no title and produce a URL ending in
         * "null".
         */
        public ZhcfgBean() {
        }

        public ZhcfgBean(String name, String url, boolean hasPic) {
            this.name = name;
            this.url = url;
            this.hasPic = hasPic;
        }

        public boolean isHasPic() {
            return hasPic;
        }

        public void setHasPic(boolean hasPic) {
            this.hasPic = hasPic;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
