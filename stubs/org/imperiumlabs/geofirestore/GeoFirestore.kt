// Stand-in for GeoFirestore (org.imperiumlabs.geofirestore), not served: only the members this app calls.
package org.imperiumlabs.geofirestore

import com.google.firebase.firestore.DocumentSnapshot

class GeoFirestore private constructor() {

    /** Answered once with every document found inside the queried circle, or with the error. */
    interface SingleGeoQueryDataEventCallback {
        fun onComplete(documentSnapshots: List<DocumentSnapshot>?, exception: Exception?)
    }
}
