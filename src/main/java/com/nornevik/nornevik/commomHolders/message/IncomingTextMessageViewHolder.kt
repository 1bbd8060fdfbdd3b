/*
 * Binds an incoming text message. After the base class binds, onBind writes the text and sender
 * name, then either fills the reply preview through MessageUtils.setReplyMessage or hides it.
 * Unlike the image holders, it takes no Payload and hides only the card, not the photo preview.
 */
package com.nornevik.nornevik.commomHolders.message

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.stfalcon.chatkit.messages.MessageHolders
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.BaseMessage
import com.nornevik.nornevik.model.Reply
import com.nornevik.nornevik.utils.MessageUtils

class IncomingTextMessageViewHolder(itemView: View, payload: Any?) : MessageHolders.IncomingTextMessageViewHolder<BaseMessage>(itemView, payload) {
    private val replyCardView: CardView = itemView.findViewById(R.id.replyCardView)
    private val name: TextView = itemView.findViewById(R.id.name)
    private val messageText: TextView = itemView.findViewById(R.id.messageText)
    private val nameReply: TextView = itemView.findViewById(R.id.nameReply)
    private val textReply: TextView = itemView.findViewById(R.id.textReply)
    private val photoReply: ImageView = itemView.findViewById(R.id.photoReply)
    private val llReplyPlayVoice: LinearLayout = itemView.findViewById(R.id.llReplyPlayVoice)

    override fun onBind(message: BaseMessage) {
        super.onBind(message)

        messageText.text = message.text
        name.text = message.sender

        message?.reply?.let {
            setReplyMessage(it)
        } ?: run {
            replyCardView.visibility = View.GONE
        }
    }

    private fun setReplyMessage(reply: Reply) {
        nameReply.text = reply.sender
        // The card is shown before MessageUtils fills the reply text, photo or voice views.
        replyCardView.visibility = View.VISIBLE
        MessageUtils.setReplyMessage(itemView.context, reply, textReply, photoReply, llReplyPlayVoice)
    }
}
