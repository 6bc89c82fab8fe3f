package com.prirorio.worldmagazines;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * The tabs of magazines, with the built-in ad dialog and the interstitials that RemoteConfig sets.
 */
public class MainActivity extends AppCompatActivity {
    public static DBHelper myDB;

    private InterstitialAd admobInterstitial;
    private int tabChanges = 0;
    /**
     * Set by Tabs when a magazine is opened in the browser, read when the user comes back.
     */
    boolean openedBrowser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Content's constructor reads the database, so it opens before the contents are made.
        myDB = new DBHelper(this);
        Constant.initialContents();

        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return Tabs.newInstance(position);
            }

            @Override
            public int getCount() {
                return Constant.tabCount;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return Constant.tabTitles[position];
            }
        });

        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(getString(R.string.admob_splash_interstitial));
        admobInterstitial.loadAd(new AdRequest.Builder().build());
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Keeps the next ad loaded for the next tab change or return.
                admobInterstitial.loadAd(new AdRequest.Builder().build());
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A frequency of 0 never shows the ad.
                long freq = RemoteConfig.instance().getLong(RemoteConfig.AD_CHANGE_TAB_FREQ_KEY);
                if (freq > 0 && ++tabChanges % freq == 0)
                    showAd();
            }
        });

        if (RemoteConfig.instance().getBoolean(RemoteConfig.BUILTINAD_IS_ENABLE_KEY))
            new BuiltInAd(this)
                    .setTitle(RemoteConfig.instance().getString(RemoteConfig.BUILTINAD_TITLE_KEY))
                    .setBody(RemoteConfig.instance().getString(RemoteConfig.BUILTINAD_BODY_KEY))
                    .setLink(RemoteConfig.instance().getString(RemoteConfig.BUILTINAD_LINK_KEY))
                    .setPositiveButton(RemoteConfig.instance().getString(RemoteConfig.BUILTINAD_POSITIVE_BUTTON_KEY))
                    .setNegativeButton(RemoteConfig.instance().getString(RemoteConfig.BUILTINAD_NEGATIVE_BUTTON_KEY))
                    .smartShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a magazine: read as a percentage against Random.nextInt(100), as the splash does.
        if (openedBrowser && new Random().nextInt(100) < RemoteConfig.instance().getLong(RemoteConfig.AD_VALUES_AFTER_BROWSER_PERCENT_KEY))
            showAd();
        openedBrowser = false;
    }

    private void showAd() {
        if (admobInterstitial.isLoaded())
            admobInterstitial.show();
    }
}
