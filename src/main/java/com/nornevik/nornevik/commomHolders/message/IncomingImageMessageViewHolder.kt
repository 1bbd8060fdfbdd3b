/*
 * Binds an incoming image message on top of the ChatKit image holder. After the base class binds,
 * onBind sets the sender name, sends image taps to a listener held in a Payload, and fills or
 * hides a reply preview through MessageUtils.setReplyMessage.
 */
package com.nornevik.nornevik.commomHolders.message

import android.util.Pair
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

class IncomingImageMessageViewHolder(itemView: View, payload: Any?) : MessageHolders.IncomingImageMessageViewHolder<BaseMessage>(itemView, payload) {
    private val replyCardView: CardView = itemView.findViewById(R.id.replyCardView)
    private val nameReply: TextView = itemView.findViewById(R.id.nameReply)
    private val textReply: TextView = itemView.findViewById(R.id.textReply)
    private val photoReply: ImageView = itemView.findViewById(R.id.photoReply)
    private val llReplyPlayVoice: LinearLayout = itemView.findViewById(R.id.llReplyPlayVoice)
    private val name: TextView = itemView.findViewById(R.id.name)
    private val bubble: LinearLayout = itemView.findViewById(R.id.bubble)

    override fun onBind(message: BaseMessage) {
        super.onBind(message)

        name.text = message.sender
        // The cast throws unless the holder was registered with this class's Payload. A null
        // listener inside it only makes taps do nothing.
        val payload = payload as Payload
        // This is set on every bind so that a recycled view reports the URL of the message it now
        // shows.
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

    private fun setReplyMessage(reply: Reply) {
        nameReply.text = reply.sender
        replyCardView.visibility = View.VISIBLE
        MessageUtils.setReplyMessage(itemView.context, reply, textReply, photoReply, llReplyPlayVoice)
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

    /**
     * The listener is read only when a tap happens, so it can be set or swapped after binding.
     */
    class Payload {
        var imageClickListener: OnImageClickListener? = null
    }
}
