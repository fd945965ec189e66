package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.filter.ProjectNameItemEntity;

/**
 * Spinner rows of projects, showing info_name.
 */
public class ProjectNameItemSpannerAdapter extends CommonBaseAdapter<ProjectNameItemEntity> {

    public ProjectNameItemSpannerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_simple_spinner, null);
            ViewHolder vh = new ViewHolder();
            vh.tvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(vh);
        }
        ProjectNameItemEntity item = getItem(position);
        ((ViewHolder) convertView.getTag()).tvContent.setText(item == null ? "" : item.getInfo_name());
        return convertView;
    }

    protected class ViewHolder {
        private TextView tvContent;
    }
}
