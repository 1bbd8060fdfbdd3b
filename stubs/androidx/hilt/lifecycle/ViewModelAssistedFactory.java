// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (androidx.hilt.lifecycle), not served: only the members this app calls.
package androidx.hilt.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/** Builds one ViewModel from its SavedStateHandle; the generated *_AssistedFactory classes implement it. */
public interface ViewModelAssistedFactory<T extends ViewModel> {
  @NonNull
  T create(@NonNull SavedStateHandle handle);
}
