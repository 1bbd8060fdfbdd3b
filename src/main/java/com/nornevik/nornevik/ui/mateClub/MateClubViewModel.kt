/*
 * Keeps a club being created or edited in newClub and writes it to Firestore through
 * FirebaseFirestoreUtils. The usual order is setClubId, then filling the fields, then
 * validateNewClub, then addNewClubToDb or updateClub. resetNewClub starts a new club afterwards.
 * The isCJK check reports its result through LiveData instead of a return value.
 */
package com.nornevik.nornevik.ui.mateClub

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.FieldValue
import com.nornevik.nornevik.model.ClubsContent
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.mateClub.model.Clubs
import com.nornevik.nornevik.utils.FirebaseFirestoreUtils

class MateClubViewModel : ViewModel() {
  var isCJK = MutableLiveData(false)
  var tabPosition = MutableLiveData(0)
  var listPosition: Parcelable? = null
  private var newClub = Clubs()

  fun getClub(): Clubs = newClub

  fun setClubId() {
    // Calling document() with no path makes a reference with a fresh random id and writes nothing.
    // If any step in the chain is null, the id stays as it was.
    FirebaseFirestoreUtils.getInstance()?.getClubsCollectionRef()?.document()?.id?.let {
      newClub.id = it
    }
  }

  fun validateNewClub(): Boolean {
    // Title and creator must contain non-whitespace text. An empty chatUserList still passes
    // because only null is rejected.
    if (newClub.description.isNullOrEmpty()
        || newClub.image.isNullOrEmpty()
        || newClub.chatUserList == null
        || newClub.image.isNullOrEmpty()
        || newClub.title.isNullOrBlank()
        || newClub.creator.isNullOrBlank())
      return false
    return true
  }

  fun addNewClubToDb(user: User) {
    val userClub = ClubsContent()
    userClub.notification = true
    val club = HashMap<String, Any>()
    // The dotted keys are field paths, so the user's clubList gains an entry for this club with
    // notifications on and a server-set entry time.
    club["clubList.${newClub.id}"] = userClub
    club["clubList.${newClub.id}.entryAt"] = FieldValue.serverTimestamp()
    newClub.setArraySearch()
    FirebaseFirestoreUtils.getInstance()?.updateMultiplyFields(user, club, {}, {})
    FirebaseFirestoreUtils.getInstance()?.addNewClub(newClub)
  }

  fun updateClub(clubs: Clubs) {
    clubs.id?.let {
      FirebaseFirestoreUtils.getInstance()?.updateMultiplyClubFields(it, getUpdateMap(clubs), {}, {})
    }
  }

  fun resetNewClub() {
    newClub = Clubs()
  }

  private fun getUpdateMap(clubs: Clubs): HashMap<String, Any> {
    val updateMap = HashMap<String, Any>()
    // A field is sent only if it differs from the stored club and is non-null in newClub. For
    // example, a title cleared to null is left out rather than removed.
    if (newClub.id != clubs.id)
      newClub.id?.let { updateMap["id"] = it }
    if (newClub.tags != clubs.tags)
      newClub.tags?.let { updateMap["tags"] = it }
    if (newClub.title != clubs.title)
      newClub.title?.let { updateMap["title"] = it }
    if (newClub.description != clubs.description)
      newClub.description?.let { updateMap["description"] = it }
    if (newClub.countries != clubs.countries)
      newClub.countries?.let { updateMap["countries"] = it }
    if (newClub.image != clubs.image)
      newClub.image?.let { updateMap["image"] = it }
    // arraySearch is rebuilt only when tags or countries are part of the update.
    if (updateMap["tags"] != null || updateMap["countries"] != null) {
      newClub.setArraySearch()
      newClub.arraySearch?.let { updateMap["arraySearch"] = it }
    }
    return updateMap
  }

  fun isCJK(ch: Char) = isCJK(ch.code)

  /**
   * Sets isCJK.value, which must happen on the main thread. The value is true for ideographs and
   * for Hiragana, Katakana and Katakana phonetic extension characters.
   */
  fun isCJK(codePoint: Int) {
    isCJK.value = Character.isIdeographic(codePoint) || isJapaneseKana(codePoint)
  }

  private fun isJapaneseKana(codePoint: Int): Boolean {
    val block = Character.UnicodeBlock.of(codePoint)
    return (Character.UnicodeBlock.HIRAGANA == block
        || Character.UnicodeBlock.KATAKANA == block
        || Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS == block)
  }

}
