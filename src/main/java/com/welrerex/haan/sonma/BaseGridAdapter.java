/*
 * Backs a grid with the static StrategyStore.items list: count and item both read that shared
 * list, the position serves as the id, and each cell is built by a subclass's createItemView.
 */
package com.welrerex.haan.sonma;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import welrerex.lib.common.BaseActivity;

/**
 * Adapts StrategyStore.items; subclasses build each cell in createItemView.
 */
public abstract class BaseGridAdapter extends BaseAdapter {
    protected BaseActivity activity;
    protected LayoutInflater inflater;

    public BaseGridAdapter(BaseActivity activity) {
        this.activity = activity;
        // One inflater, made once from the activity, serves every cell the subclasses build.
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // Reads the list live, so StrategyStore.init must have run before the grid asks, and the
        // count follows items as it grows.
        return StrategyStore.items.size();
    }

    @Override
    public Object getItem(int position) {
        return StrategyStore.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
