/*
 * Wraps Firebase Remote Config as a singleton that serves ad and built-in-ad settings by key.
 * initialize() activates any values fetched in an earlier run, registers defaults for every key,
 * applies settings and starts a fetch whose result is activated once it succeeds, so values can
 * change later in the same session. The getters read straight from the shared Firebase instance,
 * so initialize() must run before any of them, or mRemoteConfig is still null.
 */
package com.prirorio.worldmagazines;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig {
    /**
     * Percent chance that the splash screen tries an interstitial, compared against
     * random.nextInt(100): with 30, draws 0 to 29 pass, about three launches in ten.
     */
    public static final String AD_VALUES_SPLASH_PERCENT_KEY = "AD_VALUES_SPLASH_PERCENT";
    public static final String AD_CHANGE_TAB_FREQ_KEY = "AD_CHANGE_TAB_FREQ";

    public static final String AD_VALUES_AFTER_BROWSER_PERCENT_KEY = "AD_VALUES_AFTER_BROWSER_PERCENT";
    /**
     * When false, the splash screen opens MainActivity directly and neither shows the policy page
     * nor preloads its ad.
     */
    public static final String AD_VALUES_IS_POLICY_PAGE_ENABLE_KEY = "AD_VALUES_IS_POLICY_PAGE_ENABLE";

    public static final String BUILTINAD_TITLE_KEY = "BUILTINAD_TITLE";
    public static final String BUILTINAD_BODY_KEY = "BUILTINAD_BODY";
    public static final String BUILTINAD_LINK_KEY = "BUILTINAD_LINK";
    public static final String BUILTINAD_POSITIVE_BUTTON_KEY = "BUILTINAD_POSITIVE_BUTTON";
    public static final String BUILTINAD_NEGATIVE_BUTTON_KEY = "BUILTINAD_NEGATIVE_BUTTON";
    public static final String BUILTINAD_IS_ENABLE_KEY = "BUILTINAD_IS_ENABLE";

    /**
     * Created when the class loads; the static mRemoteConfig is set only by initialize().
     */
    private static RemoteConfig instance = new RemoteConfig();
    private static FirebaseRemoteConfig mRemoteConfig;

    public static RemoteConfig instance() {
        return instance;
    }

    private Map<String, Object> getRemoteConfigDefaults() {
        Map<String, Object> defaults = new HashMap<>();
        // Defaults apply until fetched values are activated and for any key the server does not
        // send; the integer defaults are read back with getLong.
        defaults.put(AD_VALUES_SPLASH_PERCENT_KEY, 100);
        defaults.put(AD_CHANGE_TAB_FREQ_KEY, 2);
        defaults.put(AD_VALUES_AFTER_BROWSER_PERCENT_KEY, 100);
        defaults.put(AD_VALUES_IS_POLICY_PAGE_ENABLE_KEY, true);

        defaults.put(BUILTINAD_BODY_KEY, "Do You Want to Watch Best HD Funny Videos?");
        defaults.put(BUILTINAD_TITLE_KEY, "Funny Videos");
        defaults.put(BUILTINAD_NEGATIVE_BUTTON_KEY, "Later");
        defaults.put(BUILTINAD_POSITIVE_BUTTON_KEY, "YES");
        defaults.put(BUILTINAD_IS_ENABLE_KEY, true);
        defaults.put(BUILTINAD_LINK_KEY, "https://play.google.com/store/apps/details?id=com.example.videoapp");
        return defaults;
    }

    public void initialize(Context context) {
        mRemoteConfig = FirebaseRemoteConfig.getInstance();
        mRemoteConfig.activateFetched();
        mRemoteConfig.setDefaults(getRemoteConfigDefaults());

        boolean   DEVELOPER_MODE = false;
        FirebaseRemoteConfigSettings mRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(DEVELOPER_MODE)
                        .build();
        mRemoteConfig.setConfigSettings(mRemoteConfigSettings);
        // 3 * 60 * 60 = 10800 seconds; a fetch within that age of the last one reuses cached
        // values.
        long cacheExpiration = 3 * 60 * 60; //every 3 hours
        // Reads back the flag applied just above; with developer mode on, the cache age becomes
        // zero so each fetch goes to the server.
        if (mRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) { //developerMode enable
            cacheExpiration = 0;
        }

        mRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // A failed fetch leaves the current values, defaults or earlier activated ones, in
                // place.
                if (task.isSuccessful()) {
                    mRemoteConfig.activateFetched();
                }
            }
        });
    }

    public Long getLong(String key) {
        return mRemoteConfig.getLong(key);
    }

    public String getString(String key) {
        return mRemoteConfig.getString(key);
    }
    public boolean getBoolean(String key) {
        return mRemoteConfig.getBoolean(key);
    }
}
