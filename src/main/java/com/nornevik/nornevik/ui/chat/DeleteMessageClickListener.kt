/*
 * Soft-deletes a chat message when the dialog is confirmed by setting a flag for one side on its
 * document in messageCollection, then routes the outcome to the success and failure listeners.
 */
package com.nornevik.nornevik.ui.chat

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.nornevik.nornevik.model.Message

internal class DeleteMessageClickListener(
    val fragment: ChatMessageFragment,
    val message: Message?) :
    QMUIDialogAction.ActionListener {
    override fun onClick(
            dialog: QMUIDialog,
            index: Int
    ) {
        val updates: HashMap<String, Any> = HashMap()

        // A message written by the chat partner gets deletedByReceiver and any other gets
        // deletedBySender; two null ids compare equal and pick receiver.
        if (message?.user?.id == fragment.chatToUser?.id) {
            updates["deletedByReceiver"] = true
        } else {
            updates["deletedBySender"] = true
        }

        message?.id?.let {
            fragment.messageCollection?.document(it)?.update(updates)
                    ?.addOnSuccessListener(DeleteMessageSuccessListener(this, updates))
                    ?.addOnFailureListener(DeleteMessageFailureListener(this, updates))
        }
        dialog.dismiss()
    }

}
