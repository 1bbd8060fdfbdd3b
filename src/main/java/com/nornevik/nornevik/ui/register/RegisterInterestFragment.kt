/*
 * Runs the interest step of registration. It builds one checkable item per entry of two parallel
 * string arrays, a value and a label, and gives each item the drawable named after its value.
 * Items the user already has are checked at the start. Text typed in the search view filters the
 * adapter's list. Next needs three or four checked items; it then stores their values on the user
 * and goes to the want-visit-country step. Both the toolbar arrow and back go to the photo step.
 */
package com.nornevik.nornevik.ui.register

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.nornevik.nornevik.BaseFragment
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.ui.common.ListViewInterestItem
import com.nornevik.nornevik.ui.common.RecyclerInterestAdapter

class RegisterInterestFragment :
    BaseFragment(R.layout.fragment_regist_asks),
    SearchView.OnQueryTextListener {

    /**
     * Null until initView runs. onClickNext and onQueryTextChange do nothing useful before then.
     */
    private var adapter: RecyclerInterestAdapter? = null

    // array.xml 리소스 참조
    private val values = TMApplication.instance.resources.getStringArray(R.array.interest_values)
    /**
     * Read when the fragment is built. labels[i] pairs with values[i], and the loops index values
     * by labels' indices, so values must be at least as long as labels.
     */
    private val labels = TMApplication.instance.resources.getStringArray(R.array.interest_labels)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TMApplication.instance.getUser { }

        (requireActivity() as? RegisterBaseActivity)?.run {
            // Makes this fragment's toolbar the activity's action bar, with an up arrow and an
            // empty title.
            setSupportActionBar(
                requireView().findViewById<Toolbar>(R.id.toolbar)
            )
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.title = ""
        }

        // 검색창 활성화하기
        requireView().findViewById<SearchView>(R.id.searchView)?.isActivated = true
        // Opens the search view expanded and not iconified. clearFocus below then keeps the
        // keyboard from opening at once.
        requireView().findViewById<SearchView>(R.id.searchView)?.onActionViewExpanded()
        requireView().findViewById<SearchView>(R.id.searchView)?.isIconified = false
        // 처음에는 키보드에 포커스가 없는 상태
        requireView().findViewById<SearchView>(R.id.searchView)?.clearFocus()
        requireView().findViewById<SearchView>(R.id.searchView)?.setOnQueryTextListener(this)

        initView()

        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()

        //서치뷰에 포커스가 있으면 다음 버튼 숨기고, 없으면 보이기
        requireView().findViewById<SearchView>(R.id.searchView).setOnQueryTextFocusChangeListener { _, hasFocus ->
            requireView().findViewById<QMUIRoundButton>(R.id.rBtnClickNext)?.visibility =
                if (hasFocus) View.GONE else View.VISIBLE
        }

        requireView().findViewById<QMUIRoundButton>(R.id.rBtnClickNext)?.setOnClickListener {
            onClickNext()
        }

        (requireActivity() as? RegisterBaseActivity)?.startProgress(
            requireView().findViewById<View>(R.id.progressBar)?.findViewById(
                R.id.progressBar
            ),
            6,
            7
        )

        // The toolbar arrow and the back handler below both go to the photo step, so going back
        // never goes through the previous destination on the stack.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            navigate(RegisterInterestFragmentDirections.actionRegistInterestFragmentToRegistPhotoFragment())
        }
        onBackClick {
            navigate(RegisterInterestFragmentDirections.actionRegistInterestFragmentToRegistPhotoFragment())
        }
    }

    private fun initView() {

        // 1) RecyclerView 어댑터 세팅하기
        val tempList = ArrayList<ListViewInterestItem>()

        val currentUserInterest = getUser()?.interest ?: listOf<String>()

        for (i in labels.indices) {
            // Looks up a drawable named tag_interest_ plus the value; a value of x gives
            // tag_interest_x. getIdentifier returns 0 if no such drawable exists.
            val id =
                resources.getIdentifier("tag_interest_" + values[i], "drawable", requireActivity().packageName)
            // Only the lowercased label or value is matched. A stored interest matches only if it
            // is stored in lowercase.
            var checkStatus = false

            // 여기서, values 에서 지정된 태그(스트링으로 지정됨)랑, 유저(getUser()?.interest)가 가진 인터레스트를 비교하여
            // 만약 둘 중 하나만 참 이더라도 checkStatus값을 true 로 바꾼다.
            if (currentUserInterest.contains(labels[i].lowercase()) || currentUserInterest.contains(
                    values[i].lowercase()
                )
            ) {
                checkStatus = true
            }

            // Item i stays at the same index as labels[i] and values[i], and onClickNext relies on
            // this to map checked items back to values.
            tempList.add(ListViewInterestItem(id, labels[i], checkStatus))
        }


        adapter = RecyclerInterestAdapter(tempList, false)
        // 2) RecyclerView 레이아웃 세팅

        requireView().findViewById<RecyclerView>(R.id.selectedList)?.adapter = adapter
    }

    private fun onClickNext() {

        // Returns early when there is no adapter, which also covers Next being pressed before
        // initView runs.
        if (adapter?.items == null)
            return

        // For example, 2 or 5 checked items show the error and stop. With 3 or 4 checked, the code
        // goes on, and the error view is left as it was.
        if (adapter?.items?.count { it.isChecked } !in 3..4) {  //3 이상 4 이하 아니면
            // 에러 표시하고 리턴해버림.
            requireView().findViewById<TextView>(R.id.textViewError)?.visibility = View.VISIBLE
            return
        }

        adapter?.items?.let { tempList ->
            val selectedValues = ArrayList<String>()

            for (i in tempList.indices) {
                // Takes values[i] at each checked position. This assumes adapter.items still lists
                // every item in its original order.
                if (tempList[i].isChecked) selectedValues.add(values[i])
            }

            // Replaces the user's whole interest list with values, never labels, even though
            // initView also accepts labels.
            getUser()?.interest = selectedValues
        }

        navigate(RegisterInterestFragmentDirections.actionRegistInterestFragmentToRegisterWantVisitCountryFragment())
    }

    /**
     * Returning false leaves the submit to the SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * Each change in the search text goes to the adapter's filter. Returning true marks the change
     * as handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        adapter?.filter?.filter(newText)
        return true
    }
}
