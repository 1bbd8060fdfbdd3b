package com.nornevik.nornevik.custom_geostore

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.QuerySnapshot
import org.imperiumlabs.geofirestore.GeoFirestore
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Geo storage on a collection: each document holds its GeoPoint in "l" and its geohash in "g".
 * Radii are in metres.
 */
class CustomGeoFirestore(private val collectionReference: CollectionReference) {

    /**
     * Writes "g" and "l" on the document. A null id writes nothing.
     */
    fun setLocation(documentId: String?, location: GeoPoint) {
        if (documentId == null) return
        val updates = hashMapOf<String, Any>(
            FIELD_GEOHASH to encode(location.latitude, location.longitude, HASH_PRECISION),
            FIELD_LOCATION to location
        )
        collectionReference.document(documentId).update(updates)
            .addOnFailureListener { e -> Log.w(TAG, "setLocation failed", e) }
    }

    /**
     * Queries the geohash cells around the centre (the cell that holds it and its 8 neighbours,
     * with cells at least as large as the radius), then keeps the documents whose "l" lies within
     * radius metres of the centre. The callback gets each document once.
     */
    fun getAtLocation(
        center: GeoPoint,
        radius: Double,
        callback: GeoFirestore.SingleGeoQueryDataEventCallback
    ) {
        val tasks: List<Task<QuerySnapshot>> = queryPrefixes(center, radius).map { prefix ->
            collectionReference.orderBy(FIELD_GEOHASH)
                .startAt(prefix).endAt(prefix + "~").get()
        }
        Tasks.whenAllComplete(tasks).addOnCompleteListener {
            val failed = tasks.firstOrNull { !it.isSuccessful }
            if (failed != null) {
                callback.onComplete(null, failed.exception)
                return@addOnCompleteListener
            }
            val found = LinkedHashMap<String, DocumentSnapshot>()
            for (task in tasks) {
                for (document in task.result.documents) {
                    val point = document.get(FIELD_LOCATION) as? GeoPoint ?: continue
                    if (distance(center, point) <= radius) found[document.id] = document
                }
            }
            callback.onComplete(ArrayList(found.values), null)
        }
    }

    companion object {
        private const val TAG = "CustomGeoFirestore"
        const val FIELD_GEOHASH = "g"
        const val FIELD_LOCATION = "l"
        private const val HASH_PRECISION = 10
        private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"
        private const val EARTH_RADIUS_M = 6_371_000.0
        private const val METRES_PER_DEGREE = 111_320.0

        fun encode(latitude: Double, longitude: Double, precision: Int): String {
            var latMin = -90.0
            var latMax = 90.0
            var lonMin = -180.0
            var lonMax = 180.0
            val hash = StringBuilder()
            var bit = 0
            var ch = 0
            var evenBit = true
            while (hash.length < precision) {
                if (evenBit) {
                    val mid = (lonMin + lonMax) / 2
                    if (longitude >= mid) { ch = ch * 2 + 1; lonMin = mid } else { ch *= 2; lonMax = mid }
                } else {
                    val mid = (latMin + latMax) / 2
                    if (latitude >= mid) { ch = ch * 2 + 1; latMin = mid } else { ch *= 2; latMax = mid }
                }
                evenBit = !evenBit
                if (++bit == 5) {
                    hash.append(BASE32[ch])
                    bit = 0
                    ch = 0
                }
            }
            return hash.toString()
        }

        /** Great-circle distance in metres. */
        fun distance(a: GeoPoint, b: GeoPoint): Double {
            val lat1 = a.latitude * PI / 180
            val lat2 = b.latitude * PI / 180
            val dLat = lat2 - lat1
            val dLon = (b.longitude - a.longitude) * PI / 180
            val h = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLon / 2).pow(2)
            return 2 * EARTH_RADIUS_M * asin(min(1.0, sqrt(h)))
        }

        /**
         * The longest prefix length whose cells are at least radius tall and wide over the whole
         * circle, and the prefixes of the centre cell and its neighbours at that length. An empty
         * prefix (the whole collection) when even one-character cells are too small.
         */
        private fun queryPrefixes(center: GeoPoint, radius: Double): Set<String> {
            val radiusLatDeg = radius / METRES_PER_DEGREE
            val farLat = min(89.9, abs(center.latitude) + radiusLatDeg)
            val metresPerLonDeg = METRES_PER_DEGREE * cos(farLat * PI / 180)
            var length = 0
            for (n in 1..HASH_PRECISION) {
                val bits = 5 * n
                val lonDeg = 360.0 / 2.0.pow((bits + 1) / 2)
                val latDeg = 180.0 / 2.0.pow(bits / 2)
                if (latDeg * METRES_PER_DEGREE >= radius && lonDeg * metresPerLonDeg >= radius) length = n else break
            }
            if (length == 0 || farLat >= 89.9) return setOf("")
            val bits = 5 * length
            val lonDeg = 360.0 / 2.0.pow((bits + 1) / 2)
            val latDeg = 180.0 / 2.0.pow(bits / 2)
            val prefixes = LinkedHashSet<String>()
            for (i in -1..1) {
                for (j in -1..1) {
                    val lat = max(-90.0, min(89.999999, center.latitude + i * latDeg))
                    var lon = center.longitude + j * lonDeg
                    if (lon >= 180) lon -= 360
                    if (lon < -180) lon += 360
                    prefixes.add(encode(lat, lon, length))
                }
            }
            return prefixes
        }
    }
}
