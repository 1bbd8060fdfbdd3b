// Stand-in for Firebase Firestore (com.google.firebase.firestore), not served: only the members this app calls.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The one in-memory database of the process: collection path -> (document id -> fields).
 * Writes replace a document's map (copy on write), so snapshots may keep the old maps.
 * After every write the snapshot listeners are re-run on the main thread.
 */
final class Store {
    private Store() {}

    static final Object LOCK = new Object();
    private static final Map<String, TreeMap<String, Map<String, Object>>> COLLECTIONS = new HashMap<>();
    private static final List<Watch> WATCHES = new ArrayList<>();

    static void clear() {
        synchronized (LOCK) {
            COLLECTIONS.clear();
            for (Watch w : WATCHES) w.removed = true;
            WATCHES.clear();
        }
    }

    static Map<String, Object> read(String collection, String id) {
        synchronized (LOCK) {
            TreeMap<String, Map<String, Object>> docs = COLLECTIONS.get(collection);
            return docs == null ? null : docs.get(id);
        }
    }

    /** Documents of one collection, ordered by id. */
    static List<Map.Entry<String, Map<String, Object>>> list(String collection) {
        synchronized (LOCK) {
            TreeMap<String, Map<String, Object>> docs = COLLECTIONS.get(collection);
            return docs == null ? new ArrayList<>() : new ArrayList<>(docs.entrySet());
        }
    }

    /** Stores (or with null, deletes) a document and schedules the listeners. */
    static void write(String collection, String id, Map<String, Object> data) {
        List<Watch> watches;
        synchronized (LOCK) {
            TreeMap<String, Map<String, Object>> docs = COLLECTIONS.get(collection);
            if (docs == null) {
                docs = new TreeMap<>();
                COLLECTIONS.put(collection, docs);
            }
            if (data == null) docs.remove(id);
            else docs.put(id, data);
            watches = new ArrayList<>(WATCHES);
        }
        for (Watch w : watches) w.schedule();
    }

    static void add(Watch w) {
        synchronized (LOCK) {
            WATCHES.add(w);
        }
        w.schedule();
    }

    /** A snapshot listener: delivers on the main thread, once at first and then after writes that change its result. */
    abstract static class Watch implements ListenerRegistration {
        volatile boolean removed;
        private boolean pending;

        abstract void deliver();

        void schedule() {
            synchronized (this) {
                if (pending || removed) return;
                pending = true;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (this) {
                    pending = false;
                }
                if (!removed) deliver();
            });
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (LOCK) {
                WATCHES.remove(this);
            }
        }
    }

    // ---- applying a write ----

    /** Resolves sentinels of a new value against the old value at the same place. */
    @SuppressWarnings("unchecked")
    static Object resolve(Object value, Object old) {
        if (value instanceof FieldValue) return apply((FieldValue) value, old);
        if (value instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            Map<String, Object> oldMap = old instanceof Map ? (Map<String, Object>) old : null;
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                Object v = resolve(e.getValue(), oldMap == null ? null : oldMap.get(e.getKey()));
                if (v != DELETED) out.put(e.getKey(), v);
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            // FieldValue sentinels inside arrays are resolved here, whereas Firestore rejects them
            // with IllegalArgumentException.
            for (Object e : (List<?>) value) out.add(resolve(e, null));
            return out;
        }
        return value;
    }

    static final Object DELETED = new Object();

    private static Object apply(FieldValue fv, Object old) {
        switch (fv.kind) {
            case DELETE:
                return DELETED;
            case SERVER_TIMESTAMP:
                // This resolves at once to the device clock, whereas Firestore uses the server's
                // commit time and local snapshots read the field as null by default until the
                // write is committed.
                return new Date();
            case INCREMENT:
                if (!(old instanceof Number)) return fv.operand;
                if (old instanceof Long && fv.operand instanceof Long) return (Long) old + (Long) fv.operand;
                return ((Number) old).doubleValue() + fv.operand.doubleValue();
            case ARRAY_UNION: {
                List<Object> out = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
                for (Object e : fv.elements) {
                    Object s = Mapper.serialize(e);
                    boolean present = false;
                    for (Object x : out) if (Values.same(x, s)) present = true;
                    if (!present) out.add(s);
                }
                return out;
            }
            default: { // ARRAY_REMOVE
                List<Object> out = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
                for (Object e : fv.elements) {
                    Object s = Mapper.serialize(e);
                    for (int i = out.size() - 1; i >= 0; i--) if (Values.same(out.get(i), s)) out.remove(i);
                }
                return out;
            }
        }
    }

    /** Writes value at a dotted field path of data (a fresh copy), creating nested maps as needed. */
    @SuppressWarnings("unchecked")
    static void setPath(Map<String, Object> data, String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> m = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = m.get(parts[i]);
            if (!(next instanceof Map)) {
                if (value instanceof FieldValue && ((FieldValue) value).kind == FieldValue.Kind.DELETE) return;
                next = new HashMap<String, Object>();
                m.put(parts[i], next);
            }
            m = (Map<String, Object>) next;
        }
        String last = parts[parts.length - 1];
        Object v = resolve(value, m.get(last));
        if (v == DELETED) m.remove(last);
        else m.put(last, v);
    }

    @SuppressWarnings("unchecked")
    static Object getPath(Map<String, Object> data, String path) {
        if (data == null) return null;
        Object cur = data;
        for (String p : path.split("\\.")) {
            if (!(cur instanceof Map)) return null;
            cur = ((Map<String, Object>) cur).get(p);
        }
        return cur;
    }

    @SuppressWarnings("unchecked")
    static boolean hasPath(Map<String, Object> data, String path) {
        Object cur = data;
        for (String p : path.split("\\.")) {
            if (!(cur instanceof Map) || !((Map<String, Object>) cur).containsKey(p)) return false;
            cur = ((Map<String, Object>) cur).get(p);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    static <T> T deepCopy(T v) {
        if (v instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) out.put(e.getKey(), deepCopy(e.getValue()));
            return (T) out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object e : (List<?>) v) out.add(deepCopy(e));
            return (T) out;
        }
        if (v instanceof Date) return (T) new Date(((Date) v).getTime());
        return v;
    }
}
