/*
 * Shows the notices in a dialog. Once the view exists, it fetches the current user from
 * TMApplication and then the notices through FirebaseFirestoreUtils. It wraps each notice as a
 * PARENT ExpandableInfoModel and gives the list and the user to an InfoRecyclerAdapter. The
 * binding exists only from onCreateView to onDestroyView, and every use goes through it, so
 * results that arrive after the view is gone change nothing.
 */
package com.nornevik.nornevik.ui.me.settingsScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.databinding.FragmentInfoBinding
import com.nornevik.nornevik.model.ExpandableInfoModel
import com.nornevik.nornevik.model.Notices
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * News dialog: the notices, newest first, each one expandable to its content.
 */
@AndroidEntryPoint
class InfoFragment : DialogFragment() {

    private var binding: FragmentInfoBinding? = null

    companion object {
        fun newInstance() = InfoFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentInfoBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivClose?.setOnClickListener { dismiss() }
        // The two callbacks are nested: the notices are asked for only once the user is known, and
        // when FirebaseFirestoreUtils.getInstance() is null the list is never filled.
        TMApplication.getInstance().getUser { user ->
            FirebaseFirestoreUtils.getInstance()?.getNotices { snapshot ->
                val items = snapshot.toObjects(Notices::class.java)
                    .map { ExpandableInfoModel(ExpandableInfoModel.PARENT, it) }.toMutableList()
                binding?.rvInfoRecyclerView?.adapter = InfoRecyclerAdapter(items, user)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so no view reference outlives the view.
        binding = null
        super.onDestroyView()
    }
}
