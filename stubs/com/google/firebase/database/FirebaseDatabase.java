// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served: only the members this app calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One in-memory JSON tree per process. ".info/connected" reads true while online; goOffline()
 * runs the queued onDisconnect writes and makes it read false.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final Object LOCK = new Object();
    private static Map<String, Object> root = new HashMap<>();
    private static final Map<String, Object> ON_DISCONNECT = new LinkedHashMap<>();
    private static final List<Listening> LISTENERS = new ArrayList<>();
    private static boolean connected = true;

    private FirebaseDatabase() {}

    @NonNull
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        // The path is only split and rejoined here; Firebase also checks each key and throws a
        // DatabaseException for characters it does not allow.
        return new DatabaseReference(normalize(path));
    }

    public void goOffline() {
        Map<String, Object> queued;
        synchronized (LOCK) {
            connected = false;
            queued = new LinkedHashMap<>(ON_DISCONNECT);
            ON_DISCONNECT.clear();
        }
        // The queued onDisconnect writes land in this local tree at once; in Firebase the server
        // applies them after the client's connection drops.
        for (Map.Entry<String, Object> e : queued.entrySet()) set(e.getKey(), e.getValue());
        notifyListeners();
    }

    /** Stand-in only: an empty tree, online, with no listeners. */
    public static void resetStandIn() {
        synchronized (LOCK) {
            root = new HashMap<>();
            ON_DISCONNECT.clear();
            LISTENERS.clear();
            connected = true;
        }
    }

    // ---- the tree ----

    static String normalize(String path) {
        StringBuilder b = new StringBuilder();
        for (String s : path.split("/")) {
            if (s.isEmpty()) continue;
            if (b.length() > 0) b.append('/');
            b.append(s);
        }
        return b.toString();
    }

    @SuppressWarnings("unchecked")
    static Object get(String path) {
        synchronized (LOCK) {
            if (path.equals(".info/connected")) return connected;
            Object cur = root;
            if (path.isEmpty()) return root.isEmpty() ? null : copy(root);
            for (String s : path.split("/")) {
                if (!(cur instanceof Map)) return null;
                cur = ((Map<String, Object>) cur).get(s);
            }
            return copy(cur);
        }
    }

    @SuppressWarnings("unchecked")
    static void set(String path, Object value) {
        Object v = plain(value);
        synchronized (LOCK) {
            if (path.isEmpty()) {
                root = v instanceof Map ? (Map<String, Object>) v : new HashMap<>();
            } else {
                String[] parts = path.split("/");
                Map<String, Object> m = root;
                for (int i = 0; i < parts.length - 1; i++) {
                    Object next = m.get(parts[i]);
                    if (!(next instanceof Map)) {
                        if (v == null) return;
                        next = new HashMap<String, Object>();
                        m.put(parts[i], next);
                    }
                    m = (Map<String, Object>) next;
                }
                // Removing the last child leaves an empty map in its parent, and that parent then
                // reads as an empty Map; in Firebase a node with no children does not exist and
                // reads as null.
                if (v == null) m.remove(parts[parts.length - 1]);
                else m.put(parts[parts.length - 1], v);
            }
        }
        notifyListeners();
    }

    static void queueOnDisconnect(String path, Object value) {
        synchronized (LOCK) {
            ON_DISCONNECT.put(path, value);
        }
    }

    /** Plain stored form: numbers as Long/Double, maps copied, ServerValue.TIMESTAMP as now. */
    private static Object plain(Object v) {
        if (v == null) return null;
        // The time comes from this device's clock here; Firebase puts in the server's time.
        if (v == ServerValue.TIMESTAMP || ServerValue.TIMESTAMP.equals(v)) return System.currentTimeMillis();
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) return ((Number) v).longValue();
        if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
        if (v instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object c = plain(e.getValue());
                if (c != null) out.put(String.valueOf(e.getKey()), c);
            }
            return out.isEmpty() ? null : out;
        }
        if (v instanceof List) {
            Map<String, Object> out = new HashMap<>();
            List<?> l = (List<?>) v;
            for (int i = 0; i < l.size(); i++) if (l.get(i) != null) out.put(String.valueOf(i), plain(l.get(i)));
            return out.isEmpty() ? null : out;
        }
        if (v instanceof String || v instanceof Boolean) return v;
        // Other objects are rejected here, while Firebase's setValue also maps beans through their
        // getters and public fields.
        throw new DatabaseException("Cannot store a value of type " + v.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object v) {
        if (!(v instanceof Map)) return v;
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) out.put(e.getKey(), copy(e.getValue()));
        return out;
    }

    // ---- listeners ----

    private static final class Listening {
        final DatabaseReference ref;
        final ValueEventListener listener;
        boolean delivered;
        Object last;

        Listening(DatabaseReference ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }

    static void listen(DatabaseReference ref, ValueEventListener listener) {
        Listening l = new Listening(ref, listener);
        synchronized (LOCK) {
            LISTENERS.add(l);
        }
        post(l);
    }

    static void unlisten(ValueEventListener listener) {
        synchronized (LOCK) {
            for (int i = LISTENERS.size() - 1; i >= 0; i--) if (LISTENERS.get(i).listener == listener) LISTENERS.remove(i);
        }
    }

    private static void notifyListeners() {
        List<Listening> all;
        synchronized (LOCK) {
            all = new ArrayList<>(LISTENERS);
        }
        for (Listening l : all) post(l);
    }

    private static void post(Listening l) {
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (LOCK) {
                if (!LISTENERS.contains(l)) return;
            }
            Object now = get(l.ref.path);
            if (l.delivered && DataSnapshot.same(now, l.last)) return;
            l.delivered = true;
            l.last = now;
            l.listener.onDataChange(new DataSnapshot(now));
        });
    }
}
