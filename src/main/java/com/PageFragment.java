/*
 * Full-screen pager over every item in StrategyStore.allItems, opened at the index given to the
 * constructor. PageAdapter inflates one page per item and loads its image with Picasso while a
 * spinner shows. The page change listener keeps currentPage on the visible item. The floating
 * share button reads currentPage on a background thread, downloads that image, saves it as a file
 * on external storage and opens a share chooser with a store link; the rate button opens the
 * rating flow.
 */
package com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import welrerex.lib.common.BaseFragment;
import welrerex.lib.common.ImageViewZoom;

import com.welrerex.haan.sonma.StrategyStore;
import com.welrerex.haan.sonma.Toaster;
import com.welrerex.haan.sonma.StrategyItem;
import com.fugugo.clashofclans.strategybases.R;
import com.github.clans.fab.FloatingActionButton;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class PageFragment extends BaseFragment {

    private ViewPager pager;
    private PageAdapter pageAdapter;
    /**
     * Index of the shown item: set by the constructor, updated on each page change, and read and
     * clamped by the share thread.
     */
    int currentPage;

    /**
     * The framework recreates fragments through this constructor, in which case currentPage starts
     * at 0.
     */
    public PageFragment()
    {

    }

    /**
     * Silences the lint check for fragments with arguments in constructors; the start index comes
     * in here instead of through a Bundle.
     */
    @SuppressLint("ValidFragment")
    public PageFragment(int index)
    {
        currentPage = index;
    }

    class PageAdapter extends PagerAdapter
    {
        /**
         * Overwritten by each instantiateItem call, so it only holds the item of the page built
         * last; the image callbacks use their own final views instead.
         */
        StrategyItem currentItem;
        LayoutInflater inflater;

        @Override
        public int getCount() {
            // Counts allItems, the full list, not the paged StrategyStore.items the grid shows.
            return StrategyStore.allItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison
            // matches them; page_item's root must be a RelativeLayout for the cast to pass.
            return  view == (RelativeLayout) o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.page_item, container, false);

            currentItem = StrategyStore.allItems.get(position);

            final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.image_progress);
            final ImageViewZoom image = (ImageViewZoom) view.findViewById(R.id.imgView);

            // The spinner shows until Picasso reports success or error; with a null imageUrl no
            // load starts and it stays visible.
            progressBar.setVisibility(View.VISIBLE);

            if (currentItem.imageUrl != null){
                Picasso.with(getActivity()).load(currentItem.imageUrl).into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError() {
                        progressBar.setVisibility(View.INVISIBLE);
                        Toaster.showToast(image.getContext(), "Could not load this base.", true);
                    }
                });
            }

            // The page must be added to the container here, since destroyItem removes it again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (RelativeLayout)object;
            container.removeView(view);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_layout, parent, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // The adapter is set before the current item, so the pager knows how many pages exist when
        // it jumps to currentPage.
        pager = (ViewPager) getActivity().findViewById(R.id.pager);
        pageAdapter = new PageAdapter();
        pager.setAdapter(pageAdapter);
        pager.setCurrentItem(currentPage);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
            }
        });

        MainActivity act = (MainActivity) getActivity();
        // Shows the banner in the detail layout's slot rather than the grid's.
        act.showBanner((ViewGroup) act.findViewById(R.id.bannerAdsDetail));

        FloatingActionButton rateBtn = (FloatingActionButton) getActivity().findViewById(R.id.btnFloatRate);
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toaster.rateApp(getActivity());
            }
        });

        FloatingActionButton shareButton = (FloatingActionButton) getActivity().findViewById(R.id.btnFloatShare);

        shareButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               final Activity activity = getActivity();
               // The main thread may not use the network, so the share runs on a thread of its own.
               new Thread(new Runnable() {
                   @Override
                   public void run() {
                       try {
                           // Clamps the index into 0..size-1: with 30 items a currentPage of 35
                           // becomes 29. With no items it becomes -1 and get throws, which the
                           // outer catch reports.
                           if (currentPage < 0){
                               currentPage = 0;
                           }

                           if (currentPage > StrategyStore.allItems.size() - 1){
                               currentPage = StrategyStore.allItems.size() - 1;
                           }

                           StrategyItem currentBase = StrategyStore.allItems.get(currentPage);
                           String imageUrl = currentBase.imageUrl;

                           URL url = new URL(imageUrl);

                           // Reads the whole image from its URL and decodes it to a Bitmap before
                           // anything is written.
                           InputStream inStream = url.openConnection().getInputStream();
                           Bitmap  bmp = BitmapFactory.decodeStream(inStream);
                           inStream.close();

                           String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                           File folder = new File(storagePath + "/WelreRex/");
                           // cleanDirectory runs on the folder before each share; mkdirs then
                           // creates the folder if it is missing.
                           Toaster.cleanDirectory(folder);
                           if (!folder.exists()) {
                               folder.mkdirs();
                           }

                           long time = System.currentTimeMillis();
                           // The name is currentTimeMillis plus "_welrerex_tmp.png", so each share
                           // writes a new file.
                           String s = time + "_welrerex_tmp.png";
                           File f = new File(folder, s);

                           try {
                               Intent intent = new Intent(Intent.ACTION_SEND);
                               intent.setType("*/*");
                               OutputStream outStream = new FileOutputStream(f);
                               // The bitmap is written as JPEG at quality 90, and the stream is
                               // closed before the file's Uri is attached.
                               bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                               outStream.flush();
                               outStream.close();


                               Uri uri = Uri.fromFile(f);
                               String shareApp = "http://play.google.com/store/apps/details?id=";
                               // The share text links to this app's store page, built from its
                               // package name.
                               shareApp += activity.getApplicationInfo().packageName;

                               shareApp = "Clash of Clan base at here: " + shareApp;
                               intent.putExtra(Intent.EXTRA_STREAM, uri);
                               intent.putExtra(Intent.EXTRA_TEXT, shareApp);

                               activity.startActivity(Intent.createChooser(intent, "Share"));
                           } catch (Exception e) {
                               // Writing or sharing failures end here, while the outer catch
                               // covers index, download and decode failures; both show the message
                               // in an alert.
                               e.printStackTrace();
                               Toaster.showAlert(activity, "Error!", e.getMessage());
                           }
                       }catch (Exception e){
                           e.printStackTrace();
                           Toaster.showAlert(activity, "Error!", e.getMessage());
                       }
                   }
               }).start();
           }
        });
    }
}
