// Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic), not served
// (the plugin is gone from Kotlin 1.9): only the views this app reads, looked up by id in the layout.
@file:JvmName("FragmentCustomLayoutMessagesKt")
package kotlinx.android.synthetic.main.fragment_custom_layout_messages

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import de.hdodenhof.circleimageview.CircleImageView
import com.nornevik.nornevik.R

/**
 * requireView() throws IllegalStateException when the fragment has no view, where the plugin gives
 * null, and each read searches again instead of using the plugin's per-fragment view cache.
 */
val Fragment.input: MessageInput get() = requireView().findViewById(R.id.input)
val Fragment.fabSendMessage: FloatingActionButton get() = requireView().findViewById(R.id.fabSendMessage)
val Fragment.llFirstChatHiMessage: LinearLayout get() = requireView().findViewById(R.id.llFirstChatHiMessage)
val Fragment.btnSayHi: TextView get() = requireView().findViewById(R.id.btnSayHi)
val Fragment.llClubExpiration: LinearLayout get() = requireView().findViewById(R.id.llClubExpiration)
/**
 * The plugin names each property exactly after its view id, so a property for imgAvatar would be
 * imgAvatar; this stub pairs a different name with that id.
 */
val Fragment.img_avatar: CircleImageView get() = requireView().findViewById(R.id.imgAvatar)
val Fragment.img_country: ImageView get() = requireView().findViewById(R.id.imgCountry)
val Fragment.tvProhibitedActs: TextView get() = requireView().findViewById(R.id.tvProhibitedActs)
val Fragment.flChatFirstHint: FrameLayout get() = requireView().findViewById(R.id.flChatFirstHint)
val Fragment.flChatSecondHint: FrameLayout get() = requireView().findViewById(R.id.flChatSecondHint)
val Fragment.flChatThirdHint: FrameLayout get() = requireView().findViewById(R.id.flChatThirdHint)
val Fragment.ivCloseProhibitedActs: ImageView get() = requireView().findViewById(R.id.ivCloseProhibitedActs)
val Fragment.llProhibitedActs: LinearLayout get() = requireView().findViewById(R.id.llProhibitedActs)
val Fragment.clVoiceRecording: ConstraintLayout get() = requireView().findViewById(R.id.clVoiceRecording)
val Fragment.tvVoiceTimer: TextView get() = requireView().findViewById(R.id.tvVoiceTimer)
val Fragment.blueView: View get() = requireView().findViewById(R.id.blueView)
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
/**
 * This property also does not carry its id's name (local_time), unlike the plugin's generated
 * properties.
 */
val Fragment.localTime: TextView get() = requireView().findViewById(R.id.local_time)
val Fragment.tvInterlocutorName: TextView get() = requireView().findViewById(R.id.tvInterlocutorName)
val Fragment.messagesList: MessagesList get() = requireView().findViewById(R.id.messagesList)
val Fragment.cvReply: CardView get() = requireView().findViewById(R.id.cvReply)
val Fragment.tvNameReply: TextView get() = requireView().findViewById(R.id.tvNameReply)
val Fragment.tvContentReply: TextView get() = requireView().findViewById(R.id.tvContentReply)
val Fragment.ivPhotoReply: ImageView get() = requireView().findViewById(R.id.ivPhotoReply)
val Fragment.llReplyPlayVoice: LinearLayout get() = requireView().findViewById(R.id.llReplyPlayVoice)
val Fragment.ivCloseReply: ImageView get() = requireView().findViewById(R.id.ivCloseReply)
