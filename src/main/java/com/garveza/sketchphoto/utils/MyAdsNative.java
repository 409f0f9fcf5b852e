/*
 * Builds a compact promotion banner. During construction it inflates its layout into itself,
 * creates ad items from the stored data and the installed-app list, and shows the title and icon
 * of one item picked at random. Tapping the download button logs an app event and opens that app's
 * store page; if no app can handle the link, a short toast is shown instead. The banner stays
 * visible after the tap.
 */
package com.garveza.sketchphoto.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class MyAdsNative extends FrameLayout implements View.OnClickListener{
    public ArrayList<AdItem> items = new ArrayList<>();
    public AdItem currentItem;
    public List<ApplicationInfo> installedApps;
    public ImageView adImage;
    public TextView titleView;
    public ShiningButton downloadButton;
    public Context context;
    public RelativeLayout adsLayout;
    public AppEventsLogger logger;

    public MyAdsNative(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public MyAdsNative(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    public final void initViews(Context context) {
        logger = AppEventsLogger.newLogger(context);
        installedApps = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        View view = inflate(context, R.layout.my_native_ads, this);
        downloadButton = view.findViewById(R.id.btnDownload);
        adImage = view.findViewById(R.id.imgAds);
        titleView = view.findViewById(R.id.tvTitle);
        // Looked up on this view rather than on the inflated view; both reach the same tree
        // because the layout was inflated into this.
        adsLayout = findViewById(R.id.Ads);

        downloadButton.setOnClickListener(this);

        if (AdsDataStore.getData() != null) {
            items = AdItemFactory.createItems(AdsDataStore.getData(), context, installedApps);
        }

        // An empty list hides the whole ad area, and that includes the case where the data store
        // returns null; otherwise an index from 0 to size−1 is chosen.
        if (items.size() > 0) {
            Random random = new Random();
            currentItem = items.get(random.nextInt(items.size()));
            titleView.setText(currentItem.getTitle());
            adImage.setImageResource(currentItem.getIconResource());
        } else
            adsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        try {
            // The event is logged before the intent starts, so it is recorded even when no
            // activity handles the link.
            logger.logEvent("NativeScreen_ItemDownload_Clicked");

            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + currentItem.getPackageName()));
            // A new task is required because context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex){
            Toast.makeText(context, "No activity found", Toast.LENGTH_SHORT).show();
        }
    }
}
