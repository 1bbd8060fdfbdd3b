// Stand-in for Luban (top.zibin.luban), not served: only the members this app calls.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread: onStart before each file, then onSuccess or onError for it. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
