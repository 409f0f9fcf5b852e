/*
 * Builds a full-screen promotion panel. On construction it inflates its layout into itself, turns
 * the stored ad data and the installed-app list into ad items, picks one at random, and fills in
 * the title, the description and both images. A tap on the download button opens the chosen app's
 * store page and hides the item area. Both constructors run the same setup, so the views and the
 * current item are ready once construction returns.
 */
package com.garveza.sketchphoto.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsLogger;
import com.garveza.sketchphoto.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdItem;
import unnamed.AdItemFactory;
import unnamed.AdsDataStore;

public class MyAdsFullScreen
        extends FrameLayout
        implements View.OnClickListener {
    /**
     * Starts as an empty list so the size check in initViews still works when the data store holds
     * nothing.
     */
    public ArrayList<AdItem> items = new ArrayList<>();
    public AdItem currentItem;
    public List<ApplicationInfo> installedApps;
    public ImageView adImage, descImage;
    public TextView titleView, descView;
    public ShiningButton downloadButton;
    public Context context;
    public Button closeButton;
    public LinearLayout itemLayout;
    public AppEventsLogger logger;

    public MyAdsFullScreen(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public MyAdsFullScreen(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = inflate(context, R.layout.my_full_splash_ads, this);
        logger = AppEventsLogger.newLogger(context);
        // Read once per construction and passed to the item factory along with the stored data.
        installedApps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        itemLayout = view.findViewById(R.id.btnItem);
        adImage = view.findViewById(R.id.imgAds);
        titleView = view.findViewById(R.id.tvTitle);
        descImage = view.findViewById(R.id.imgAdsDes);
        descView = view.findViewById(R.id.tvDes);
        downloadButton = view.findViewById(R.id.btnDownload);
        closeButton = view.findViewById(R.id.btnClose);

        if (AdsDataStore.getData() != null)
            items = AdItemFactory.createItems(AdsDataStore.getData(), context, installedApps);

        downloadButton.setOnClickListener(this);

        // With no items the item area is hidden and currentItem stays null; otherwise
        // nextInt(size) gives an index from 0 to size−1, e.g. 0, 1 or 2 for three items.
        if (items.size() > 0) {
            Random random = new Random();
            currentItem = items.get(random.nextInt(items.size()));

            titleView.setText(currentItem.getTitle());
            descView.setText(currentItem.getDescription());
            adImage.setImageResource(currentItem.getImageResource());
            descImage.setImageResource(currentItem.getIconResource());
        } else
            itemLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id="
                        + currentItem.getPackageName()));
        // The flag is needed because context may not be an Activity, and starting an activity from
        // a non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // Hides the item once its store page has been opened.
        itemLayout.setVisibility(View.GONE);
    }
}
