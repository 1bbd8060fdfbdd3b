// Stand-in for Firebase Firestore (com.google.firebase.firestore), not served: only the members this app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Map;

/** The fields of one document at the time it was read (null data: the document does not exist). */
public class DocumentSnapshot {
    private final DocumentReference reference;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : Store.deepCopy(data);
    }

    @Nullable
    public Object get(@NonNull String field) {
        return Store.deepCopy(Store.getPath(data, field));
    }

    @Nullable public String getString(@NonNull String field) { return (String) get(field); }
    @Nullable public Boolean getBoolean(@NonNull String field) { return (Boolean) get(field); }

    /** Maps the fields onto a new instance of the class (public no-argument constructor, setters or public fields). */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : Mapper.toBean(data, valueType);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentSnapshot && ((DocumentSnapshot) o).reference.equals(reference)
                && java.util.Objects.equals(((DocumentSnapshot) o).data, data);
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
