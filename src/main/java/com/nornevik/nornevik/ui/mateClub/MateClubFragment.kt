package com.nornevik.nornevik.ui.mateClub

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.ClubMessage
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.adapters.MateClubGridAdapter
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import com.nornevik.nornevik.ui.mateClub.model.FIELD_CLIP_USER_LIST
import com.nornevik.nornevik.ui.mateClub.model.FIELD_CREATED_AT
import com.nornevik.nornevik.ui.mateClub.model.FIELD_CREATOR
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import com.nornevik.nornevik.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The clubs tab: tabs all / clipped / owned over the clubs collection (newest first), a grid of
 * club cards with an unread dot for clubs the user has read before, a button to create a club, and
 * a first-run hint. The tab and the scroll position live in [MateClubViewModel].
 */
@AndroidEntryPoint
class MateClubFragment : BaseFragment(R.layout.fragment_mate_club), MateClubGridAdapter.OnClubClickListener {

    private val viewModel: MateClubViewModel by viewModels()
    private val args: MateClubFragmentArgs by navArgs()
    private val adapter = MateClubGridAdapter(emptyList())
    private var loginUser: User? = null
    private var clubsListener: ListenerRegistration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar)?.title = ""
        val list = view.findViewById<RecyclerView>(R.id.rvMateClubList)
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        list.adapter = adapter
        adapter.setOnClubClickListener(this)

        view.findViewById<ImageView>(R.id.iv_add_club).setOnClickListener {
            navigate(MateClubFragmentDirections.actionNavigationClubToCreateClubFragment(emptyArray(), null))
        }
        val tabLayout = view.findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.getTabAt(viewModel.tabPosition.value ?: 0)?.select()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewModel.tabPosition.value = tab.position
                viewModel.listPosition = null
                loadClubs()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        checkFirstStart()
        onBackClick { (requireActivity() as MainActivity).exitApplication() }

        TMApplication.instance.getUser { user ->
            if (lifecycleActivity != null && isAdded) {
                loginUser = user
                loadClubs()
            }
        }
    }

    private fun checkFirstStart() {
        val prefs = SharedPreferencesUtil.getInstance(requireContext())
        if (prefs.isFirstLunch(SharedPreferencesUtil.FIRST_LUNCH_CLUB)) {
            prefs.setFirstLunch(SharedPreferencesUtil.FIRST_LUNCH_CLUB)
            val hint = requireView().findViewById<FrameLayout>(R.id.fl_club_hint)
            val blueView = requireView().findViewById<View>(R.id.blueView)
            hint.visibility = View.VISIBLE
            blueView.visibility = View.VISIBLE
            hint.setOnClickListener {
                hint.visibility = View.GONE
                blueView.visibility = View.GONE
            }
        }
    }

    /** Listens to the selected tab's query; every change redraws the grid. */
    private fun loadClubs() {
        val user = loginUser ?: return
        val clubsRef = FirebaseFirestoreUtils.getInstance()?.getClubsCollectionRef() ?: return
        val query: Query = when (viewModel.tabPosition.value ?: 0) {
            1 -> clubsRef.whereArrayContains(FIELD_CLIP_USER_LIST, user.id)
            2 -> clubsRef.whereEqualTo(FIELD_CREATOR, user.id)
            else -> clubsRef
        }.orderBy(FIELD_CREATED_AT, Query.Direction.DESCENDING)
        showLoading(true)
        clubsListener?.remove()
        clubsListener = query.addSnapshotListener { snapshots, e ->
            if (view == null) return@addSnapshotListener
            showLoading(false)
            if (e != null || snapshots == null) {
                showErrorSnack(getString(R.string.error_retry_later))
                return@addSnapshotListener
            }
            val clubs = snapshots.documents.mapNotNull { document ->
                document.toObject(Clubs::class.java)?.also { it.id = document.id }
            }
            adapter.updateList(clubs)
            restorePosition(clubs)
            loadUnreadCounts(user, clubs)
        }
    }

    private fun restorePosition(clubs: List<Clubs>) {
        val layoutManager = view?.findViewById<RecyclerView>(R.id.rvMateClubList)?.layoutManager ?: return
        viewModel.listPosition?.let { layoutManager.onRestoreInstanceState(it) } ?: args.club?.id?.let { id ->
            val position = clubs.indexOfFirst { it.id == id }
            if (position >= 0) layoutManager.scrollToPosition(position)
        }
    }

    /** Counts, per club the user has read before, the others' messages newer than lastReadAt. */
    private fun loadUnreadCounts(user: User, clubs: List<Clubs>) {
        val clubsRef = FirebaseFirestoreUtils.getInstance()?.getClubsCollectionRef() ?: return
        clubs.forEach { club ->
            val id = club.id ?: return@forEach
            val lastReadAt = user.clubList?.get(id)?.lastReadAt ?: return@forEach
            clubsRef.document(id).collection("messages").whereGreaterThan(FIELD_CREATED_AT, lastReadAt).get()
                .addOnSuccessListener { result ->
                    val unread = result.count { it.toObject(ClubMessage::class.java).sender != user.id }
                    if (view != null) adapter.updateUnreadCount(mapOf(id to unread))
                }
        }
    }

    private fun showLoading(loading: Boolean) {
        view?.findViewById<ShimmerFrameLayout>(R.id.shimmerViewContainer)?.apply {
            visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) startShimmer() else stopShimmer()
        }
    }

    override fun onClubClick(clubs: Clubs) {
        navigate(MateClubFragmentDirections.actionNavigationClubToClubChatFragment(clubs))
    }

    override fun navigateToPurchaseScreen() {
        Utils.showPurchaseDialog(requireContext()) {
            findNavController().navigate(R.id.billingInfoFragment)
        }
    }

    override fun onDestroyView() {
        viewModel.listPosition = view?.findViewById<RecyclerView>(R.id.rvMateClubList)?.layoutManager?.onSaveInstanceState()
        clubsListener?.remove()
        super.onDestroyView()
    }
}
