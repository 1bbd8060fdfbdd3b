// Stand-in for Firebase Realtime Database (com.google.firebase.database), not served: only the members this app calls.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The value at a path when it was read: null, Boolean, Long, Double, String, or Map of those. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    @Nullable
    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull Class<T> valueType) {
        if (value == null) return null;
        if (value instanceof Number) {
            Number n = (Number) value;
            if (valueType == Integer.class || valueType == int.class) return (T) (Integer) n.intValue();
            if (valueType == Long.class || valueType == long.class) return (T) (Long) n.longValue();
            if (valueType == Double.class || valueType == double.class) return (T) (Double) n.doubleValue();
        }
        if ((valueType == Boolean.class || valueType == boolean.class) && value instanceof Boolean) return (T) value;
        if (valueType.isInstance(value)) return (T) FirebaseDatabase.copy(value);
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + valueType.getSimpleName());
    }

    static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

}
