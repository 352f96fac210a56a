package com;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import welrerex.lib.common.BaseFragment;

import com.welrerex.haan.sonma.BaseGridAdapter;

/**
 * A fragment around a paged grid. The grid is looked up through the activity, so initGrid runs in
 * onActivityCreated. Setting the scroll listener calls onScroll at once, which loads the first page.
 */
public abstract class BaseGridFragment extends BaseFragment {
    public static int columnWidth;
    public static int gridPadding;

    protected BaseGridAdapter gridAdapter;
    protected GridView gridView;
    protected int pageIndex = 0;
    protected int pageSize = 20;
    protected boolean canLoad = true;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState);

    protected abstract void initGrid();

    public abstract void loadNextPage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return createContentView(inflater, parent, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initGrid();
    }

    /**
     * False once another fragment, such as a PageFragment, has replaced this grid.
     */
    public boolean isOnTop() {
        return isVisible();
    }

    /**
     * Splits the screen width into columns with a 4dp padding around and between them.
     */
    protected void setupGrid(int columns) {
        gridPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        columnWidth = (getResources().getDisplayMetrics().widthPixels - (columns + 1) * gridPadding) / columns;
        gridView.setNumColumns(columns);
        gridView.setColumnWidth(columnWidth);
        gridView.setHorizontalSpacing(gridPadding);
        gridView.setVerticalSpacing(gridPadding);
        gridView.setPadding(gridPadding, gridPadding, gridPadding, gridPadding);
        gridView.setAdapter(gridAdapter);
    }
}
