/*
 * Fills the reply-preview views of a message row from a Reply, and converts stored ChatMessage and
 * ClubMessage entities into the Message and MessageClub models the UI uses. setReplyMessage
 * switches on the reply kind and finds the voice duration label by scanning the voice layout's
 * children by id. The four converters share one pattern: construct the model, copy any reply, then
 * fill the one field that matches the kind (voice, image or translations). The get variants pass
 * the entity's createdAt to the constructor, while the add variants use the constructor without
 * it.
 */
package com.nornevik.nornevik.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.BaseMessage
import com.nornevik.nornevik.model.ChatMessage
import com.nornevik.nornevik.model.ClubMessage
import com.nornevik.nornevik.model.Message
import com.nornevik.nornevik.model.MessageClub
import com.nornevik.nornevik.model.Reply
import com.nornevik.nornevik.model.User

class MessageUtils {
    companion object {
        /**
         * Every view is nullable, and each is touched only when present.
         */
        fun setReplyMessage(
            context: Context, reply: Reply,
            textReply: TextView?, photoReply: ImageView?,
            llReplyPlayVoice: LinearLayout?
        ) {
            // Kinds other than these three leave every view untouched. Each kind hides the media
            // views of the other kinds so recycled views do not keep their previous state.
            when (reply.kind) {
                "text" -> {
                    textReply?.text = reply.content
                    photoReply?.visibility = View.GONE
                    llReplyPlayVoice?.visibility = View.GONE
                }
                "image" -> {
                    // Clears any text left from an earlier text reply.
                    textReply?.text = ""
                    photoReply?.visibility = View.VISIBLE
                    llReplyPlayVoice?.visibility = View.GONE
                    photoReply?.let {
                        // Tries the URI from Utils.getThumbnailOrImageUri first. If that load
                        // fails, Glide falls back to the raw content URL, and if that also fails
                        // it shows avatar_upload_error. A null content becomes an empty string.
                        Glide.with(context)
                            .load(
                                Utils.getThumbnailOrImageUri(reply.content ?: "", false)
                            )
                            .placeholder(R.drawable.default_placeholder_square)
                            .error(
                                Glide.with(context)
                                    .load(reply.content ?: "")
                                    .placeholder(R.drawable.avatar_upload_error)
                                    .error(R.drawable.avatar_upload_error)
                            )
                            .into(it)
                    }
                }
                "voice" -> {
                    llReplyPlayVoice?.let {
                        it.visibility = View.VISIBLE
                        // The label is set only when both it and reply.duration exist. textReply
                        // is not changed in this branch.
                        it.getDurationTV()?.let {
                            reply.duration?.let { duration ->
                                it.text = "${(duration / 1000)}\""
                            }
                        }
                    }
                    photoReply?.visibility = View.GONE
                }
            }
        }

        /**
         * Looks only at direct children. The last child with id replyDuration wins, the result is
         * null when none matches, and a match that is not a TextView throws ClassCastException.
         */
        private fun LinearLayout.getDurationTV(): TextView? {
            var replyDurationTV: TextView? = null
            for (ix in 0 until childCount) {
                if (getChildAt(ix).id == R.id.replyDuration) {
                    replyDurationTV = getChildAt(ix) as TextView
                }
            }
            return replyDurationTV
        }

        /**
         * Same scan as getDurationTV, for the child with id ibReplyPlay.
         */
        fun getVoicePlayIV(llReplyPlayVoice: LinearLayout): ImageView? {
            var voicePlayIV: ImageView? = null
            for (ix in 0 until llReplyPlayVoice.childCount) {
                if (llReplyPlayVoice.getChildAt(ix).id == R.id.ibReplyPlay) {
                    voicePlayIV = llReplyPlayVoice.getChildAt(ix) as ImageView
                }
            }
            return voicePlayIV
        }

        /**
         * A voice entity, for example, yields a Message whose voice holds content as its source
         * along with the duration, and image and translations stay unset. Kinds other than voice,
         * image and text get only the common fields.
         */
        fun getChatMessageFromEntity(id: String, chatMessage: ChatMessage, fromUser: User): Message {
            val message = Message(
                id, fromUser,
                chatMessage.content,
                chatMessage.createdAt,
                chatMessage.kind
            )
            chatMessage.reply?.let {
                message.reply = it
            }
            when (chatMessage.kind) {
                "voice" -> {
                    message.voice = BaseMessage.Voice(chatMessage.content, chatMessage.duration)
                }
                "image" -> {
                    message.image = BaseMessage.Image(chatMessage.content)
                }
                "text" -> {
                    message.translations = chatMessage.translations
                }
            }
            return message
        }

        /**
         * Differs from getChatMessageFromEntity only in using the constructor without createdAt.
         */
        fun addChatMessageFromEntity(id: String, chatMessage: ChatMessage, fromUser: User): Message {
            val message = Message(
                id, fromUser, chatMessage.content, chatMessage.kind
            )
            chatMessage.reply?.let {
                message.reply = it
            }
            when (chatMessage.kind) {
                "voice" -> {
                    message.voice = BaseMessage.Voice(chatMessage.content, chatMessage.duration)
                }
                "image" -> {
                    message.image = BaseMessage.Image(chatMessage.content)
                }
                "text" -> {
                    message.translations = chatMessage.translations
                }
            }
            return message
        }

        /**
         * Club counterpart of getChatMessageFromEntity, producing a MessageClub that carries the
         * entity's createdAt.
         */
        fun getClubMessageFromEntity(id: String, clubMessage: ClubMessage, fromUser: User): MessageClub {
            val message = MessageClub(id, fromUser,
                clubMessage.content, clubMessage.createdAt,
                clubMessage.kind
            )
            clubMessage.reply?.let {
                message.reply = it
            }
            when (clubMessage.kind) {
                "voice" -> {
                    message.voice = BaseMessage.Voice(clubMessage.content, clubMessage.duration)
                }
                "image" -> {
                    message.image = BaseMessage.Image(clubMessage.content)
                }
                "text" -> {
                    message.translations = clubMessage.translations
                }
            }
            return message
        }

        fun addClubMessageFromEntity(id: String, clubMessage: ClubMessage, fromUser: User): MessageClub {
            // Like getClubMessageFromEntity, but without passing createdAt.
            val message = MessageClub(id, fromUser, clubMessage.content, clubMessage.kind)
            clubMessage.reply?.let {
                message.reply = it
            }
            when (clubMessage.kind) {
                "voice" -> {
                    message.voice = BaseMessage.Voice(clubMessage.content, clubMessage.duration)
                }
                "image" -> {
                    message.image = BaseMessage.Image(clubMessage.content)
                }
                "text" -> {
                    message.translations = clubMessage.translations
                }
            }
            return message
        }
    }
}
