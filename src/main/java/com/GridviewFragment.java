/*
 * Shows the loaded strategy items in a grid that fills in page by page as the user scrolls.
 * initGrid builds a StrategyGridAdapter and wires a scroll listener. When the scroll nears the end
 * and canLoad is set, loadNextPage copies the next slice of StrategyStore.allItems into
 * StrategyStore.items and refreshes the grid. canLoad stays false once the copy reaches the end of
 * allItems.
 */
package com;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import welrerex.lib.common.BaseActivity;

import com.welrerex.haan.sonma.StrategyStore;
import com.welrerex.haan.sonma.Toaster;
import com.welrerex.haan.sonma.StrategyGridAdapter;
import com.fugugo.clashofclans.strategybases.R;

public class GridviewFragment extends BaseGridFragment {


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grid_layout, parent, false);
    }

    @Override
    protected void initGrid() {
        gridAdapter = new StrategyGridAdapter((BaseActivity) getActivity());
        // The grid is looked up through the activity, so grid_layout must already be attached to
        // the activity's views when initGrid runs.
        gridView = (GridView) getActivity().findViewById(R.id.grid_view);

        setupGrid(3);

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True once the last visible position reaches the item before the last: with
                // firstVisibleItem 10, 9 visible and 20 in total, 19 >= 19 loads more.
                boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount - 1;

                if (gridAdapter != null && loadMore && canLoad) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    public void loadNextPage() {
        if (gridAdapter != null) {
            canLoad = false;

            // With pageSize 20 and 45 items, pageIndex 2 gives maxIndex 60, which is past 45, so
            // it is clamped to 45, endPage is true and canLoad becomes false.
            int maxIndex = pageIndex*pageSize +pageSize;
            boolean endPage = maxIndex > StrategyStore.allItems.size();

            if (endPage) {
                maxIndex = StrategyStore.allItems.size();
            }

            // Copying starts after the items already present, so each call only appends.
            int start = StrategyStore.items.size();

            for (int i=start; i < maxIndex; i++)
                StrategyStore.items.add(StrategyStore.allItems.get(i));
            pageIndex++;
            canLoad = !endPage;
            gridAdapter.notifyDataSetChanged();
            gridView.invalidateViews();

            Toaster.log("CanLoad " + canLoad);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        MainActivity act = (MainActivity) getActivity();
        act.showBanner((ViewGroup) act.findViewById(R.id.bannerAds));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the app name to showTitle as the fragment is destroyed.
        showTitle(getString(R.string.app_name));
    }
}
