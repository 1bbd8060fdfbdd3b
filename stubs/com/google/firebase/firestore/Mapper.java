// Stand-in for Firebase Firestore (com.google.firebase.firestore), not served: only the members this app calls.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bean mapping as Firestore does it: public getters (getX / isX, property "x" with the leading
 * capitals lowered) and public fields are written; public setters and public fields are read.
 * Integers are stored as Long, floats as Double; @ServerTimestamp properties left null are written
 * as the write time; @Exclude members are skipped. Values in the store are plain: null, Boolean,
 * Long, Double, String, Date, GeoPoint, DocumentReference, List, Map.
 */
final class Mapper {
    private Mapper() {}

    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    // ---- object -> store form (FieldValue sentinels are kept; the store applies them) ----

    static Object serialize(Object o) {
        return serialize(o, 0);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> serializeToMap(Object o) {
        Object v = serialize(o, 0);
        if (!(v instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + o.getClass().getName());
        }
        return (Map<String, Object>) v;
    }

    private static Object serialize(Object o, int depth) {
        if (depth > 500) throw new IllegalArgumentException("Exceeded maximum depth of 500, which likely indicates there's an object cycle");
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Date
                || o instanceof GeoPoint || o instanceof DocumentReference || o instanceof FieldValue) {
            return o;
        }
        // Short and Byte are accepted here and stored as Long; Firestore only serializes Integer,
        // Long, Float and Double and throws for other Number types.
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) return ((Number) o).longValue();
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new IllegalArgumentException("Maps with non-string keys are not supported");
                out.put((String) e.getKey(), serialize(e.getValue(), depth + 1));
            }
            return out;
        }
        // Any Collection, a Set included, becomes a List here; Firestore throws for collections
        // that are not Lists.
        if (o instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object e : (Collection<?>) o) out.add(serialize(e, depth + 1));
            return out;
        }
        if (o.getClass().isArray()) throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        if (o instanceof Character || o instanceof Number) {
            throw new IllegalArgumentException("Serializing " + o.getClass().getSimpleName() + " is not supported");
        }
        Bean bean = bean(o.getClass());
        // A class with no readable properties becomes an empty map here; Firestore throws a
        // RuntimeException saying it found no properties to serialize.
        Map<String, Object> out = new HashMap<>();
        try {
            for (Map.Entry<String, Method> e : bean.getters.entrySet()) {
                Object v = e.getValue().invoke(o);
                out.put(e.getKey(), v == null && bean.stamps.contains(e.getKey()) ? FieldValue.serverTimestamp() : serialize(v, depth + 1));
            }
            for (Map.Entry<String, Field> e : bean.fields.entrySet()) {
                if (out.containsKey(e.getKey())) continue;
                Object v = e.getValue().get(o);
                out.put(e.getKey(), v == null && bean.stamps.contains(e.getKey()) ? FieldValue.serverTimestamp() : serialize(v, depth + 1));
            }
        } catch (ReflectiveOperationException ex) {
            throw new RuntimeException("Could not serialize object of class " + o.getClass().getName(), ex);
        }
        return out;
    }

    // ---- store form -> object ----

    @SuppressWarnings("unchecked")
    static <T> T convert(Object v, Type type) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        if (type instanceof TypeVariable) type = ((TypeVariable<?>) type).getBounds()[0];
        if (type instanceof GenericArrayType) throw new RuntimeException("Could not deserialize object. Arrays are not supported, please use Lists instead");
        Class<?> raw = raw(type);
        if (v == null) return null;
        if (raw == Object.class) return (T) Store.deepCopy(v);
        if (raw.isInstance(v) && (v instanceof String || v instanceof Boolean || v instanceof GeoPoint || v instanceof DocumentReference)) return (T) v;
        if (raw == String.class) throw fail(v, raw);
        if (raw == Boolean.class || raw == boolean.class) {
            if (v instanceof Boolean) return (T) v;
            throw fail(v, raw);
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            // A Long or Double outside the int range is cut down by intValue() here; Firestore
            // throws instead, naming a numeric value out of the 32-bit integer range.
            if (raw == Integer.class || raw == int.class) return (T) (Integer) n.intValue();
            if (raw == Long.class || raw == long.class) return (T) (Long) n.longValue();
            if (raw == Double.class || raw == double.class) return (T) (Double) n.doubleValue();
            if (raw == Float.class || raw == float.class) return (T) (Float) n.floatValue();
            if (raw == Short.class || raw == short.class) return (T) (Short) n.shortValue();
            if (raw == Number.class) return (T) n;
            throw fail(v, raw);
        }
        if (Date.class.isAssignableFrom(raw)) {
            if (v instanceof Date) return (T) new Date(((Date) v).getTime());
            throw fail(v, raw);
        }
        if (raw.isEnum()) {
            if (!(v instanceof String)) throw fail(v, raw);
            for (Object c : raw.getEnumConstants()) if (((Enum<?>) c).name().equals(v)) return (T) c;
            throw new RuntimeException("Could not find enum value of " + raw.getName() + " for value \"" + v + "\"");
        }
        if (Collection.class.isAssignableFrom(raw) || raw == Iterable.class) {
            if (!(v instanceof List)) throw fail(v, raw);
            Type el = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            Collection<Object> out = raw.isAssignableFrom(ArrayList.class) ? new ArrayList<>() : raw.isAssignableFrom(HashSet.class) ? new HashSet<>() : null;
            if (out == null) throw fail(v, raw);
            for (Object e : (List<?>) v) out.add(convert(e, el));
            return (T) out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(v instanceof Map) || !raw.isAssignableFrom(HashMap.class)) throw fail(v, raw);
            Type vt = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) out.put((String) e.getKey(), convert(e.getValue(), vt));
            return (T) out;
        }
        if (v instanceof Map) return (T) toBean((Map<String, Object>) v, raw);
        throw fail(v, raw);
    }

    static <T> T toBean(Map<String, Object> data, Class<T> cls) {
        Bean bean = bean(cls);
        if (bean.ctor == null) {
            throw new RuntimeException("Could not deserialize object. Class " + cls.getName() + " does not define a no-argument constructor.");
        }
        try {
            @SuppressWarnings("unchecked") T obj = (T) bean.ctor.newInstance();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Method setter = bean.setters.get(e.getKey());
                Field field = bean.fields.get(e.getKey());
                if (setter != null) {
                    Type t = setter.getGenericParameterTypes()[0];
                    Object v = convert(e.getValue(), t);
                    if (v != null || !raw(t).isPrimitive()) setter.invoke(obj, v);
                } else if (field != null) {
                    Object v = convert(e.getValue(), field.getGenericType());
                    if (v != null || !field.getType().isPrimitive()) field.set(obj, v);
                }
                // like Firestore: a stored field with no setter or field on the class is ignored
            }
            return obj;
        } catch (ReflectiveOperationException ex) {
            Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
            throw new RuntimeException("Could not deserialize object of class " + cls.getName() + ": " + cause, cause);
        }
    }

    private static RuntimeException fail(Object v, Class<?> target) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + v.getClass().getName() + " to " + target.getSimpleName());
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        if (t instanceof WildcardType) return raw(((WildcardType) t).getUpperBounds()[0]);
        if (t instanceof TypeVariable) return raw(((TypeVariable<?>) t).getBounds()[0]);
        return Object.class;
    }

    private static Bean bean(Class<?> cls) {
        Bean b = BEANS.get(cls);
        if (b == null) {
            b = new Bean(cls);
            BEANS.put(cls, b);
        }
        return b;
    }

    /** "Name" -> "name", "URL" -> "url", "isOnline" accessor -> "online". */
    private static String propertyName(String rest) {
        char[] c = rest.toCharArray();
        for (int i = 0; i < c.length && Character.isUpperCase(c[i]); i++) c[i] = Character.toLowerCase(c[i]);
        return new String(c);
    }

    private static final class Bean {
        final Map<String, Method> getters = new HashMap<>();
        final Map<String, Method> setters = new HashMap<>();
        final Map<String, Field> fields = new HashMap<>();
        final Set<String> stamps = new HashSet<>();
        Constructor<?> ctor;

        Bean(Class<?> cls) {
            try {
                ctor = cls.getDeclaredConstructor();
                ctor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                ctor = null;
            }
            Set<String> excluded = new HashSet<>();
            for (Method m : cls.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic() || m.getDeclaringClass() == Object.class) continue;
                String n = m.getName();
                String prop = null;
                boolean getter = false;
                if (m.getParameterTypes().length == 0 && m.getReturnType() != void.class) {
                    if (n.startsWith("get") && n.length() > 3) prop = n.substring(3);
                    else if (n.startsWith("is") && n.length() > 2) prop = n.substring(2);
                    getter = true;
                } else if (m.getParameterTypes().length == 1 && n.startsWith("set") && n.length() > 3) {
                    prop = n.substring(3);
                }
                if (prop == null) continue;
                prop = propertyName(prop);
                if (m.isAnnotationPresent(Exclude.class)) continue;
                if (getter) {
                    // When getX and isX name the same property, the first one that getMethods()
                    // returns is kept here; Firestore throws for conflicting getters.
                    if (!getters.containsKey(prop)) getters.put(prop, m);
                    if (m.isAnnotationPresent(ServerTimestamp.class)) stamps.add(prop);
                } else if (!setters.containsKey(prop)) {
                    setters.put(prop, m);
                }
            }
            for (Field f : cls.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                fields.put(f.getName(), f);
            }
            // annotations on fields of any visibility (Kotlin puts @ServerTimestamp on the private backing field)
            for (Class<?> k = cls; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    String n = f.getName();
                    String alt = n.startsWith("is") && n.length() > 2 && Character.isUpperCase(n.charAt(2)) ? propertyName(n.substring(2)) : n;
                    // like Firestore: a property's own field is written even when private (Kotlin val)
                    if (getters.containsKey(n) && !fields.containsKey(n)) { f.setAccessible(true); fields.put(n, f); }
                    if (f.isAnnotationPresent(ServerTimestamp.class)) {
                        stamps.add(n);
                        stamps.add(alt);
                    }
                    if (f.isAnnotationPresent(Exclude.class)) {
                        excluded.add(n);
                        excluded.add(alt);
                    }
                }
            }
            for (String n : excluded) {
                getters.remove(n);
                setters.remove(n);
                fields.remove(n);
            }
        }
    }
}
