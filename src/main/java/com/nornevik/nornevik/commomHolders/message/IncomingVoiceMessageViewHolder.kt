/*
 * Binds an incoming voice message on top of the ChatKit text holder. It routes taps and long
 * presses on the bubble to a listener held in a Payload, shows the sender, duration and send time,
 * and fills or hides a reply preview. The tap callback receives the play icon view along with the
 * message. The constructor's payload must be a Payload, because onBind casts it.
 */
package com.nornevik.nornevik.commomHolders.message

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.utils.DateFormatter
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.BaseMessage
import com.nornevik.nornevik.model.Reply
import com.nornevik.nornevik.utils.MessageUtils

class IncomingVoiceMessageViewHolder(itemView: View, payload: Any?) : MessageHolders.IncomingTextMessageViewHolder<BaseMessage>(itemView, payload) {
    private val replyCardView: CardView = itemView.findViewById(R.id.replyCardView)
    private val name: TextView = itemView.findViewById(R.id.name)
    private val tvDuration: TextView = itemView.findViewById(R.id.duration)
    private val tvTime: TextView = itemView.findViewById(R.id.time)
    private val nameReply: TextView = itemView.findViewById(R.id.nameReply)
    private val textReply: TextView = itemView.findViewById(R.id.textReply)
    private val photoReply: ImageView = itemView.findViewById(R.id.photoReply)
    private val llReplyPlayVoice: LinearLayout = itemView.findViewById(R.id.llReplyPlayVoice)
    private val ibPlay: ImageView = itemView.findViewById(R.id.ibPlay)
    override fun onBind(message: BaseMessage) {
        super.onBind(message)

        val payload = payload as Payload
        // This is set on every bind so that recycled views report the message they currently show.
        bubble.setOnClickListener {
            payload.voiceClickListener?.onVoiceClick(ibPlay, message)
        }
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        bubble.setOnLongClickListener{
            payload.voiceClickListener?.onVoiceLongClick(message)
            true
        }

        name.text = message.sender
        message.voice.let {
            // Divides the voice duration by 1000 and appends a double-quote mark.
            tvDuration.text = "${it.duration / 1000}\""
        }
        // Formats createdAt with ChatKit's TIME template, which shows only the time part.
        tvTime.text = DateFormatter.format(message.createdAt, DateFormatter.Template.TIME)
        message?.reply?.let {
            setReplyMessage(it)
        } ?: run {
            // The card is hidden because a recycled view may still show an earlier message's
            // reply.
            replyCardView.visibility = View.GONE
        }
    }

    private fun setReplyMessage(reply: Reply) {
        nameReply.text = reply.sender
        replyCardView.visibility = View.VISIBLE
        MessageUtils.setReplyMessage(itemView.context, reply, textReply, photoReply, llReplyPlayVoice)
    }

    /**
     * A null listener in Payload turns both callbacks into no-ops, but the long press is still
     * consumed.
     */
    interface OnVoiceClickListener {
        fun onVoiceClick(imageView: ImageView, message: BaseMessage)
        fun onVoiceLongClick(message: BaseMessage)
    }

    class Payload {
        var voiceClickListener: OnVoiceClickListener? = null
    }
}
