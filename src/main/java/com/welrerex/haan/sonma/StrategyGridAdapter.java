/*
 * Builds strategy grid cells from StrategyStore.items. Each cell shows the item's icon, sized from
 * BaseGridFragment's column width and padding, and a tap either opens a link via Toaster or swaps
 * in a PageFragment for that position.
 */
package com.welrerex.haan.sonma;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import welrerex.lib.common.BaseActivity;

import com.BaseGridFragment;
import com.PageFragment;
import com.fugugo.clashofclans.strategybases.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class StrategyGridAdapter extends BaseGridAdapter {

    public StrategyGridAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    @SuppressLint({ "NewApi", "InflateParams" })
    protected View createItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The position indexes StrategyStore.items directly, so each entry must be a StrategyItem
        // or the cast throws.
        final StrategyItem item = (StrategyItem) StrategyStore.items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.grid_item, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image_grid_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Cell width minus padding on both sides; the image is 60px shorter than it is wide
        int w = BaseGridFragment.columnWidth - BaseGridFragment.gridPadding * 2;
        // For example, a 300px column with 10px padding gives w 280 and h 220.
        int h = w - 60;
        holder.image.getLayoutParams().width = w;
        holder.image.getLayoutParams().height = h;

        // A null or empty iconUrl skips loading entirely, as happens with items built by the
        // no-argument StrategyItem constructor.
        boolean isEmpty = !(item.iconUrl != null && item.iconUrl.length() > 0);
        if (!isEmpty) {
            final String iconUrl = item.iconUrl;
            // Picasso shows R.drawable.icon until the image arrives, scales the image to exactly w
            // by h with center cropping, and on failure shows a toast naming the URL.
            Picasso.with(activity).load(iconUrl)
                    .resize(w, h)
                    .placeholder(R.drawable.icon)
                    .centerCrop()
                    .into(holder.image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                            Toaster.showMessage("Error: " + iconUrl);
                        }
                    });
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.hasAbsoluteUrls && item.link.length() > 0) {
                    Toaster.openLink(activity, item.imageUrl);
                } else {
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    PageFragment pageFragment = new PageFragment(position);
                    ft.replace(R.id.fragment, pageFragment, "");
                    ft.addToBackStack(null);
                    // addToBackStack lets Back return to the grid; commitAllowingStateLoss commits
                    // even after the activity state has been saved, at the risk of the change
                    // being lost on restore.
                    ft.commitAllowingStateLoss();
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        ImageView image;
    }

}
