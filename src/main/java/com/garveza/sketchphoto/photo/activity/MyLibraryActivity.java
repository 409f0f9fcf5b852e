/*
 * Lists Gallery items in a three-column grid, with a banner ad at the top of the screen. onCreate
 * first builds an AdMob adaptive banner whose unit id comes from the "gameSetting" preferences
 * that SplashActivity fills from remote config. If AdMob fails, it falls back to an Audience
 * Network banner. It then binds views, sets up an empty adapter and starts LoadGalleryTask. The
 * task reports back through onGalleriesLoaded, and tapping a gallery opens PreviewActivity.
 */
package com.garveza.sketchphoto.photo.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.garveza.sketchphoto.R;
import com.garveza.sketchphoto.object.Gallery;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadGalleryTask;
import unnamed.GalleryCallback;
import unnamed.GalleryAdapter;

public class MyLibraryActivity extends AppCompatActivity implements GalleryCallback {

    //////////////////////////////////////////////////////
    /////////Ads admob và fan
    private LinearLayout adContainer;

    /////my gallery//////////////////
    private GalleryAdapter adapter;
    private RecyclerView recyclerView;
    private TextView label;
    private ImageView backButton;
    SharedPreferences prefs;


    /**
     * Callback from the loading task that replaces the adapter's list, so it relies on
     * initRecyclerAndAdapter having created adapter first.
     */
    @Override
    public void onGalleriesLoaded(List<Gallery> galleries) {
        adapter.setGalleries(galleries);
    }

    /**
     * Passes the gallery's name as the "name" extra and its Uri as the intent data, so
     * PreviewActivity receives both.
     */
    @Override
    public void onGalleryClicked(Gallery gallery) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.putExtra("name", gallery.getName());
        intent.setData(gallery.getUri());
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_library);

        prefs = getSharedPreferences("gameSetting", MODE_PRIVATE);
        adContainer = (LinearLayout) findViewById(R.id.layoutAdmob);
        ///////////////view ads

        AdView mAdView = new AdView(this);
        // The unit id defaults to an empty string when the splash screen has never stored one.
        mAdView.setAdUnitId(prefs.getString("banner_my_lib_admob",""));
        mAdView.setAdSize(createAdSize());

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

                ////nếu admob faild thì loadfan
                loadFanBanner();
            }
        });
        mAdView.loadAd(adRequest);

        adContainer.addView(mAdView);

        // bindViews must run first because initRecyclerAndAdapter dereferences recyclerView and
        // backButton.
        bindViews();
        initRecyclerAndAdapter();
    }



    private AdSize createAdSize(){
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units for the adaptive size; for example, 1080 px
        // at density 3.0 gives 360, and the cast drops any fraction.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void bindViews() {
        label = findViewById(R.id.lbl_no_image);
        recyclerView = findViewById(R.id.rcv_your_photo);
        backButton = findViewById(R.id.btnBack);
    }

    private void initRecyclerAndAdapter() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        int spanCount = 3;
        display.getMetrics(outMetrics);
        // Each cell is a third of the screen width in pixels using integer division, so 1080 gives
        // 360 and 1081 also gives 360.
        int imgSize = outMetrics.widthPixels / spanCount;

        // The adapter starts with an empty list, and items arrive later through onGalleriesLoaded.
        adapter = new GalleryAdapter(this, new ArrayList<>(), imgSize);
        adapter.setCallback(this);
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The task is started last so the adapter already exists when results come back; the
        // activity is passed as both arguments.
        LoadGalleryTask task = new LoadGalleryTask(this, this);
        task.execute();
    }
    //loadfan banner
    private void loadFanBanner() {
        // The placement id comes from the same preferences; this banner goes into
        // banner_container, a different layout from the AdMob one, which is made visible here.
        com.facebook.ads.AdView adFanView = new com.facebook.ads.AdView(this,prefs.getString("banner_my_lib_fan",""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.setVisibility(View.VISIBLE);
        adContainer.addView(adFanView);

        // Request an ad
        adFanView.loadAd();
    }
}
