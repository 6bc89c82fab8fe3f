// Stand-in for the Firebase Remote Config client and its server (firebase-config is not served).
// The server is a Java properties file named by the system property remoteconfig.file. Defaults,
// fetched and activated values are kept apart, in memory, as the real client keeps them.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private Properties active = new Properties();
    private Properties fetched;
    private long lastFetchMillis = -1;
    private FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    /**
     * Reads the server's values, unless the last successful fetch was less than cacheExpiration
     * seconds ago. Without a server file the task fails and nothing changes.
     */
    public Task<Void> fetch(long cacheExpiration) {
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0 && now - lastFetchMillis < cacheExpiration * 1000)
            return Tasks.forResult(null);
        String file = System.getProperty("remoteconfig.file");
        if (file == null)
            return Tasks.forException(new FileNotFoundException("remoteconfig.file is not set"));
        Properties values = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = values;
        lastFetchMillis = now;
        return Tasks.forResult(null);
    }

    /**
     * Makes the fetched values the active ones; false when nothing was fetched since the last call.
     */
    public boolean activateFetched() {
        if (fetched == null)
            return false;
        active = fetched;
        fetched = null;
        return true;
    }

    private String value(String key) {
        if (active.containsKey(key))
            return active.getProperty(key).trim();
        return defaults.containsKey(key) ? String.valueOf(defaults.get(key)) : null;
    }

    public long getLong(String key) {
        String value = value(key);
        return value == null ? 0 : Long.parseLong(value);
    }

    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(value(key));
    }
}
