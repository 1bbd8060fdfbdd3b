/*
 * Walks a newly signed-in user through the nine-step registration in RegisterBaseActivity under
 * Robolectric. It checks what ends up stored in Firestore and which inputs each step refuses.
 * setUp signs in and launches past the splash, which must land on the register activity. fillSteps
 * then enters valid data up to a chosen step, so each test can start where it needs to and try a
 * bad input there. Helpers click views and idle, tap RecyclerView rows after forcing a layout, and
 * pick countries from the picker dialog. They also run the picker and crop activities that the
 * photo step starts for a result.
 */
package com.nornevik.nornevik

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.mukesh.countrypicker.Country
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.IntroductionActivity
import com.nornevik.nornevik.ui.mainActivity.MainActivity
import com.nornevik.nornevik.ui.register.RegisterBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegisterTest {
    /**
     * The register activity, in which every step's views are looked up.
     */
    private lateinit var a: Activity
    private lateinit var uid: String
    /**
     * Tests read app.user to see what a step has accepted so far.
     */
    private val app get() = TMApplication.getInstance()

    @Before fun setUp() {
        AppHost.reset()
        uid = FirebaseAuth.getInstance().signInForStandIn("new@example.org").uid
        a = AppHost.launchPastSplash()
        // A signed-in user with no stored profile is expected to be routed to registration.
        assertTrue(a is RegisterBaseActivity)
    }

    @Test fun newUserRegistersThroughAllStepsAndLandsOnMain() {
        // Fills steps 1 to 8, leaving the introduction step on screen.
        fillSteps(9)
        type(R.id.etUserOneMessage, "Hello")
        type(R.id.tietInputAboutYou, "About me")
        AppHost.screenshot(a, "RegisterIntroduction")
        click(R.id.rBtnClickNext)
        // Polls until the user document exists in Firestore.
        AppHost.waitFor("the stored user") { stored() != null }
        AppHost.idle(1) // the finished screen shows before MainActivity
        val user = stored()!!
        // updateDate(1990, 4, 15) yields 19900515 because DatePicker months are zero-based: 4 is
        // May.
        assertEquals(listOf("Ann", "19900515", "woman", "SE"), listOf(user.name, user.birthday, user.sex, user.homeCountry))
        // Step 5 tapped the first two language rows and step 7 the first three interest rows.
        assertEquals(app.locCodes.take(2), user.languages)
        assertEquals(app.resources.getStringArray(R.array.interest_values).take(3), user.interest)
        assertEquals(listOf("FR", "DE"), user.wantVisitCountry)
        assertEquals(listOf("Hello", "About me"), listOf(user.oneMessage, user.introduction))
        // FR from step 8 joined to the first interest by an underscore must be among the search
        // keys.
        assertTrue(user.arraySearch!!.contains("FR_" + user.interest[0]))
        (user.photos + user.avatar).forEach { assertTrue(it, it.startsWith("file:") && it.contains("users/$uid/photos/")) }
        // Only the photo added from the grid tile in step 6; the avatar is checked separately
        // above.
        assertEquals(1, user.photos.size)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test fun nameAgeAndHomeCountryChecksRefuse() {
        type(R.id.tietRegistName, " A ")
        click(R.id.rBtnClickNext)
        assertEquals(a.getString(R.string.register_name_text_count), v<com.google.android.material.textfield.TextInputLayout>(R.id.textInputLayoutName).error)
        fillSteps(2)
        val now = Calendar.getInstance()
        // A birth date exactly 17 years before today is refused, and the date step stays on
        // screen.
        v<DatePicker>(R.id.datePicker).updateDate(now.get(Calendar.YEAR) - 17, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
        click(R.id.rBtnClickNext)
        assertEquals(View.VISIBLE, v<View>(R.id.textViewError).visibility)
        assertTrue(exists(R.id.datePicker))
        // the toolbar's back arrow, then Next on the name step: the restored date is refused too
        v<androidx.appcompat.widget.Toolbar>(R.id.toolbar).children.first { it is android.widget.ImageButton }.performClick()
        AppHost.idle()
        fillSteps(2)
        click(R.id.rBtnClickNext)
        assertEquals(View.VISIBLE, v<View>(R.id.textViewError).visibility)
        // birthday stays null, so the refused date was never kept on the user.
        assertTrue(exists(R.id.datePicker) && app.user!!.birthday == null)
        // from = 2 because the name was already entered. Steps 2 and 3 run, stopping on step 4
        // with no country chosen.
        fillSteps(4, from = 2)
        click(R.id.rBtnClickNext)
        assertEquals(a.getString(R.string.error_no_home_country), v<TextView>(R.id.textViewError).text.toString())
        assertTrue(exists(R.id.textCountry1) && app.user!!.homeCountry == null)
    }

    @Test fun languageInterestAndWantVisitChecksRefuse() {
        fillSteps(5)
        click(R.id.rBtnClickNext) // no language
        assertEquals(View.VISIBLE, v<View>(R.id.textViewError).visibility)
        (0..5).forEach { tapRow(R.id.selectedList, it) }
        assertEquals(5, checkedLanguages())
        fillSteps(7, from = 5)
        (0..1).forEach { tapRow(R.id.selectedList, it) }
        click(R.id.rBtnClickNext) // two interests
        assertEquals(View.VISIBLE, v<View>(R.id.textViewError).visibility)
        (2..4).forEach { tapRow(R.id.selectedList, it) }
        click(R.id.rBtnClickNext) // the fifth was refused, four pass
        // Four interests were accepted and stored on app.user.
        assertEquals(4, app.user!!.interest.size)
        pickCountry(R.id.textCountry1, "FR")
        // The same country twice should be refused as a duplicate, leaving wantVisitCountry empty.
        pickCountry(R.id.textCountry2, "FR")
        click(R.id.rBtnClickNext)
        assertEquals(a.getString(R.string.error_same_country_selected), v<TextView>(R.id.textViewError).text.toString())
        assertTrue(app.user!!.wantVisitCountry.isEmpty())
    }

    @Test fun introductionWithoutOneMessageIsRefused() {
        fillSteps(9)
        click(R.id.rBtnClickNext)
        assertEquals(a.getString(R.string.no_introduction), v<com.google.android.material.textfield.TextInputLayout>(R.id.textInputTweet).error)
        // After idle(6) the error is expected to have cleared by itself.
        AppHost.idle(6)
        assertNull(v<com.google.android.material.textfield.TextInputLayout>(R.id.textInputTweet).error)
        click(R.id.rBtnClickNext)
        (a as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() // leave within 5 s
        AppHost.idle(6)
        // Leaving before the 5 s were up kept the user unstored.
        assertTrue(exists(R.id.textCountry4) && stored() == null)
    }

    @Test fun cancelOnNameStepSignsOutAndReturnsToIntroduction() {
        click(R.id.rBtnCancelNext)
        // Cancel on the first step signs out, and IntroductionActivity is started next.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(IntroductionActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    // ---- steps, entered the valid way: 1 name .. 9 introduction; stops on step upTo
    private fun fillSteps(upTo: Int, from: Int = 1) {
        // Runs steps from `from` up to but not including upTo, so fillSteps(9) does 1 to 8. Step 3
        // relies on the rBtnWoman tap alone to move on.
        for (step in from until upTo) when (step) {
            1 -> { type(R.id.tietRegistName, "Ann"); click(R.id.rBtnClickNext) }
            2 -> { v<DatePicker>(R.id.datePicker).updateDate(1990, 4, 15); click(R.id.rBtnClickNext) }
            3 -> click(R.id.rBtnWoman)
            4 -> { pickCountry(R.id.textCountry1, "SE"); click(R.id.rBtnClickNext) }
            // Taps two languages only when none are checked, so choices a test made first are
            // kept.
            5 -> { if (checkedLanguages() == 0) (0..1).forEach { tapRow(R.id.selectedList, it) }; click(R.id.rBtnClickNext) }
            6 -> {
                // The permissions are granted before the avatar button is clicked.
                shadowOf(a.application).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                val avatar = image("avatar.png")
                click(R.id.rBtnClickAvatar)
                runStarted { pick(it, avatar) }           // Matisse
                runStarted { button(it, "Done") }         // UCrop
                val more = image("more.png")
                tapRow(R.id.rvPicturesGrid, 0)            // the add tile
                runStarted { pick(it, more) }
                click(R.id.rBtnClickNext)
            }
            7 -> { (0..2).forEach { tapRow(R.id.selectedList, it) }; click(R.id.rBtnClickNext) }
            8 -> { pickCountry(R.id.textCountry1, "FR"); pickCountry(R.id.textCountry2, "DE"); click(R.id.rBtnClickNext) }
            9 -> Unit
        }
    }

    // ---- small helpers
    private fun <T : View> v(id: Int): T = a.findViewById(id)
    private fun exists(id: Int) = a.findViewById<View>(id) != null
    private fun click(id: Int) { v<View>(id).performClick(); AppHost.idle() }
    private fun type(id: Int, text: String) = v<EditText>(id).setText(text)

    /**
     * Scrolls, then measures and lays out the list at its current size by hand so the view holder
     * for that position exists. The click goes to checkedText, or else moreImage, or else the
     * whole row.
     */
    private fun tapRow(listId: Int, position: Int) {
        val rv = v<RecyclerView>(listId)
        rv.scrollToPosition(position)
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(rv.height, View.MeasureSpec.EXACTLY))
        rv.layout(rv.left, rv.top, rv.right, rv.bottom)
        val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
        (row.findViewById<View>(R.id.checkedText) ?: row.findViewById(R.id.moreImage) ?: row).performClick()
        AppHost.idle()
    }

    /**
     * The number of checked items in the language adapter.
     */
    private fun checkedLanguages() =
        (v<RecyclerView>(R.id.selectedList).adapter as com.nornevik.nornevik.ui.common.RecyclerLanguageAdapter).items.count { it.isChecked }

    private fun pickCountry(slot: Int, code: String) {
        click(slot)
        val list = find<ListView>(ShadowDialog.getLatestDialog().window!!.decorView) { true }!!
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as Country).code == code }
        list.performItemClick(null, position, 0)
        AppHost.idle()
    }

    /** A real picture in the app's Pictures folder, where the picker looks. */
    private fun image(name: String): File {
        val file = File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)
        // A 400×300 solid blue PNG written at full quality; its content only has to be a decodable
        // image.
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Runs the stand-in activity the step started for a result, then hands its result back. */
    private fun runStarted(drive: (Activity) -> Unit) {
        // Takes the most recent start-for-result intent and builds its activity class from the
        // component name; setup() takes it to resumed. After drive acts, the result code and
        // intent go back to the register activity.
        val request = shadowOf(a).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(request.intent.component!!.className) as Class<Activity>
        val started = Robolectric.buildActivity(cls, request.intent).setup().get()
        drive(started)
        shadowOf(a).receiveResult(request.intent, shadowOf(started).resultCode, shadowOf(started).resultIntent)
        AppHost.idle()
    }

    private fun pick(picker: Activity, file: File) {
        val grid = find<GridView>(picker.window.decorView) { true }!!
        // Matches the grid item equal to the file's absolute path, taps it, then presses Apply.
        val position = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == file.absoluteFile }
        grid.performItemClick(null, position, 0)
        button(picker, "Apply")
    }

    private fun button(activity: Activity, text: String) =
        find<Button>(activity.window.decorView) { it.text.toString() == text }!!.performClick()

    private inline fun <reified T : View> find(view: View, noinline test: (T) -> Boolean): T? = find(view, T::class.java, test)

    /**
     * Depth-first: tests the view itself before its children and returns the first match, or null.
     */
    private fun <T : View> find(view: View, cls: Class<T>, test: (T) -> Boolean): T? {
        if (cls.isInstance(view) && test(cls.cast(view)!!)) return cls.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), cls, test)?.let { return it }
        return null
    }

    private fun stored(): User? {
        // idle runs between get() and result so the task completes. A missing document gives null.
        val task = FirebaseFirestore.getInstance().collection("users").document(uid).get()
        AppHost.idle()
        return task.result?.toObject(User::class.java)
    }
}
