// Stand-in for Firebase Firestore (com.google.firebase.firestore), not served: only the members this app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import java.util.Arrays;
import java.util.List;

/** Sentinel values for set() and update(); the store applies them when it writes (see Store.apply). */
public final class FieldValue {
    enum Kind { DELETE, SERVER_TIMESTAMP, INCREMENT, ARRAY_UNION, ARRAY_REMOVE }

    final Kind kind;
    final Number operand;
    final List<Object> elements;

    private FieldValue(Kind kind, Number operand, List<Object> elements) {
        this.kind = kind;
        this.operand = operand;
        this.elements = elements;
    }

    @NonNull
    public static FieldValue delete() {
        return new FieldValue(Kind.DELETE, null, null);
    }

    @NonNull
    public static FieldValue serverTimestamp() {
        return new FieldValue(Kind.SERVER_TIMESTAMP, null, null);
    }

    @NonNull
    public static FieldValue increment(long l) {
        return new FieldValue(Kind.INCREMENT, l, null);
    }

    @NonNull
    public static FieldValue arrayUnion(@NonNull Object... elements) {
        return new FieldValue(Kind.ARRAY_UNION, null, Arrays.asList(elements));
    }

    @NonNull
    public static FieldValue arrayRemove(@NonNull Object... elements) {
        return new FieldValue(Kind.ARRAY_REMOVE, null, Arrays.asList(elements));
    }
}
