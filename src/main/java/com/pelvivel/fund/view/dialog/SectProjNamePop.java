/*
 * Shows a focusable drop-down list of project names under an anchor view and reports the tapped
 * entry to a listener. setData copies the given entries, builds a plain text adapter of their
 * names in the same order, sizes the popup to the anchor's width and shows it. The click handler
 * reads that copy by row position, so setData must run before any row can be tapped.
 */
package com.pelvivel.fund.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.pelvivel.fund.R;
import com.pelvivel.fund.model.filter.ProjectNameItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of project names under a text view. A pick hands the name and the id (as text)
 * to the listener; the listener closes the popup.
 */
public class SectProjNamePop extends PopupWindow {

    private ListView listView;
    /**
     * Holds the entries behind the shown rows and is replaced as a whole on each setData, so later
     * changes to the caller's list do not shift what a row maps to.
     */
    private List<ProjectNameItemEntity> items = new ArrayList<ProjectNameItemEntity>();

    public SectProjNamePop(final OnSelectListener listener, Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_sect_proj_name, null);
        listView = (ListView) view.findViewById(R.id.lv_sect_proj_name);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ProjectNameItemEntity item = items.get(position);
                // The id reaches the listener as text through string concatenation, and this
                // handler leaves the popup open.
                listener.onSelect(item.getInfo_name(), item.getInfo_id() + "");
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Shows the names of the given projects below anchor, as wide as anchor.
     */
    public void setData(List<ProjectNameItemEntity> list, View anchor) {
        items = new ArrayList<ProjectNameItemEntity>(list);
        List<String> names = new ArrayList<String>();
        for (ProjectNameItemEntity item : items) {
            names.add(item.getInfo_name());
        }
        listView.setAdapter(new ArrayAdapter<String>(anchor.getContext(), android.R.layout.simple_list_item_1, names));
        setWidth(anchor.getWidth());
        showAsDropDown(anchor);
    }

    public interface OnSelectListener {
        void onSelect(String name, String id);
    }
}
