/*
 * Shows a paged, filterable list of users from Firestore, with shimmer placeholders,
 * pull-to-refresh and an empty-state message. onCreate takes the users collection, and
 * onViewCreated loads the logged-in user asynchronously before wiring the shimmer and refresh
 * views. onActivityCreated then reattaches the adapter kept in UsersViewModel or builds a new one.
 * A new adapter starts from the filters saved in shared preferences, which getQuery turns into a
 * Firestore query. onFilter later swaps that query for new filters, onStop saves the scroll
 * position and onDestroy drops the adapter.
 */
package com.nornevik.nornevik.ui.users

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.users.viewholder.SearchUserViewHolder
import com.nornevik.nornevik.utils.DateUtil
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.SharedPreferencesUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class UsersFragment() : MainBaseFragment(R.layout.fragment_users) {

    /**
     * Read from the arguments on every access, so it is null when the fragment was made with the
     * no-argument constructor and no arguments were set.
     */
    private val type: Type? get() = arguments?.getSerializable("type") as Type?
    var loginUser: User? = null

    /**
     * Holds the adapter and scroll state across view destruction, so returning from the back stack
     * reuses pages already loaded instead of querying again.
     */
    private val viewModel: UsersViewModel by viewModels()

    /**
     * getQuery starts every query from this, so if it is null the whole query, and with it the
     * paging options, is null.
     */
    private var mUsersCollection: CollectionReference? = null
    /**
     * Kept as a field so the adapter's loading-state callback can start and stop the refresh
     * spinner.
     */
    var mSwipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * The type is kept in the arguments, which Android hands back to a fragment it re-creates with
     * the no-argument constructor. Without a type getQuery adds no Online or OnMap filter.
     */
    constructor(type: Type) : this() {
        arguments = Bundle().apply { putSerializable("type", type) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate runs before onActivityCreated, so the reference is ready before setupAdapter
        // calls getQuery.
        mUsersCollection = FirebaseFirestoreUtils.getInstance()?.getUsersCollectionRef()
    }

    /**
     * Runs after onViewCreated. A surviving adapter already holds loaded data, so it is attached
     * to the new RecyclerView and the shimmer is hidden at once.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (viewModel.adapter != null) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = viewModel.adapter

            val listPosition = viewModel.listPosition
            if (listPosition != null) {
                val layoutManager =
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager
                // Applies the layout manager state saved in onStop, putting the list back at its
                // earlier scroll position.
                layoutManager?.onRestoreInstanceState(listPosition)
            }
            hideShimmerView()
        } else {
            setupAdapter()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TMApplication.getInstance().getUser {
            loginUser = it
            // The callback can arrive after the view is gone, and initUserFragment calls
            // requireView, which would throw then.
            if (lifecycleActivity != null && isAdded) {
                initUserFragment()
            }
        }
    }

    /**
     * Shows the shimmer until the first view holder is created or the empty-state message appears.
     */
    private fun initUserFragment() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.visibility =
            View.VISIBLE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.startShimmer()

        setHasOptionsMenu(true)

        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.setHasFixedSize(true)
        mSwipeRefreshLayout = requireView().findViewById(R.id.swipeRefreshLayout)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            ?.setOnRefreshListener {
                // refresh reloads from the first page with the same options.
                viewModel.adapter?.refresh()
            }
        // A zero-size hidden first row (own, deleted) makes the list seem scrolled down, which
        // would block the pull: the list is at its top while its first item is laid out unmoved.
        mSwipeRefreshLayout?.setOnChildScrollUpCallback { _, list ->
            (list as RecyclerView).getChildAt(0)?.let { list.getChildAdapterPosition(it) > 0 || it.top < list.paddingTop } ?: false
        }

        // Back leaves the application instead of popping this screen.
        onBackClick {
            (requireActivity() as? MainActivity)?.exitApplication()
        }
    }

    /**
     * Pages hold 10 documents, and the next page loads when binding gets within 2 items of the
     * end. Without placeholders, getItemCount counts only loaded items, which switchNoDataView
     * relies on.
     */
    private fun createPagingOptions(query: Query): FirestorePagingOptions<User> {

        val config: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPrefetchDistance(2)
            .setPageSize(10)
            .build()

        // The lifecycle owner lets FirebaseUI start and stop the adapter's listening with this
        // fragment's lifecycle.
        return FirestorePagingOptions.Builder<User>()
            .setLifecycleOwner(this)
            .setQuery(query, config, User::class.java)
            .build()
    }

    /**
     * Called on reattach, on each view holder creation and on an empty result. Repeated calls
     * leave the same state.
     */
    internal fun hideShimmerView() {
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.visibility =
            View.GONE
        requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.hideShimmer()
    }

    private fun setupAdapter() {
        // requireView and requireContext would throw on a detached fragment.
        if (!isAdded) return
        if (lifecycleActivity == null) return

        val filters = SharedPreferencesUtil.getInstance(requireContext())?.getFilters()
        val options = if (filters != null) {
            getQuery(filters)?.let { createPagingOptions(it) }
        } else null
        viewModel.adapter = object :
            FirestorePagingAdapter<User, SearchUserViewHolder>(options as FirestorePagingOptions<User>) {

            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                viewType: Int
            ): SearchUserViewHolder {
                val view = layoutInflater.inflate(
                    R.layout.search_item_user,
                    viewGroup, false
                )
                // A view holder is only created once rows have arrived, so the placeholder gives
                // way here.
                hideShimmerView()
                // Fragments without a type pass All to the holder.
                return SearchUserViewHolder(view, type ?: Type.All)
            }

            override fun onError(e: Exception) {
                super.onError(e)
                // The exception is also sent to Crashlytics. The user-facing message comes from
                // the ERROR loading state.
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            override fun onBindViewHolder(
                holder: SearchUserViewHolder,
                position: Int,
                user: User
            ) {
                // The logged-in user and deleted users are still query results and keep their
                // adapter positions, so they are collapsed to 0×0 and hidden rather than removed.
                // Both branches set layout params because holders are recycled: a holder collapsed
                // for a hidden row would otherwise stay 0×0 when reused for a visible user.
                if (user.id != loginUser?.id && !user.isDeleted) {
                    holder.itemView.visibility = View.VISIBLE
                    holder.itemView.layoutParams =
                        RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                } else {
                    holder.itemView.visibility = View.GONE
                    holder.itemView.layoutParams =
                        RecyclerView.LayoutParams(0, 0)
                    return
                }

                holder.bind(user)

                // The listener reads holder.user when clicked, not the user captured at bind time.
                holder.itemView.setOnClickListener {
                    navigate(
                        UsersMainFragmentDirections.actionNavigationUsersToUserProfileFullscreenFragment(
                            holder.user
                        )
                    )
                }
            }

            override fun onLoadingStateChanged(state: LoadingState) {
                when (state) {
                    // LOADING_MORE also shows the top spinner while later pages load.
                    LoadingState.LOADING_INITIAL, LoadingState.LOADING_MORE ->
                        mSwipeRefreshLayout?.isRefreshing = true
                    LoadingState.LOADED -> {
                        mSwipeRefreshLayout?.isRefreshing = false
                        switchNoDataView()
                    }
                    LoadingState.ERROR -> {
                        showErrorSnack(getString(R.string.error_retry_later))
                        mSwipeRefreshLayout?.isRefreshing = false
                    }
                    LoadingState.FINISHED -> {
                        mSwipeRefreshLayout?.isRefreshing = false
                        switchNoDataView()
                    }
                }
            }

            // Shows the empty-state message when the list is empty or holds only the logged-in user
            private fun switchNoDataView() {
                // Example: count 1 with that row's id equal to loginUser's id gives true, and the
                // message shows. Count 2 with the own row and one other gives false.
                val onlyYourself = ((viewModel.adapter?.getItemCount() == 0)
                        || viewModel.adapter?.getItemCount() == 1
                        && viewModel.adapter?.getCurrentList()
                    ?.let { it[0]?.id == loginUser?.id } ?: false)

                if (onlyYourself) {
                    hideShimmerView()
                    requireView().findViewById<View>(R.id.messageLayout)?.findViewById<TextView>(R.id.textView)
                        ?.setText(R.string.no_data_message)
                    requireView().findViewById<View>(R.id.messageLayout)
                        ?.findViewById<ImageView>(R.id.imageView)
                        ?.setImageResource(R.drawable.nornevik_owl_please)
                    // findViewById also matches the view it is called on, so this finds
                    // messageLayout itself.
                    requireView().findViewById<View>(R.id.messageLayout)
                        ?.findViewById<LinearLayout>(R.id.messageLayout)?.visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.messageLayout)
                        ?.findViewById<LinearLayout>(R.id.messageLayout)?.visibility = View.INVISIBLE
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter = viewModel.adapter
    }

    /**
     * Replacing the options reloads the existing adapter from the first page with the new query.
     * Nothing happens while no adapter exists yet.
     */
    fun onFilter(filters: Filters) {
        viewModel.adapter?.updateOptions(
            getQuery(filters)?.let { createPagingOptions(it) } as FirestorePagingOptions<User>
        )
    }

    private fun getQuery(filters: Filters): Query? {
        var query: Query? = mUsersCollection

        if (filters.hasCountry()) {
            // Country is the first step, so starting again from mUsersCollection gives the same
            // result as starting from query.
            query = mUsersCollection
                ?.whereEqualTo("homeCountry", filters.country)
        }

        if (filters.hasSex()) {
            query = query?.whereEqualTo("sex", filters.sex)
        }

        // Interests become tokens prefixed by language and wanted country. Example: language "de",
        // country "IT" and interests ["music", "art"] give "de_IT_music" and "de_IT_art", and a
        // user matches if arraySearch holds any of them.
        if (filters.hasInterest()) {
            val list: MutableList<String> = ArrayList()
            for (interest in filters.interest) {
                if (filters.hasLanguage() && filters.hasWantVisitCountry()) {
                    list.add(filters.language + "_" + filters.wantVisitCountry + "_" + interest)
                } else {
                    if (filters.hasLanguage()) {
                        list.add(filters.language + "_" + interest)
                    } else if (filters.hasWantVisitCountry()) {
                        list.add(filters.wantVisitCountry + "_" + interest)
                    } else {
                        list.add(interest)
                    }
                }
            }
            query = query?.whereArrayContainsAny("arraySearch", list)
        } else if (filters.hasLanguage() && filters.hasWantVisitCountry()) {
            query = query?.whereArrayContains(
                "arraySearch", filters.language + "_" + filters.wantVisitCountry
            )
        } else if (filters.hasLanguage()) {
            query = query?.whereArrayContains("languages", filters.language)
        } else if (filters.hasWantVisitCountry()) {
            query = query?.whereArrayContains(
                "wantVisitCountry",
                filters.wantVisitCountry
            )
        }

        if (filters.isAgeEnabled) {
            // 100 and 18 are the open ends of the age range and add no bound. An older maximum age
            // means an earlier birthday, so ageEnd gives the lower birthday bound and ageStart the
            // upper one (getBirthday(n) is the day one turns n + 1, so ageStart - 1).
            if (filters.ageEnd != Filters.AGE_MAX) {
                query = query?.whereGreaterThanOrEqualTo(
                    "birthday",
                    DateUtil.getBirthday(filters.ageEnd)
                )
            }
            if (filters.ageStart != Filters.AGE_MIN) {
                query = query?.whereLessThanOrEqualTo(
                    "birthday",
                    DateUtil.getBirthday(filters.ageStart - 1)
                )
            }
            // Firestore needs the first orderBy on the field with range filters. Birthday
            // therefore becomes the primary sort, and lastLoginAt below only orders users with the
            // same birthday.
            query = query?.orderBy("birthday", Query.Direction.ASCENDING)
        }

        // All adds no filter, the same as a missing type.
        if (type != null) {
            when (type) {
                Type.Online -> query = query?.whereEqualTo("online", true)
                Type.OnMap -> query = query?.whereEqualTo("onMap", true)
                else -> {}
            }
        }

        // Only users with onSearch true are listed, with the most recent lastLoginAt first unless
        // age ordering comes before it.
        query = query?.whereEqualTo("onSearch", true)
            ?.orderBy("lastLoginAt", Query.Direction.DESCENDING)

        return query
    }

    override fun onStop() {
        // Saved before the view is destroyed, so onActivityCreated can restore it for the
        // reattached adapter.
        viewModel.listPosition =
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.onSaveInstanceState()
        super.onStop()
    }

    override fun onDestroy() {
        // The adapter inflates with this fragment's layoutInflater, so a fragment re-created after
        // a configuration change builds its own.
        viewModel.adapter = null
        super.onDestroy()
    }

    /**
     * Stored in the arguments as a Serializable, which enums are by default.
     */
    public enum class Type {
        All, Online, OnMap
    }
}
