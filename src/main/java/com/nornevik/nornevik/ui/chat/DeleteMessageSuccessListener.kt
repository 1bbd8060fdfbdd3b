/*
 * When the soft-delete update succeeds, removes the message from the adapter by id so the list
 * matches the flagged document.
 */
package com.nornevik.nornevik.ui.chat

import com.google.android.gms.tasks.OnSuccessListener

internal class DeleteMessageSuccessListener(
        val clickListener: DeleteMessageClickListener,
        val fields: HashMap<String, Any>
) : OnSuccessListener<Void> {
    override fun onSuccess(aVoid: Void?) {
        clickListener.fragment.messagesAdapter?.deleteById(clickListener.message?.id)

    }
}
