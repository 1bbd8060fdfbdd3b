// Stand-in for FirebaseUI Firestore paging (com.firebase.ui.firestore.paging), not served: only the members this app calls.
package com.firebase.ui.firestore.paging;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter over the options' query, loaded page by page on the main thread: the
 * first page (initialLoadSizeHint documents) when listening starts, then pageSize more (startAfter
 * the last document) when a row within prefetchDistance of the end is bound. Loading starts and
 * stops with the options' lifecycle owner (ON_START / ON_STOP), and is kept across a stop.
 */
public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) startListening();
        else if (event == Lifecycle.Event.ON_STOP) stopListening();
        else if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this.lifecycleObserver);
    };

    private FirestorePagingOptions<T> options;
    private List<DocumentSnapshot> items;
    private boolean listening;
    private boolean loading;
    private boolean finished;
    private int generation;

    public FirestorePagingAdapter(@NonNull FirestorePagingOptions<T> options) {
        this.options = options;
        observe(options.getOwner());
    }

    private void observe(@Nullable LifecycleOwner owner) {
        if (owner != null) owner.getLifecycle().addObserver(lifecycleObserver);
    }

    public void startListening() {
        listening = true;
        if (items == null && !loading) loadInitial();
    }

    public void stopListening() {
        listening = false;
    }

    /** Drops what was loaded and loads the first page again. */
    public void refresh() {
        generation++;
        loading = false;
        finished = false;
        loadInitial();
    }

    public void updateOptions(@NonNull FirestorePagingOptions<T> options) {
        LifecycleOwner old = this.options.getOwner();
        if (old != null) old.getLifecycle().removeObserver(lifecycleObserver);
        this.options = options;
        generation++;
        loading = false;
        finished = false;
        boolean wasListening = listening;
        if (items != null) {
            items = null;
            notifyDataSetChanged();
        }
        observe(options.getOwner());
        if (wasListening && !loading) loadInitial();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /** The documents loaded so far, or null before the first page. */
    @Nullable
    public List<DocumentSnapshot> getCurrentList() {
        return items == null ? null : Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        DocumentSnapshot snapshot = items.get(position);
        if (position >= items.size() - 1 - options.getConfig().prefetchDistance && !loading && !finished) {
            handler.post(this::loadMore);
        }
        onBindViewHolder(holder, position, options.parse(snapshot));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    protected void onLoadingStateChanged(@NonNull LoadingState state) {}

    protected void onError(@NonNull Exception e) {}

    private void loadInitial() {
        int gen = ++generation;
        loading = true;
        onLoadingStateChanged(LoadingState.LOADING_INITIAL);
        // Of the PagedList.Config, only initialLoadSizeHint, pageSize and prefetchDistance are
        // read; its other settings, such as maxSize and enablePlaceholders, have no effect in this
        // stub.
        int size = Math.max(1, options.getConfig().initialLoadSizeHint);
        options.getQuery().limit(size).get().addOnCompleteListener(task -> {
            if (gen != generation) return;
            loading = false;
            if (!task.isSuccessful()) {
                onLoadingStateChanged(LoadingState.ERROR);
                onError(task.getException());
                return;
            }
            items = new ArrayList<>(task.getResult().getDocuments());
            finished = items.size() < size;
            // After a first page, the whole list is reported as changed; FirebaseUI's adapter
            // instead compares old and new documents with a DiffUtil item callback.
            notifyDataSetChanged();
            onLoadingStateChanged(finished ? LoadingState.FINISHED : LoadingState.LOADED);
        });
    }

    private void loadMore() {
        if (loading || finished || items == null || items.isEmpty() || !listening) return;
        int gen = generation;
        loading = true;
        onLoadingStateChanged(LoadingState.LOADING_MORE);
        int size = Math.max(1, options.getConfig().pageSize);
        Query page = options.getQuery().startAfter(items.get(items.size() - 1)).limit(size);
        page.get().addOnCompleteListener(task -> {
            if (gen != generation) return;
            loading = false;
            if (!task.isSuccessful()) {
                onLoadingStateChanged(LoadingState.ERROR);
                onError(task.getException());
                return;
            }
            List<DocumentSnapshot> more = task.getResult().getDocuments();
            int start = items.size();
            items.addAll(more);
            finished = more.size() < size;
            if (!more.isEmpty()) notifyItemRangeInserted(start, more.size());
            onLoadingStateChanged(finished ? LoadingState.FINISHED : LoadingState.LOADED);
        });
    }
}
