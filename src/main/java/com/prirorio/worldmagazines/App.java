package com.prirorio.worldmagazines;

import android.app.Application;

/**
 * Initializes RemoteConfig before any activity reads it, whichever activity the system starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        RemoteConfig.instance().initialize(this);
    }
}
