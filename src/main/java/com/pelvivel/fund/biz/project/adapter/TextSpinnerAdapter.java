package com.pelvivel.fund.biz.project.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valroto.commonlib.base.adapter.CommonBaseAdapter;
import com.pelvivel.fund.R;

/**
 * Spinner rows of one line of text each; a subclass says which text an item shows.
 */
public abstract class TextSpinnerAdapter<T> extends CommonBaseAdapter<T> {

    public TextSpinnerAdapter(Context context) {
        super(context);
    }

    /** The text of the item's row. */
    protected abstract String getText(T item);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.listitem_simple_spinner, null);
            ViewHolder vh = new ViewHolder();
            vh.tvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(vh);
        }
        T item = getItem(position);
        ((ViewHolder) convertView.getTag()).tvContent.setText(item == null ? "" : getText(item));
        return convertView;
    }

    protected class ViewHolder {
        private TextView tvContent;
    }
}
