/*
 * An adapter for the bottom menu that renders each item's content as HTML in a
 * listitem_dialog_bottom_menu row, reusing rows through a ViewHolder kept in the row tag. It also
 * tracks a single selection: currentPosition is the index of the item whose selected flag is set,
 * or -1. setList recomputes that index from the flags, setCurrentPosition toggles one item and
 * clears the rest, noOneSelected clears all, and getSeletedValue reads the selected content. The
 * list is held by reference, so the flags change in the caller's item objects.
 */
package com.pelvivel.fund.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroto.commonlib.util.GenericUtil;
import com.pelvivel.fund.R;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuAdapter extends BaseAdapter {

    private List<BottomMenuItem> list = new ArrayList<BottomMenuItem>();
    private Context context;

    public void setList(List<BottomMenuItem> list) {
        this.list = list;
        currentPosition = -1;
        // The first flagged item wins; any later flagged items keep their flag but are not
        // tracked, and a null list leaves -1.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).selected) {
                currentPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void noOneSelected() {
        // Unlike getCount, this requires a non-null list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).selected = false;
        }
        currentPosition = -1;
        notifyDataSetChanged();

    }

    private boolean showTopShape = false;
    private boolean showBottomShape = false;

    public BottomMenuAdapter(Context context,
                             List<BottomMenuItem> list, boolean showTopShape) {
        this.context = context;
        this.list = list;
        this.showTopShape = showTopShape;
    }

    public BottomMenuAdapter(Context context,
                             List<BottomMenuItem> list) {
        this(context, list, false);
    }

    @Override
    public int getCount() {
        return GenericUtil.isEmpty(list) ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Only null is guarded; an out-of-range position throws from list.get.
        return list == null ? null : list.get(position);
    }

    protected int currentPosition = -1;

    /**
     * Example with three unselected items: setCurrentPosition(1) selects item 1, clears 0 and 2
     * and sets currentPosition to 1; a second call with 1 deselects it and resets currentPosition
     * to -1.
     */
    public void setCurrentPosition(int selectedPosition) {
        list.get(selectedPosition).selected = !list.get(selectedPosition).selected;
        setOtherUnSelected(selectedPosition);
        if (list.get(selectedPosition).selected) {
            currentPosition = selectedPosition;
        } else {
            currentPosition = -1;
        }

        notifyDataSetChanged();
    }

    private void setOtherUnSelected(int selectedPosition) {
        for (int i = 0; i < list.size(); i++) {
            if (i != selectedPosition) {
                list.get(i).selected = false;
            }
        }

    }

    public String getSeletedValue() {
        // The range check covers -1 and a list that shrank since selection, both giving an empty
        // string.
        if (currentPosition >= 0 && currentPosition < list.size()) {
            return list.get(currentPosition).getContent();
        }
        return "";
    }

    public void showShape() {
        showBottomShape = true;
    }

    /**
     * 重写 getView().
     *
     * @return View
     * @see android.widget.Adapter#getView(int, View, ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder vh;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.listitem_dialog_bottom_menu, null);
            vh = new ViewHolder(convertView);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        BottomMenuItem item = list.get(position);
        if (item != null) {
            // Html.fromHtml renders markup in the content; a null item leaves a reused row showing
            // its previous text.
            vh.tvName.setText(Html.fromHtml(item.getContent()));
        }
        return convertView;
    }

    /**
     * Caches the row's child views once per inflated row so reuse skips findViewById; getView
     * fills only tvName.
     */
    static final class ViewHolder {

        TextView tvName;
        LinearLayout llytItem;
        ImageView ivRightIc;

        ViewHolder(View convertView) {
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            llytItem = (LinearLayout) convertView.findViewById(R.id.llyt_list_item);
            ivRightIc = (ImageView) convertView.findViewById(R.id.iv_dialog_right_ic);

        }

    }
}
