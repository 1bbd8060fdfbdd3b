// Stand-in for Firebase Firestore (com.google.firebase.firestore), not served: only the members this app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.util.Map;

/** A document in a query result: it always exists. */
public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }

    @NonNull
    @Override
    public Map<String, Object> getData() {
        return Store.deepCopy(data);
    }

    @NonNull
    @Override
    public <T> T toObject(@NonNull Class<T> valueType) {
        return Mapper.toBean(data, valueType);
    }
}
