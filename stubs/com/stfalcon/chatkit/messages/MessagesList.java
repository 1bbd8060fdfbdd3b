// Stand-in for ChatKit (com.stfalcon.chatkit), not served: only the members this app calls.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

/**
 * A reversed vertical list for {@link MessagesListAdapter}: the newest message at the bottom; scrolling
 * up to the oldest rows asks the adapter's load-more listener for the next page.
 */
public class MessagesList extends RecyclerView {
    private static final int VISIBLE_THRESHOLD = 5;

    public MessagesList(Context context) {
        super(context);
    }

    public MessagesList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessagesList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * No styling attribute is read and no style is handed to the adapter, unlike ChatKit, which
     * builds a style from its attributes; a plain setAdapter(Adapter) call is also accepted here,
     * while ChatKit throws on it.
     */
    public <MESSAGE extends IMessage> void setAdapter(final MessagesListAdapter<MESSAGE> adapter) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
        setItemAnimator(new DefaultItemAnimator());
        setLayoutManager(layoutManager);
        if (adapter != null) {
            adapter.setLayoutManager(layoutManager);
            addOnScrollListener(new OnScrollListener() {
                private int currentPage = 0;
                private int previousTotalItemCount = 0;
                private boolean loading = true;

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (totalItemCount < previousTotalItemCount) {
                        currentPage = 0;
                        previousTotalItemCount = totalItemCount;
                        if (totalItemCount == 0) loading = true;
                    }
                    if (loading && totalItemCount > previousTotalItemCount) {
                        loading = false;
                        previousTotalItemCount = totalItemCount;
                    }
                    if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
                        currentPage++;
                        adapter.onLoadMore(currentPage, adapter.getMessagesCount());
                        loading = true;
                    }
                }
            });
        }
        super.setAdapter(adapter);
    }
}
