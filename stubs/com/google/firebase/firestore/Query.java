// Stand-in for Firebase Firestore (com.google.firebase.firestore), not served: only the members this app calls.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An immutable query over one collection of the in-memory store, run as Firestore runs it:
 * filters, then order (orderBy fields, then document id; documents missing an orderBy field are
 * left out; an inequality field with no orderBy orders first), then cursors, then limit.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    private enum Op { EQ, LE, GT, GE, ARRAY_CONTAINS, ARRAY_CONTAINS_ANY }

    private static final class Filter {
        final String field;
        final Op op;
        final Object value;

        Filter(String field, Op op, Object value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }

        boolean inequality() {
            return op == Op.LE || op == Op.GT || op == Op.GE;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }
    }

    private static final class Bound {
        final DocumentSnapshot doc;
        final List<Object> values;
        final boolean inclusive;

        Bound(DocumentSnapshot doc, List<Object> values, boolean inclusive) {
            this.doc = doc;
            this.values = values;
            this.inclusive = inclusive;
        }
    }

    private static final String ID = "__name__";

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final Bound start;
    private final Bound end;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), -1, null, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders, long limit, Bound start, Bound end) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.start = start;
        this.end = end;
    }

    private Query where(String field, Op op, Object value) {
        List<Filter> f = new ArrayList<>(filters);
        f.add(new Filter(field, op, Mapper.serialize(value)));
        return new Query(firestore, collectionPath, f, orders, limit, start, end);
    }

    @NonNull public Query whereEqualTo(@NonNull String field, Object value) { return where(field, Op.EQ, value); }
    @NonNull public Query whereLessThanOrEqualTo(@NonNull String field, Object value) { return where(field, Op.LE, value); }
    @NonNull public Query whereGreaterThan(@NonNull String field, Object value) { return where(field, Op.GT, value); }
    @NonNull public Query whereGreaterThanOrEqualTo(@NonNull String field, Object value) { return where(field, Op.GE, value); }
    @NonNull public Query whereArrayContains(@NonNull String field, Object value) { return where(field, Op.ARRAY_CONTAINS, value); }
    /**
     * An empty list is accepted here and then matches no document, whereas Firestore throws
     * IllegalArgumentException for an array-contains-any filter with no values.
     */
    @NonNull public Query whereArrayContainsAny(@NonNull String field, List<? extends Object> values) { return where(field, Op.ARRAY_CONTAINS_ANY, values); }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        List<Order> o = new ArrayList<>(orders);
        o.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, o, limit, start, end);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(firestore, collectionPath, filters, orders, limit, start, end);
    }

    /**
     * A snapshot of a document that does not exist is accepted here, whereas Firestore throws
     * IllegalArgumentException when one is used as a cursor.
     */
    @NonNull public Query startAfter(@NonNull DocumentSnapshot snapshot) { return withStart(new Bound(snapshot, null, false)); }
    @NonNull public Query startAt(Object... fieldValues) { return withStart(new Bound(null, serializeAll(fieldValues), true)); }
    @NonNull public Query endAt(Object... fieldValues) { return withEnd(new Bound(null, serializeAll(fieldValues), true)); }

    private static List<Object> serializeAll(Object[] values) {
        List<Object> out = new ArrayList<>();
        for (Object v : values) out.add(Mapper.serialize(v));
        return out;
    }

    private Query withStart(Bound b) {
        return new Query(firestore, collectionPath, filters, orders, limit, b, end);
    }

    private Query withEnd(Bound b) {
        return new Query(firestore, collectionPath, filters, orders, limit, start, b);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (int i = 0; i < docs.size(); i++) changes.add(new DocumentChange(docs.get(i), DocumentChange.Type.ADDED));
        // The result is read from memory and the task is already complete and never fails, whereas
        // Firestore's get completes asynchronously and can fail.
        return Tasks.forResult(new QuerySnapshot(docs, changes));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        Store.Watch watch = new Store.Watch() {
            List<QueryDocumentSnapshot> last;

            @Override
            void deliver() {
                List<QueryDocumentSnapshot> docs = run();
                List<DocumentChange> changes = new ArrayList<>();
                Map<String, Integer> oldIndex = new HashMap<>();
                Map<String, Integer> newIndex = new HashMap<>();
                List<QueryDocumentSnapshot> prev = last == null ? Collections.emptyList() : last;
                for (int i = 0; i < prev.size(); i++) oldIndex.put(prev.get(i).getId(), i);
                for (int i = 0; i < docs.size(); i++) newIndex.put(docs.get(i).getId(), i);
                for (int i = 0; i < prev.size(); i++) {
                    if (!newIndex.containsKey(prev.get(i).getId())) changes.add(new DocumentChange(prev.get(i), DocumentChange.Type.REMOVED));
                }
                boolean moved = false;
                for (int i = 0; i < docs.size(); i++) {
                    QueryDocumentSnapshot d = docs.get(i);
                    Integer o = oldIndex.get(d.getId());
                    if (o == null) changes.add(new DocumentChange(d, DocumentChange.Type.ADDED));
                    else if (!Objects.equals(prev.get(o).data, d.data)) changes.add(new DocumentChange(d, DocumentChange.Type.MODIFIED));
                    else if (o != i) moved = true;
                }
                if (last != null && changes.isEmpty() && !moved) return;
                last = docs;
                // The error argument is always null in this stub, whereas Firestore passes a
                // FirebaseFirestoreException with a null snapshot when a listen fails.
                listener.onEvent(new QuerySnapshot(docs, changes), null);
            }
        };
        Store.add(watch);
        return watch;
    }

    // ---- running the query ----

    List<QueryDocumentSnapshot> run() {
        List<Order> order = effectiveOrder();
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : Store.list(collectionPath)) {
            QueryDocumentSnapshot d = new QueryDocumentSnapshot(new DocumentReference(firestore, collectionPath, e.getKey()), e.getValue());
            if (!matches(d)) continue;
            boolean hasAll = true;
            for (Order o : order) if (!o.field.equals(ID) && !Store.hasPath(d.data, o.field)) hasAll = false;
            if (hasAll) docs.add(d);
        }
        Collections.sort(docs, (a, b) -> {
            for (Order o : order) {
                int c = Values.compare(value(a, o.field), value(b, o.field));
                if (c != 0) return o.direction == Direction.ASCENDING ? c : -c;
            }
            return 0;
        });
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (QueryDocumentSnapshot d : docs) {
            if (start != null) {
                int c = compareToBound(d, start, order);
                if (start.inclusive ? c < 0 : c <= 0) continue;
            }
            if (end != null) {
                int c = compareToBound(d, end, order);
                if (end.inclusive ? c > 0 : c >= 0) continue;
            }
            out.add(d);
            if (limit > 0 && out.size() >= limit) break;
        }
        return out;
    }

    private List<Order> effectiveOrder() {
        List<Order> order = new ArrayList<>(orders);
        if (order.isEmpty()) {
            for (Filter f : filters) {
                if (f.inequality()) {
                    order.add(new Order(f.field, Direction.ASCENDING));
                    break;
                }
            }
        }
        boolean hasId = false;
        for (Order o : order) if (o.field.equals(ID)) hasId = true;
        if (!hasId) order.add(new Order(ID, order.isEmpty() ? Direction.ASCENDING : order.get(order.size() - 1).direction));
        return order;
    }

    private static Object value(DocumentSnapshot d, String field) {
        return field.equals(ID) ? d.getId() : Store.getPath(d.data, field);
    }

    /** Position of d relative to a cursor, in the query's order (negative: before). */
    private static int compareToBound(DocumentSnapshot d, Bound b, List<Order> order) {
        // Cursor values beyond the effective order are ignored without any count check, whereas
        // Firestore's startAt and endAt throw IllegalArgumentException when given more values than
        // the query has orderBy clauses.
        int n = b.doc != null ? order.size() : Math.min(b.values.size(), order.size());
        for (int i = 0; i < n; i++) {
            Order o = order.get(i);
            Object bv = b.doc != null ? value(b.doc, o.field) : b.values.get(i);
            int c = Values.compare(value(d, o.field), bv);
            if (c != 0) return o.direction == Direction.ASCENDING ? c : -c;
        }
        return 0;
    }

    private boolean matches(DocumentSnapshot d) {
        for (Filter f : filters) {
            boolean present = f.field.equals(ID) || Store.hasPath(d.data, f.field);
            Object v = value(d, f.field);
            Object fv = f.field.equals(ID) && f.value instanceof DocumentReference ? ((DocumentReference) f.value).getId() : f.value;
            switch (f.op) {
                case EQ:
                    if (!present || !Values.same(v, fv)) return false;
                    break;
                case LE: case GT: case GE: {
                    if (!present || Values.rank(v) != Values.rank(fv)) return false;
                    int c = Values.compare(v, fv);
                    if (f.op == Op.LE && c > 0 || f.op == Op.GT && c <= 0 || f.op == Op.GE && c < 0) return false;
                    break;
                }
                case ARRAY_CONTAINS:
                    if (!(v instanceof List) || !contains((List<?>) v, fv)) return false;
                    break;
                case ARRAY_CONTAINS_ANY: {
                    if (!(v instanceof List)) return false;
                    boolean any = false;
                    for (Object x : (List<?>) fv) if (contains((List<?>) v, x)) any = true;
                    if (!any) return false;
                    break;
                }
            }
        }
        return true;
    }

    private static boolean contains(List<?> list, Object value) {
        for (Object x : list) if (Values.same(x, value)) return true;
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        return "Query(" + collectionPath + ", " + filters.size() + " filters, " + orders.size() + " orders, limit " + limit + ")";
    }
}
