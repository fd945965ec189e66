package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.pelvivel.fund.R;
import com.pelvivel.fund.model.Register.FenHuListData;

/**
 * Rows of houses, showing info_addr.
 */
public class FenHuSpinnerAdapter extends CommonBaseAdapter<FenHuListData.FenHuItem> {

    public FenHuSpinnerAdapter(Context context) {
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
        FenHuListData.FenHuItem item = getItem(position);
        ((ViewHolder) convertView.getTag()).tvContent.setText(item == null ? "" : item.getInfo_addr());
        return convertView;
    }

    protected class ViewHolder {
        private TextView tvContent;
    }
}
