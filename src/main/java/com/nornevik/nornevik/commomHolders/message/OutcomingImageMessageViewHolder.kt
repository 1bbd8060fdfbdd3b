/*
 * Binds an outgoing image message on top of the ChatKit image holder. It toggles a progress bar
 * from the message's loading flag, routes image taps to a listener held in a Payload, and shows or
 * hides a reply preview filled by MessageUtils.setReplyMessage. It has its own listener interface
 * and Payload type, separate from the incoming image holder. Each holder must therefore be
 * registered with its own Payload class.
 */
package com.nornevik.nornevik.commomHolders.message

import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.stfalcon.chatkit.messages.MessageHolders
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.BaseMessage
import com.nornevik.nornevik.model.Reply
import com.nornevik.nornevik.utils.MessageUtils

class OutcomingImageMessageViewHolder(itemView: View, payload: Any?) : MessageHolders.OutcomingImageMessageViewHolder<BaseMessage>(itemView, payload) {
    private val replyCardView: CardView = itemView.findViewById(R.id.replyCardView)
    private val nameReply: TextView = itemView.findViewById(R.id.nameReply)
    private val textReply: TextView = itemView.findViewById(R.id.textReply)
    private val photoReply: ImageView = itemView.findViewById(R.id.photoReply)
    private val llReplyPlayVoice: LinearLayout = itemView.findViewById(R.id.llReplyPlayVoice)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    private val bubble: LinearLayout = itemView.findViewById(R.id.bubble)

    override fun onBind(message: BaseMessage) {
        super.onBind(message)

        if (message.isImageLoading) {
            progressBar.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so toggling it does
            // not reflow the views around it.
            progressBar.visibility = View.INVISIBLE
        }

        this.time.text = this.time.text

        // This throws if the holder was registered with a payload that is not this class's
        // Payload.
        val payload = payload as Payload
        image.setOnClickListener {
            payload.imageClickListener?.onImageClick(message.imageUrl)
        }
        message?.reply?.let {
            setReplyMessage(it)
        } ?: run {
            replyCardView.visibility = View.GONE
            photoReply.visibility = View.GONE
        }
    }

    /**
     * Every message gets the same fixed pair as its image-loader payload.
     */
    override fun getPayloadForImageLoader(message: BaseMessage): Any {
        return Pair<Int, Int>(100, 100)
    }

    fun interface OnImageClickListener {
        fun onImageClick(url: String)
    }

    private fun setReplyMessage(reply: Reply) {
        nameReply.text = reply.sender
        // The card is made visible before MessageUtils fills the reply text, photo or voice views.
        replyCardView.visibility = View.VISIBLE
        MessageUtils.setReplyMessage(itemView.context, reply, textReply, photoReply, llReplyPlayVoice)
    }

    class Payload {
        var imageClickListener: OnImageClickListener? = null
    }
}
