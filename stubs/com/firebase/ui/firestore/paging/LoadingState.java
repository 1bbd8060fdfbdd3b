// Stand-in for FirebaseUI Firestore paging (com.firebase.ui.firestore.paging), not served: only the members this app calls.
package com.firebase.ui.firestore.paging;

public enum LoadingState {
    LOADING_INITIAL, LOADING_MORE, LOADED, FINISHED, ERROR
}
