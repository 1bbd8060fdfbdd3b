/*
 * Robolectric tests of the data layer against Firestore and a local translation server: the free
 * daily translation count and mate points, avatar and photo uploads, and the failure path of a
 * field update. Each test seeds a user document through store, triggers a repository call, waits
 * through AppHost, then reads the stored document back with fields and checks it. setUp must run
 * before each test, because it resets AppHost, starts a new server and points TranslationClient at
 * it through a system property. tearDown stops that server and clears the property.
 */
package com.nornevik.nornevik

import android.app.Activity
import android.os.Looper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.nornevik.nornevik.model.TranslationStatus
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.repository.TranslateListener
import com.nornevik.nornevik.repository.TranslateRepository
import com.nornevik.nornevik.repository.photoUploadRepository.PhotoUploadListener
import com.nornevik.nornevik.repository.photoUploadRepository.PhotoUploadRepository
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils
import com.nornevik.nornevik.utils.TranslationClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import translation.TranslationStandInServer
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DataTest {
    /**
     * A getter, so the collection is looked up through FirebaseFirestore.getInstance() on every
     * access instead of being held across AppHost.reset().
     */
    private val users get() = FirebaseFirestore.getInstance().collection("users")
    private lateinit var server: TranslationStandInServer

    @Before fun setUp() {
        AppHost.reset()
        // Port 0 is passed to start; the address actually used is read back with baseUrl() on the
        // next line.
        server = TranslationStandInServer.start(0)
        System.setProperty(TranslationClient.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After fun tearDown() {
        server.stop()
        // Cleared so this test's server address is not left set after its server has stopped.
        System.clearProperty(TranslationClient.BASE_URL_PROPERTY)
    }

    /**
     * Signs [who] in and writes a User with the new uid, name [who] and an empty avatar. [edit]
     * runs last, so callers can override any of these fields. The returned object is the local
     * one, not a fresh read from Firestore.
     */
    private fun store(who: String, edit: User.() -> Unit = {}): User {
        val uid = FirebaseAuth.getInstance().signInForStandIn(who).uid
        val user = User().apply { id = uid; name = who; avatar = ""; edit() }
        users.document(uid).set(user)
        AppHost.idle()
        return user
    }

    /**
     * Reads the user's document back; the !! throws if the document does not exist.
     */
    private fun fields(uid: String): Map<String, Any?> {
        val read = users.document(uid).get()
        AppHost.idle()
        return read.result.data!!
    }


    /** Translates one message as the signed-in [who], read afresh from Firestore as after a start. */
    private fun translateAs(who: String, usedToday: Int?, lastUsedAt: Date?, points: Int): Pair<String, Map<String, Any?>> {
        // The user gets a translationStatus only when lastUsedAt is given; with null the document
        // has none, as for someone who has never translated.
        val user = store(who) {
            matePoint = points
            if (lastUsedAt != null) translationStatus = TranslationStatus().apply { timesOnDay = usedToday; this.lastUsedAt = lastUsedAt }
        }
        // Clears the cached user, so translateOneMessage has to load the user from Firestore.
        TMApplication.getInstance().user = null
        var outcome: String? = null
        TranslateRepository.translateOneMessage("good morning", object : TranslateListener {
            override fun translateFailed() { outcome = "failed" }
            override fun navigateToPurchaseScreen() { outcome = "purchase" }
            override fun translateOneMessageSuccess(translatedText: String) { outcome = translatedText }
        })
        AppHost.waitFor { outcome != null }
        val first = outcome
        // The first answer must still be the only one after this pause; a second callback of any
        // kind would change outcome and fail the check below.
        Thread.sleep(300) // a request sent anyway would answer by now
        AppHost.idle()
        assertEquals("one answer only", first, outcome)
        // Pairs the outcome with the stored translationStatus fields plus matePoint; orEmpty keeps
        // this working when no status was written at all.
        @Suppress("UNCHECKED_CAST")
        return outcome!! to (fields(user.id).let { (it["translationStatus"] as Map<String, Any?>?).orEmpty() + ("matePoint" to it["matePoint"]) })
    }

    /**
     * The reply these tests expect for "good morning" in the default locale.
     */
    private val translated = "[${Locale.getDefault().language}] GOOD MORNING"
    private val today = Date()
    /**
     * Exactly one day's worth of milliseconds before now.
     */
    private val yesterday = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))

    @Test fun freeTranslationsAreCountedAndResetDaily() {
        val (never, neverDoc) = translateAs("first@example.org", null, null, 0)
        assertEquals(translated, never)
        // Firestore returns whole numbers as Long, hence the L literals in these checks.
        assertEquals(1L, neverDoc["timesOnDay"])

        // With 29 uses earlier today, the 30th still translates for free: matePoint stays 0.
        val (underLimit, underDoc) = translateAs("daily@example.org", 29, today, 0)
        assertEquals(translated, underLimit)
        assertEquals(30L, underDoc["timesOnDay"])
        assertEquals(0L, underDoc["matePoint"])

        // 30 uses stamped yesterday: on the new day the count starts over at 1, and lastUsedAt
        // moves to now (checked to within a minute).
        val (newDay, newDayDoc) = translateAs("yesterday@example.org", 30, yesterday, 0)
        assertEquals(translated, newDay)
        assertEquals(1L, newDayDoc["timesOnDay"])
        assertTrue(Date().time - (newDayDoc["lastUsedAt"] as Date).time < 60_000)
    }

    @Test fun pastTheLimitSpendsAPointOrAsksToBuy() {
        // At 30 uses today with 2 points, one point pays: points drop to 1 and the count goes on
        // to 31.
        val (paid, paidDoc) = translateAs("points@example.org", 30, today, 2)
        assertEquals(translated, paid)
        assertEquals(1L, paidDoc["matePoint"])
        assertEquals(31L, paidDoc["timesOnDay"])

        // At 30 uses with no points, the listener is sent to purchase and neither field changes.
        val (unpaid, unpaidDoc) = translateAs("broke@example.org", 30, today, 0)
        assertEquals("purchase", unpaid)
        assertEquals(0L, unpaidDoc["matePoint"])
        assertEquals(30L, unpaidDoc["timesOnDay"])
    }

    @Test fun avatarAndPhotoUploadYieldDownloadUrls() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The user starts with two photo URLs, so the checks can see slot 1 replaced while slot 0
        // keeps its old URL.
        val user = store("photographer@example.org") { photos = mutableListOf("https://example.org/old0.jpg", "https://example.org/old1.jpg") }
        val avatar = File(activity.cacheDir, "avatar.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val photo = File(activity.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        // One copy of the list is passed to both uploads below.
        val photos = user.photos!!.toMutableList()
        var reported = 0
        val listener = object : PhotoUploadListener {
            override fun onPhotoUploadSuccess() { reported++ }
            override fun onPhotoUploadFailure() { throw AssertionError("upload failed") }
        }
        PhotoUploadRepository.avatarUpdated = Pair(true, false) // as the profile screen marks a new avatar
        // The avatar goes up with flag true and the photo with false, both for position 1. The
        // checks below expect a single success report for the pair, the new avatar URL, and the
        // new photo at index 1.
        PhotoUploadRepository.uploadFromUri(activity, user, avatar, true, listOf(1), photos, listener)
        PhotoUploadRepository.uploadFromUri(activity, user, photo, false, listOf(1), photos, listener)
        AppHost.idle()
        assertEquals("one report for the batch", 1, reported)
        // Each stored URL is parsed as a URI whose path is a local file holding exactly the
        // uploaded bytes.
        assertArrayEquals(avatar.readBytes(), File(android.net.Uri.parse(user.avatar).path!!).readBytes())
        assertEquals("https://example.org/old0.jpg", user.photos!![0])
        assertArrayEquals(photo.readBytes(), File(android.net.Uri.parse(user.photos!![1]).path!!).readBytes())
    }

    @Test fun failedUpdateReachesTheFailureCallback() {
        // An id with no document, so the update has nothing to apply to.
        val ghost = User().apply { id = "no-such-user"; avatar = "" }
        var result = ""
        FirebaseFirestoreUtils.getInstance()!!.updateMultiplyFields(ghost, mapOf("name" to "Ghost"), { result = "ok" }, { result = "failed" })
        AppHost.idle()
        assertEquals("failed", result)
        // The failure is also recorded through Crashlytics; the last recorded exception must be
        // Firestore's NOT_FOUND.
        val recorded = FirebaseCrashlytics.getInstance().getRecordedExceptionsForStandIn().last() as FirebaseFirestoreException
        assertEquals(FirebaseFirestoreException.Code.NOT_FOUND, recorded.code)
        // The failed update must not have created the document.
        assertTrue(users.document("no-such-user").get().also { AppHost.idle() }.result.exists().not())
    }
}
