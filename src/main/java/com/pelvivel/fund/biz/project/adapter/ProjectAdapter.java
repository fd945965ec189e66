/*
 * Shows ProjectListData.ProjectItem entries as simple spinner rows, each showing only the item's
 * info_name in one TextView.
 */
package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.Register.ProjectListData;

public class ProjectAdapter extends CommonBaseAdapter<ProjectListData.ProjectItem> {

    public ProjectAdapter(Context context) {
        super(context);
    }

    /**
     * A row view is inflated and given a ViewHolder tag only when nothing is recycled, so the
     * TextView lookup happens once per view and later calls just read the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_simple_spinner, null);
            ViewHolder vh = new ViewHolder();
            vh.tvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(vh);
        }
        initializeViews((ProjectListData.ProjectItem) getItem(position), (ViewHolder) convertView.getTag());
        return convertView;
    }

    /**
     * A null item skips the update, so a recycled view keeps whatever text it showed before.
     */
    private void initializeViews(ProjectListData.ProjectItem projectItem, ViewHolder vh) {
        if (projectItem != null) {
            String content = projectItem.getInfo_name();
            vh.tvContent.setText(content);
        }
    }

    protected class ViewHolder {
        private TextView tvContent;
    }
}
