/*
 * Row model for an expandable list. Each row is either a parent holding a Notices object or a
 * child holding a Content object, and the type value tells the adapter which field is set.
 */
package com.nornevik.nornevik.model

class ExpandableInfoModel {
    var type = 0
    var infoParent: Notices? = null
    var infoChild: Content? = null
    var isExpanded = false
    private var isCloseShown = false


    // Condition to help us determine which layout xml is loaded into the adapter
    // 1 -> Parent Layout
    // 2 -> Child Layout

    constructor(
        type: Int,
        infoParent: Notices?,
        isExpanded: Boolean = false,
        isCloseShown: Boolean = false
    ) {
        this.type = type
        this.infoParent = infoParent
        this.isExpanded = isExpanded
        this.isCloseShown = isCloseShown
    }

    /**
     * Child-row constructor. It leaves infoParent null, so callers must read infoChild when the
     * type is CHILD.
     */
    constructor(
        type: Int,
        infoChild: Content?,
        isExpanded: Boolean = false,
        isCloseShown: Boolean = false
    ) {
        this.type = type
        this.infoChild = infoChild
        this.isExpanded = isExpanded
        this.isCloseShown = isCloseShown
    }

    companion object{
        const val PARENT = 1
        const val CHILD = 2
    }
}
