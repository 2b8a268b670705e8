// Stand-in for Firebase Remote Config, which can't be had here: values in memory, which setString
// sets as the service's console would.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> values = new HashMap<String, String>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return values.getOrDefault(key, "");
    }

    public void setString(String key, String value) {
        values.put(key, value);
    }
}
