/*
 * Shows the list of chat rooms using an adapter taken from the application's chat helper, and
 * switches an empty-state layout on or off depending on whether that list has items. View setup
 * attaches the adapter, its tap and long-press callbacks, and a data observer; the observer is
 * detached again in onDestroyView. A tap opens the message screen for the dialog's first user, a
 * long press asks for confirmation before deleting the room, and back exits the app.
 */
package com.nornevik.nornevik.ui.chat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.stfalcon.chatkit.dialogs.DialogsList
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.model.Dialog
import com.nornevik.nornevik.ui.mainActivity.MainActivity

class ChatFragment : BaseFragment(R.layout.fragment_chat) ,DialogsListAdapter.OnDialogClickListener<Dialog>,  DialogsListAdapter.OnDialogLongClickListener<Dialog>{

   /**
    * Null when the application has no chat helper; every use goes through a safe call, so each
    * adapter step is then skipped.
    */
   private var dialogsAdapter: DialogsListAdapter<Dialog>? =null
   private var dialogsObserver: RecyclerView.AdapterDataObserver? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAdapter()
        hideKeyboard() //this will hide keyboard if it is open while other context will open


    }

    override fun onStart() {
        super.onStart()
        // Registered on each start; the cast requires the hosting activity to be MainActivity and
        // throws ClassCastException otherwise.
        onBackClick {
            (requireActivity() as MainActivity).exitApplication()
        }
    }

    override fun onDialogClick(dialog: Dialog) {
        // Only the dialog's first user is passed on, so a dialog whose users list is empty throws
        // here.
        navigate(
            ChatFragmentDirections.actionNavigationChatToChatMessageFragment(
                dialog.users[0])
        )
    }

    override fun onDialogLongClick(chatDialog:Dialog) {

        QMUIDialog.MessageDialogBuilder(
            context
        )
            .setMessage(R.string.delete_chat_room)
            .addAction(
                R.string.cancel
            ) { dialog, index -> dialog.dismiss() }
            .addAction(
                0,
                R.string.ok,
                QMUIDialogAction.ACTION_PROP_NEGATIVE
            ) { dialog, index ->
                // Handle the logic for the negative button click
               application.chatHelper?.deleteChatRoom(chatDialog.id, requireActivity())
                // Dismisses even when chatHelper is null and nothing was deleted.
                dialog.dismiss()
            }
            .create(R.style.QMUI_Dialog).show()


    }

    private fun initAdapter() {

        // Must run after the view exists, since later steps call requireView.
        dialogsAdapter= application.chatHelper?.getDialogsAdapter()

        dialogsAdapter?.setOnDialogClickListener(this)

        dialogsAdapter?.setOnDialogLongClickListener(this)


        val dialogsList = requireView().findViewById<DialogsList>(R.id.dialogsList)


        dialogsList?.setAdapter(dialogsAdapter)

        // With a null adapter itemCount is null, which does not equal 0, so the empty message is
        // hidden rather than shown.
        if (dialogsAdapter?.itemCount == 0) {
            showNoChatMessage()
        }else{
            hideNoChatMessage()
        }

        // Repeats the empty check only for full onChanged notifications; range-level notifications
        // do not reach this override.
        dialogsObserver = object : RecyclerView.AdapterDataObserver(){
            override fun onChanged() {
                super.onChanged()

                if (dialogsAdapter?.itemCount == 0) {
                    showNoChatMessage()
                }else{
                    hideNoChatMessage()
                }
            }
        }
        dialogsAdapter?.registerAdapterDataObserver(dialogsObserver!!)

    }

    // The adapter outlives this view (ChatHelper keeps it), so the observer leaves with the view.
    override fun onDestroyView() {
        dialogsObserver?.let { dialogsAdapter?.unregisterAdapterDataObserver(it) }
        super.onDestroyView()
    }

    private fun hideNoChatMessage() {
        val layout=requireView().findViewById<View>(R.id.messageLayout)
        layout?.findViewById<LinearLayout?>(R.id.messageLayout)?.visibility= View.GONE
    }

    private fun showNoChatMessage() {

            // Sets the text and image before making the layout visible, and each lookup starts
            // again from the fragment's root view.
            requireView().findViewById<View>(R.id.messageLayout)?.findViewById<TextView>(R.id.textView)?.setText(R.string.no_chat_message)

            requireView().findViewById<View>(R.id.messageLayout)?.findViewById<ImageView>(R.id.imageView)?.setImageResource(
                R.drawable.nornevik_fly
            )

            requireView().findViewById<View>(R.id.messageLayout)?.findViewById<LinearLayout?>(R.id.messageLayout)?.visibility= View.VISIBLE

        }

}
