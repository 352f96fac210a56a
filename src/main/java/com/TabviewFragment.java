/*
 * Fragment whose view is the tab_layout resource, inflated without attaching to the parent; it
 * adds no behaviour once its activity is created.
 */
package com;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import welrerex.lib.common.BaseFragment;

import com.fugugo.clashofclans.strategybases.R;

public class TabviewFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_layout, parent, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
