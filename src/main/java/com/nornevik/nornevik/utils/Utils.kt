/*
 * Companion-object helpers shared across the app: dialogs, circular avatar and flag bitmaps,
 * country lookup from a bundled JSON asset, profile text and list shaping, connectivity checks,
 * thumbnail URL rewriting and voice-message gating. Most helpers reach resources through
 * TMApplication.instance rather than a passed context, so that instance must exist before they
 * run. The bitmap path runs from two public wrappers into one private renderer, and getCountry
 * rereads and parses the whole asset through loadJSONFromAsset on every call. The companion holds
 * no fields, so nothing is carried between calls.
 */
package com.nornevik.nornevik.utils

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.nornevik.nornevik.R
import com.nornevik.nornevik.TMApplication
import com.nornevik.nornevik.model.Country
import com.nornevik.nornevik.model.User
import com.nornevik.nornevik.ui.builling.BillingManager
import java.io.IOException
import java.util.Calendar
import java.util.Date
import org.json.JSONArray

/**
 * Every member sits in the companion object, so callers use Utils.name without creating an
 * instance.
 */
class Utils {

    companion object {

        /**
         * The callback gets both the chosen label and its position in array; a null title skips
         * setTitle, leaving a list-only dialog.
         */
        fun selectorDialog(context: Context, array: Array<String>, title: String?, func: (String, Int) -> Unit) {
            val builder = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded)
            title?.let {
                builder.setTitle(title)
            }
            builder.setItems(array) { _, which -> func(array[which], which) }

            // The dialog is built with create() before show() so its list view already exists and
            // its divider can be styled.
            val alertDialog = builder.create()
            alertDialog.listView.divider = ColorDrawable(ContextCompat.getColor(context, R.color.divider_color))
            // ListView divider height is in raw pixels, not dp, so the line looks thinner on
            // denser screens.
            alertDialog.listView.dividerHeight = 2
            alertDialog.show()
        }

        /**
         * func runs only on the positive button; the cancel button has an empty listener, so
         * dismissing never triggers it.
         */
        fun showDialog(context: Context, positiveText: String, message: String, func: () -> Unit) {
            val builder = MaterialAlertDialogBuilder(context)
            builder.setMessage(message)
            builder.setPositiveButton(positiveText) { _, _ -> func() }
            builder.setNegativeButton(context.getString(R.string.cancel)) { _, _ -> }
            builder.create().show()
        }

        /**
         * The only button is labelled cancel, yet tapping it runs func; closing with back or by
         * touching outside does not.
         */
        fun showNoActionDialog(context: Context, message: String, func: () -> Unit) {
            val builder = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialog_Rounded)
            builder.setMessage(message)
            builder.setNegativeButton(context.getString(R.string.cancel)) { _, _ -> func() }
            builder.create().show()
        }

        /**
         * Avatar variant: 2dp outer ring and 2dp white inner ring, so the output side is radius
         * plus 4dp in pixels, for example radius + 8 at density 2.
         */
        fun getCroppedBitmapWithBorderForUser(bmp: Bitmap, radius: Int, strokeColor: Int): Bitmap {
            return getCroppedBitmapWithBorder(
                bmp,
                radius,
                strokeColor,
                dpToPixels(TMApplication.instance, 2).toFloat(),
                dpToPixels(TMApplication.instance, 2).toFloat()
            )
        }

        /**
         * Flag variant: 3dp outer ring and 4dp white inner ring, so the output is radius plus 7dp
         * in pixels on each side.
         */
        fun getCroppedBitmapWithBorderForFlag(bmp: Bitmap, radius: Int, strokeColor: Int): Bitmap {
            return getCroppedBitmapWithBorder(
                bmp,
                radius,
                strokeColor,
                dpToPixels(TMApplication.instance, 3).toFloat(),
                dpToPixels(TMApplication.instance, 4).toFloat()
            )
        }

        /**
         * Scale, crop, and add a border to an image.
         *
         * @param borderWidth width of outermost border
         */
        private fun getCroppedBitmapWithBorder(
            bmp: Bitmap,
            radius: Int,
            strokeColor: Int,
            borderWidth: Float,
            innerCircleWidth: Float
        ): Bitmap {
            // Scales so the shorter side equals radius while keeping the aspect ratio: a 200x100
            // bitmap with radius 50 gives factor 2 and becomes 100x50; only the top-left
            // radius-by-radius square is later copied.
            var b = bmp
            if (b.width != radius || b.height != radius) {
                val smallest = b.width.coerceAtMost(b.height)
                val factor = smallest / radius.toFloat()
                b = Bitmap.createScaledBitmap(b, (b.width / factor).toInt(), (b.height / factor).toInt(), false)
            }

            // create empty bitmap with required dimensions (+ border width)
            val output = Bitmap.createBitmap(
                radius + (borderWidth + innerCircleWidth).toInt(),
                radius + (borderWidth + innerCircleWidth).toInt(),
                Bitmap.Config.ARGB_8888
            )
            // Drawing order matters: filled disc first, then the bitmap masked by SRC_IN so it
            // keeps only pixels inside the disc, then the white ring, then the coloured ring on
            // top.
            val canvas = Canvas(output)
            // colorPaint paints the disc and then carries the SRC_IN mask for the bitmap;
            // borderPaint only strokes the two rings.
            val colorPaint = Paint()
            val borderPaint = Paint()

            // create rect of the image size
            val rect = Rect(0, 0, radius, radius)

            // set the anti alias for the paint
            colorPaint.isAntiAlias = true
            borderPaint.isAntiAlias = true

            // set filter to bitmap for drawing operations
            colorPaint.isFilterBitmap = true
            borderPaint.isFilterBitmap = true

            // enable dither on the bitmap to draw downsized or stretched bitmap
            colorPaint.isDither = true
            borderPaint.isDither = true

            // make it transparent
            canvas.drawARGB(0, 0, 0, 0)

            // paint it with primary border color
            colorPaint.color = ContextCompat.getColor(TMApplication.instance, R.color.map_icon_color)

            // borders are drawn as outlines only
            borderPaint.style = Paint.Style.STROKE

            // offsets are only to make inner border displayed correctly
            canvas.drawCircle(
                radius / 2 + 0.7f,
                radius / 2 + 0.7f,
                radius / 2 + 0.1f,
                colorPaint
            )

            // set the mode from which bitmap will be drawn onto the canvas
            colorPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

            // draw bitmap onto canvas
            canvas.drawBitmap(b, rect, rect, colorPaint)

            // border between bitmap and imageView
            borderPaint.strokeWidth = innerCircleWidth
            // A stroke straddles its circle path, so a radius of r minus innerCircleWidth puts
            // this band between r - 1.5w and r - 0.5w, where r is radius/2 + 0.1 with radius/2
            // using integer division; radius 100 and w 4 give a band from 44.1 to 48.1.
            borderPaint.color = ContextCompat.getColor(TMApplication.instance, R.color.white)
            canvas.drawCircle(
                radius / 2 + 0.7f,
                radius / 2 + 0.7f,
                radius / 2 - borderPaint.strokeWidth * 2 / 2 + 0.1f,
                borderPaint
            )

            // draw drop border
            borderPaint.color = strokeColor
            borderPaint.strokeWidth = borderWidth
            // Subtracting half the stroke keeps the outer edge of this ring on r; with borderWidth
            // 4 and radius 100 it covers 46.1 to 50.1, overlapping the white band so only 44.1 to
            // 46.1 stays white.
            canvas.drawCircle(
                radius / 2 + 0.7f,
                radius / 2 + 0.7f,
                radius / 2 - borderPaint.strokeWidth / 2 + 0.1f,
                borderPaint
            )
            return output
        }

        /**
         * Matches CountryCode ignoring case and returns the first hit; a missing asset, bad JSON
         * or an entry without that key falls into the catch, and the result is then null or
         * whatever was found before the failure.
         */
        fun getCountry(countryCode: String): Country? {
            var country: Country? = null
            try {
                val jsonArray = JSONArray(loadJSONFromAsset())
                for (i in 0 until jsonArray.length()) {
                    val convertedCountry = jsonArray.getJSONObject(i)
                    if (convertedCountry.getString("CountryCode").equals(countryCode, true)) {
                        country = Country(convertedCountry)
                        break
                    }
                }
            } catch (ignored: Exception) {
            }

            return country
        }

        /**
         * Gets country data from asset file "countriesWithCapital.json"
         * Return String containing country data
         */
        private fun loadJSONFromAsset(): String? {
            // The buffer is sized from available() and decoded with Kotlin's default UTF-8; an
            // IOException is printed and null is returned, which getCountry then turns into a null
            // country.
            var json: String? = null
            try {
                val stream = TMApplication.instance.assets.open("countriesWithCapital.json")
                val size = stream.available()
                val buffer = ByteArray(size)
                stream.read(buffer)
                stream.close()
                json = String(buffer)
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            return json
        }

        /**
         * The scaled value is truncated toward zero, so 3dp at density 2.625 gives 7.875 and
         * returns 7.
         */
        fun dpToPixels(context: Context, value: Int): Int {
            val resources = context.resources
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value.toFloat(),
                resources.displayMetrics
            ).toInt()
        }

        /**
         * Drops every entry exactly equal to "set" and keeps all others, duplicates included, in
         * their original order.
         */
        fun getCountryListForProfile(countryList: List<String>): List<String> {
            val countries: MutableList<String> = ArrayList()
            countryList.forEach { country ->
                if (country != "set") {
                    countries.add(country)
                }
            }
            return countries
        }

        /**
         * color is a colour resource id resolved through ContextCompat, not an ARGB value; the
         * span covers the whole text.
         */
        fun setColoredText(textToChange: String, color: Int): SpannableString {
            val spannable = SpannableString(textToChange)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        TMApplication.instance,
                        color
                    )
                ), 0, spannable.length, 0
            )
            return spannable
        }

        /**
         * interest_values and interest_labels must be parallel arrays: the value at index i maps
         * to the label at index i, and labels are joined by newlines with none after the last.
         */
        fun getInterests(interests: List<String>): String {
            var interestText = ""

            val interestLabels =
                TMApplication.instance.resources.getStringArray(R.array.interest_labels)
            val interestValues =
                TMApplication.instance.resources.getStringArray(R.array.interest_values)
            // An unknown value makes indexOf return -1, so the array read throws
            // ArrayIndexOutOfBoundsException, a subclass of the caught type; it is recorded and
            // the labels gathered so far are returned.
            try {
                interests.forEachIndexed { index, interest ->

                    interestText += interestLabels[interestValues.indexOf(interest)]
                    if (index < interests.size - 1)
                        interestText += "\n"
                }
            } catch (error: IndexOutOfBoundsException) {
                FirebaseCrashlytics.getInstance().recordException(error)
            }

            return interestText
        }

        /**
         * Disable Dark Mode
         */
        fun disableDarkMode() {
            // Keeps only the night bits of the current uiMode; the app is forced to MODE_NIGHT_NO
            // only while the system reports night mode, and otherwise the existing default is left
            // alone.
            val currentNightMode: Int? =
                TMApplication.instance.resources.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            if (currentNightMode != null) {
                when (currentNightMode) {
                    Configuration.UI_MODE_NIGHT_NO, Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    }
                    Configuration.UI_MODE_NIGHT_YES -> {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    }
                }
            }
        }

        /**
         * Exact, case-sensitive comparison; a null sex or any other value gets the other-gender
         * icon.
         */
        fun getGenderIcon(user: User): Int {
            return if (user.sex == "man") {
                R.mipmap.ic_male_gender
            } else if (user.sex == "woman") {
                R.mipmap.ic_female_gender
            } else {
                R.mipmap.ic_other_gender
            }
        }

        /**
         * Copies the input and appends the "addItem" marker only when it holds fewer than 9
         * entries, so 8 pictures become 9 items while 9 or more get no marker; callers must treat
         * that entry specially.
         */
        fun getUpdatedPicturesList(picturesList: List<String>): List<String> {
            val pictures = mutableListOf<String>()
            pictures.addAll(picturesList)
            if (pictures.size < 9) {
                pictures.add("addItem")
            }
            return pictures
        }

        /**
         * On API 23 and later only the active network is checked; below that, the first network
         * reporting non-null capabilities is used.
         */
        fun isOnline(): Boolean {
            val connectivityManager = TMApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val capabilities =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                } else {
                    var c: NetworkCapabilities? = null
                    val allNetworks = connectivityManager.allNetworks
                    for (n in allNetworks) {
                        val nc = connectivityManager.getNetworkCapabilities(n)
                        if (nc != null) {
                            c = nc
                            break
                        }
                    }
                    c
                }
            // True only for cellular, Wi-Fi or Ethernet transport; null capabilities or any other
            // transport returns false.
            if (capabilities != null) {
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                        return true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                        return true
                    }
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Runs only while the remote flag is on, otherwise the URI is returned untouched; avatar
         * and "/storage/" URIs are also returned as is.
         */
        fun getThumbnailOrImageUri(imageUri: String, large: Boolean): String {
            if (RemoteConfigUtils.thumbnailEnabled) {
                // アバター用サムネイルと画像のパスが違うので条件わけ
                return if (imageUri.contains("avatar?") || imageUri.contains("/storage/")) {
                    imageUri
                } else {
                    // 大きなサムネイルを使う場合
                    val thumb = if (large) "thumb_large_" else "thumb_"
                    // The offset 9 is the length of both "photos%2F" and "images%2F", so the
                    // prefix lands right after the encoded folder: "photos%2Fabc.jpg" becomes
                    // "photos%2Fthumb_abc.jpg", and URIs with neither folder stay unchanged.
                    var index = imageUri.indexOf("photos%2F")
                    if (index == -1) index = imageUri.indexOf("images%2F")
                    if (index == -1) imageUri else {
                        imageUri.insert(index + 9, thumb)
                    }
                }
            }
            return imageUri
        }

        /**
         * Splits the string at index and places string between the halves; index must be within
         * 0..length or substring throws.
         */
        private fun String.insert(index: Int, string: String): String {
            return this.substring(0, index) + string + this.substring(index, this.length)
        }

        /**
         * 同じ日付か比較する
         */
        fun isSameDay(date1: Date, date2: Date): Boolean {
            val calendar1 = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            calendar1.time = date1
            calendar2.time = date2
            return (calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
                    && calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR])
        }

        /**
         * 翻訳サービス購入のダイアログを表示する
         */
        fun showPurchaseDialog(context: Context, func: () -> Unit) {
            // Not cancelable by back or outside touch, so the close button and the purchase button
            // are the only ways out; purchase runs func before cancelling.
            val dialog = Dialog(context)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.translation_limit_reached_layout)

            // Full width with a transparent window background, so only the layout's own drawn
            // shape is visible.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


            val priceText = dialog.findViewById<TextView>(R.id.tvHonyakuPrice)
            val skuList = BillingManager.getSkuList()

            // The price shown is the first SKU's price when BillingManager has any SKUs, otherwise
            // a fixed fallback string.
            if (skuList != null && skuList.isNotEmpty()) {
                priceText.text = TMApplication.instance.getString(R.string.translation_price, BillingManager.getSkuList()?.get(0)?.price)
            } else {
                priceText.text = TMApplication.instance.getString(R.string.translation_price, "¥400")
            }

            val closePurchaseButton: ImageButton = dialog.findViewById(R.id.ibClosePurchase)
            closePurchaseButton.setOnClickListener {
                dialog.dismiss()
            }

            val purchaseButton: Button = dialog.findViewById(R.id.btnPurchase)
            purchaseButton.setOnClickListener {
                func()
                dialog.cancel()
            }
            dialog.show()
        }

        /**
         * Voice messages need app version 2.5 or later; on iOS they also have to be enabled in remote config.
         */
        fun canSendVoiceMessageTo(user: User) : Boolean {
            // A null sysInfo makes the toString result "null", which never contains "iOS", so such
            // users skip the remote-config check.
            if (user.sysInfo?.osVer.toString().contains("iOS")) {
                if (!RemoteConfigUtils.sIosVoiceEnabled) return false
            }
            // A non-numeric appVer part throws NumberFormatException from toInt.
            val appVer = user.sysInfo?.appVer?.split(".")?.map { it.trim().toInt() } ?: listOf(0)
            // Missing parts count as 0: "2.4.9" gives 2.4 and is refused, "2.5" passes, "3"
            // becomes 3.0 and passes, and a missing appVer becomes 0.0 and is refused.
            val major = appVer.getOrElse(0) { 0 }
            val minor = appVer.getOrElse(1) { 0 }
            if (major < 2 || (major == 2 && minor < 5)) return false
            return true
        }

        /** Shares the club (its id in a short text) through the system share sheet. */
        fun shareClub(clubId: String?, activity: android.app.Activity, fragment: androidx.fragment.app.Fragment) {
            // A null clubId becomes an empty string inside the share text; the activity only
            // supplies strings, while the fragment starts the chooser.
            val intent = android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_TEXT, activity.getString(R.string.share_club_text, clubId ?: ""))
            fragment.startActivity(android.content.Intent.createChooser(intent, activity.getString(R.string.share_club)))
        }

        /** Shows the dialog unless one of its class is already showing. */
        fun displaySingleton(dialog: androidx.fragment.app.DialogFragment, fragmentManager: androidx.fragment.app.FragmentManager?) {
            // The tag is the dialog's class name, so any showing instance of the same class blocks
            // this one; a null fragmentManager also shows nothing.
            val tag = dialog.javaClass.name
            if (fragmentManager == null || fragmentManager.findFragmentByTag(tag) != null) return
            dialog.show(fragmentManager, tag)
        }
    }
}
