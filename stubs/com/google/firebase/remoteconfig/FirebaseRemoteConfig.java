// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), not served: only the members this app calls.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

/**
 * The "server" side is a static map that a run may fill (setServerValueForStandIn); fetchAndActivate
 * copies it into the active values. Reads fall back to "" as the real library does.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private static final Map<String, String> SERVER = new HashMap<>();

    private final Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {}

    @NonNull
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Stand-in only: the value the next fetch returns for key (null removes it). */
    public static synchronized void setServerValueForStandIn(@NonNull String key, String value) {
        if (value == null) SERVER.remove(key);
        else SERVER.put(key, value);
    }

    /** Stand-in only: forgets server and fetched values. */
    public static synchronized void resetStandIn() {
        SERVER.clear();
        INSTANCE.active.clear();
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Activates the server values; the result tells whether the active values changed. */
    @NonNull
    public Task<Boolean> fetchAndActivate() {
        synchronized (FirebaseRemoteConfig.class) {
            boolean changed = !active.equals(SERVER);
            active.clear();
            active.putAll(SERVER);
            return Tasks.forResult(changed);
        }
    }

    @NonNull
    public String getString(@NonNull String key) {
        synchronized (FirebaseRemoteConfig.class) {
            String v = active.get(key);
            return v == null ? "" : v;
        }
    }
}
