/*
 * Binds an outgoing text message into a chat row. The base ChatKit bind runs first, then the
 * message text is set and the bubble background is swapped for the outgoing shape drawable. Last,
 * the reply preview is either filled through MessageUtils or hidden.
 */
package com.nornevik.nornevik.commomHolders.message

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.stfalcon.chatkit.messages.MessageHolders
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.BaseMessage
import com.nornevik.nornevik.model.Reply
import com.nornevik.nornevik.utils.MessageUtils

class OutcomingTextMessageViewHolder(itemView: View, payload: Any?) :
        MessageHolders.IncomingTextMessageViewHolder<BaseMessage>(itemView, payload) {

    private val messageText: TextView = itemView.findViewById(R.id.messageText)
    private val replyCardView: CardView = itemView.findViewById(R.id.replyCardView)
    private val nameReply: TextView = itemView.findViewById(R.id.nameReply)
    private val textReply: TextView = itemView.findViewById(R.id.textReply)
    private val photoReply: ImageView = itemView.findViewById(R.id.photoReply)
    private val llReplyPlayVoice: LinearLayout = itemView.findViewById(R.id.llReplyPlayVoice)

    override fun onBind(message: BaseMessage) {
        super.onBind(message)
        messageText.text = message.text
        // The bubble is restyled on every bind, after super.onBind. The layout must contain the
        // view the base holder exposes as bubble; if it is missing, the !! assertion throws.
        bubble!!.background =
                ResourcesCompat.getDrawable(
                        itemView.resources,
                        R.drawable.shape_outcomming_message,
                        null
                )


        // Both branches set visibility because rows are recycled. Without the else branch, a reply
        // card from a previously bound message would stay visible.
        if (message.reply != null) {
            setReplyMessage(message.reply!!)
        } else {
            replyCardView.visibility = View.GONE
            photoReply.visibility = View.GONE
        }


    }

    /**
     * Shows the sender and the card. MessageUtils then fills the reply text, photo and voice
     * indicator views.
     */
    private fun setReplyMessage(reply: Reply) {
        nameReply.text = reply.sender
        replyCardView.visibility = View.VISIBLE
        MessageUtils.setReplyMessage(itemView.context, reply, textReply, photoReply, llReplyPlayVoice)

    }
}
