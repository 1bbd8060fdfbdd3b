// Stand-in for Firebase Firestore (com.google.firebase.firestore), not served: only the members this app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Reads and writes one document of the in-memory store; the work is done at once and the Task is already complete. */
public class DocumentReference {
    private final FirebaseFirestore firestore;
    final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        if (id.isEmpty() || id.contains("/")) throw new IllegalArgumentException("Invalid document id: " + id);
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getPath() {
        return collectionPath + "/" + id;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return firestore.collection(getPath() + "/" + FirebaseFirestore.trim(collectionPath));
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, Store.read(collectionPath, id));
    }

    /** Replaces the whole document with the given map or bean. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        try {
            @SuppressWarnings("unchecked")
            Map<String, Object> fields = (Map<String, Object>) Store.resolve(Mapper.serializeToMap(data), null);
            Store.write(collectionPath, id, fields);
            return Tasks.forResult(null);
        } catch (RuntimeException e) {
            // Bad data comes back here as a failed Task with INVALID_ARGUMENT; Firestore's set()
            // throws the exception at the call instead.
            return Tasks.forException(new FirebaseFirestoreException(String.valueOf(e.getMessage()), FirebaseFirestoreException.Code.INVALID_ARGUMENT));
        }
    }

    /** Writes the given fields; keys are field paths ("a.b" writes b inside map a). Fails if the document does not exist. */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        synchronized (Store.LOCK) {
            Map<String, Object> old = Store.read(collectionPath, id);
            if (old == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + getPath(), FirebaseFirestoreException.Code.NOT_FOUND));
            }
            Map<String, Object> fields = Store.deepCopy(old);
            try {
                for (Map.Entry<String, Object> e : data.entrySet()) Store.setPath(fields, e.getKey(), Mapper.serialize(e.getValue()));
            } catch (RuntimeException e) {
                // Likewise, Firestore's update() throws on a value it cannot map rather than
                // failing the Task.
                return Tasks.forException(new FirebaseFirestoreException(String.valueOf(e.getMessage()), FirebaseFirestoreException.Code.INVALID_ARGUMENT));
            }
            Store.write(collectionPath, id, fields);
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(field, value);
        // An odd trailing argument with no value is dropped here without a word; Firestore throws
        // an IllegalArgumentException for it.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) data.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        return update(data);
    }

    @NonNull
    public Task<Void> delete() {
        Store.write(collectionPath, id, null);
        return Tasks.forResult(null);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        Store.Watch watch = new Store.Watch() {
            boolean first = true;
            Map<String, Object> last;

            @Override
            void deliver() {
                DocumentSnapshot snap = snapshot();
                if (!first && Objects.equals(last, snap.data)) return;
                first = false;
                last = snap.data;
                listener.onEvent(snap, null);
            }
        };
        Store.add(watch);
        return watch;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).getPath().equals(getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentReference(" + getPath() + ")";
    }
}
