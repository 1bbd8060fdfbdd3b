/*
 * Binds an outgoing voice message row. Taps and long presses on the bubble go to the listener held
 * in the Payload object given at construction. The row also shows the voice duration, the send
 * time and an optional reply preview. The payload must be a Payload so that onBind can read the
 * listener.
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

class OutcomingVoiceMessageViewHolder(itemView: View, payload: Any?) :
    MessageHolders.OutcomingTextMessageViewHolder<BaseMessage>(itemView, payload) {

    private val tvDuration: TextView = itemView.findViewById(R.id.duration)
    private val tvTime: TextView = itemView.findViewById(R.id.time)
    private val replyCardView: CardView = itemView.findViewById(R.id.replyCardView)
    private val nameReply: TextView = itemView.findViewById(R.id.nameReply)
    private val textReply: TextView = itemView.findViewById(R.id.textReply)
    private val photoReply: ImageView = itemView.findViewById(R.id.photoReply)
    private val llReplyPlayVoice: LinearLayout = itemView.findViewById(R.id.llReplyPlayVoice)
    private val ibPlay: ImageView = itemView.findViewById(R.id.ibPlay)

    override fun onBind(message: BaseMessage) {
        super.onBind(message)
        // Any other payload value, null included, makes this cast throw when the row is bound.
        val payload = this.payload as Payload


        // Listeners are replaced on each bind so they capture the current message. While
        // voiceClickListener is null, taps do nothing.
        bubble.setOnClickListener {
            payload.voiceClickListener?.onVoiceClick(ibPlay, message)
        }

        bubble.setOnLongClickListener() {

            payload.voiceClickListener?.onVoiceLongClick(message)

            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }

        // The voice duration is divided by 1000 and followed by a double-quote mark used as a
        // seconds sign.
        tvDuration.text = "${message.voice.duration / 1000}\""
        tvTime.text = DateFormatter.format(message.createdAt, DateFormatter.Template.TIME)

        // Both branches set visibility so a recycled row does not keep a stale reply card.
        if (message.reply != null) {
            setReplyMessage(message.reply!!)
        } else {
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
     * Mutable holder, so the listener can be set or changed after the holders are created.
     */
    class Payload {
        var voiceClickListener: OnVoiceClickListener? = null
    }

    /**
     * onVoiceClick receives the row's play ImageView together with the message.
     */
    interface OnVoiceClickListener {
        fun onVoiceClick(imageView: ImageView, message: BaseMessage)
        fun onVoiceLongClick(message: BaseMessage)
    }
}
