/*
 * Base for list adapters that keep their rows in a List and leave getView to subclasses. Each
 * mutator changes the list and then calls notifyDataSetChanged so the attached list view redraws.
 */
package com.valroto.commonlib.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.valroto.commonlib.util.GenericUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器基类
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    protected List<T> objects;
    protected Context context;
    protected LayoutInflater layoutInflater;

    public CommonBaseAdapter(Context context) {
        objects = new ArrayList<T>();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setList(List<T> objects) {
        // The given list is kept by reference, not copied, so later clear and addList calls change
        // the caller's list too.
        this.objects = objects;
        notifyDataSetChanged();
    }

    public void clear() {
        objects.clear();
        notifyDataSetChanged();
    }

    public List<T> getObjects() {
        return objects;
    }

    public void addList(List<T> objects) {
        this.objects.addAll(objects);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (!GenericUtil.isEmpty(objects)) {
            return objects.size();
        }
        return 0;
    }

    @Override
    public T getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so a row's id changes when rows before it are inserted or
        // removed.
        return i;
    }

}
