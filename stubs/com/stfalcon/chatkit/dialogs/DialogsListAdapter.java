// Stand-in for ChatKit (com.stfalcon.chatkit), not served: only the members this app calls.
package com.stfalcon.chatkit.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Dialog rows inflated from the layout the app passes (ids dialogName, dialogAvatar, dialogDate,
 * dialogLastMessage, dialogUnreadBubble, dialogLastMessageUserAvatar, looked up by name). Every
 * change notifies the whole data set.
 */
public class DialogsListAdapter<DIALOG extends IDialog> extends RecyclerView.Adapter<DialogsListAdapter.DialogViewHolder> {
    private final List<DIALOG> items = new ArrayList<>();
    private final int itemLayoutId;
    private final ImageLoader imageLoader;
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private OnDialogLongClickListener<DIALOG> onDialogLongClickListener;

    public DialogsListAdapter(int itemLayoutId, ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.imageLoader = imageLoader;
    }

    @Override
    public DialogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(DialogViewHolder holder, int position) {
        final DIALOG dialog = items.get(position);
        holder.bind(dialog, imageLoader);
        holder.itemView.setOnClickListener(v -> {
            if (onDialogClickListener != null) onDialogClickListener.onDialogClick(dialog);
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onDialogLongClickListener == null) return false;
            onDialogLongClickListener.onDialogLongClick(dialog);
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(DIALOG dialog) {
        items.add(dialog);
        notifyDataSetChanged();
    }

    /** Replaces the dialog with the same id; returns false when there is none. */
    public boolean updateItemById(DIALOG dialog) {
        int position = positionOf(dialog.getId());
        if (position < 0) return false;
        items.set(position, dialog);
        notifyDataSetChanged();
        return true;
    }

    public void deleteById(String id) {
        int position = positionOf(id);
        if (position < 0) return;
        items.remove(position);
        notifyDataSetChanged();
    }

    /** Newest last message first; dialogs without one go last. */
    public void sortByLastMessageDate() {
        Collections.sort(items, (a, b) -> {
            Date da = lastDate(a);
            Date db = lastDate(b);
            if (da == null && db == null) return 0;
            if (da == null) return 1;
            if (db == null) return -1;
            return db.compareTo(da);
        });
        notifyDataSetChanged();
    }

    private static Date lastDate(IDialog dialog) {
        IMessage last = dialog.getLastMessage();
        return last == null ? null : last.getCreatedAt();
    }

    private int positionOf(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() != null && items.get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> onDialogLongClickListener) {
        this.onDialogLongClickListener = onDialogLongClickListener;
    }

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }

    public static class DialogViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView date;
        private final TextView lastMessage;
        private final TextView unreadBubble;
        private final ImageView avatar;
        private final ImageView lastMessageUserAvatar;

        public DialogViewHolder(View itemView) {
            super(itemView);
            name = find(itemView, "dialogName");
            date = find(itemView, "dialogDate");
            lastMessage = find(itemView, "dialogLastMessage");
            unreadBubble = find(itemView, "dialogUnreadBubble");
            avatar = find(itemView, "dialogAvatar");
            lastMessageUserAvatar = find(itemView, "dialogLastMessageUserAvatar");
        }

        private static <T extends View> T find(View root, String idName) {
            // Ids are resolved by name in the app's package, and a missing id leaves the view null
            // so that bind skips that part; ChatKit's dialog holder uses its own R.id views
            // directly.
            int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
            return id == 0 ? null : root.<T>findViewById(id);
        }

        void bind(IDialog dialog, ImageLoader imageLoader) {
            if (name != null) name.setText(dialog.getDialogName());
            IMessage last = dialog.getLastMessage();
            if (lastMessage != null) lastMessage.setText(last == null ? "" : last.getText());
            if (date != null) {
                Date d = last == null ? null : last.getCreatedAt();
                date.setText(d == null ? "" : DateFormatter.format(d, DateFormatter.isToday(d)
                        ? DateFormatter.Template.TIME : DateFormatter.Template.STRING_DAY_MONTH));
            }
            if (unreadBubble != null) {
                int count = dialog.getUnreadCount();
                unreadBubble.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                unreadBubble.setText(String.valueOf(count));
            }
            if (avatar != null && imageLoader != null) imageLoader.loadImage(avatar, dialog.getDialogPhoto(), null);
            // The last-message sender avatar is always hidden in this stub, while ChatKit's dialog
            // holder can show it for dialogs with more than one user when the dialog style enables
            // it.
            if (lastMessageUserAvatar != null) lastMessageUserAvatar.setVisibility(View.GONE);
        }
    }
}
