// Stand-in for Matisse (com.zhihu.matisse), not served: only the members this app calls.
package com.zhihu.matisse.internal.entity;

/** Where a photo taken from the picker goes: a public or app-private Pictures folder, shared through
 *  the FileProvider of this authority. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
