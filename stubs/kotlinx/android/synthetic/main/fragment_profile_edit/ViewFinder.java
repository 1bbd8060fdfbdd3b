// Stand-in for the Kotlin Android Extensions synthetic views of fragment_profile_edit (the served
// compiler plugin is built for the embeddable compiler and does not load into kotlin-maven-plugin).
package kotlinx.android.synthetic.main.fragment_profile_edit;

import android.view.View;
import androidx.fragment.app.Fragment;

/** Like the plugin's code: the view with that id in the fragment's view, or null while there is none. */
public final class ViewFinder {
    private ViewFinder() {}

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
