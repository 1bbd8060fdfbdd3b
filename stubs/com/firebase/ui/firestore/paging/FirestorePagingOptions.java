// Stand-in for FirebaseUI Firestore paging (com.firebase.ui.firestore.paging), not served: only the members this app calls.
package com.firebase.ui.firestore.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.paging.PagedList;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;

/** What a FirestorePagingAdapter pages: the base query, the page sizes and how a document becomes a model. */
public final class FirestorePagingOptions<T> {
    private final Query query;
    private final PagedList.Config config;
    private final Class<T> modelClass;
    private final LifecycleOwner owner;

    private FirestorePagingOptions(Query query, PagedList.Config config, Class<T> modelClass, LifecycleOwner owner) {
        this.query = query;
        this.config = config;
        this.modelClass = modelClass;
        this.owner = owner;
    }

    @NonNull
    public Query getQuery() {
        return query;
    }

    @NonNull
    public PagedList.Config getConfig() {
        return config;
    }

    @Nullable
    public LifecycleOwner getOwner() {
        return owner;
    }

    @NonNull
    T parse(@NonNull DocumentSnapshot snapshot) {
        T model = snapshot.toObject(modelClass);
        if (model == null) throw new IllegalStateException("Document " + snapshot.getId() + " does not exist");
        return model;
    }

    public static final class Builder<T> {
        private Query query;
        private PagedList.Config config;
        private Class<T> modelClass;
        private LifecycleOwner owner;

        @NonNull
        public Builder<T> setQuery(@NonNull Query query, @NonNull PagedList.Config config, @NonNull Class<T> modelClass) {
            this.query = query;
            this.config = config;
            this.modelClass = modelClass;
            return this;
        }

        @NonNull
        public Builder<T> setLifecycleOwner(@Nullable LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        @NonNull
        public FirestorePagingOptions<T> build() {
            if (query == null) throw new IllegalStateException("Must call setQuery() before calling build().");
            // No diff callback is kept, unlike FirebaseUI's options, whose builder supplies a
            // default one that compares document snapshots; the adapter here redraws the whole
            // list instead.
            return new FirestorePagingOptions<>(query, config, modelClass, owner);
        }
    }
}
