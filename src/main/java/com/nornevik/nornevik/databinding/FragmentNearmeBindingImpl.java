/*
 * Binds the near-me fragment layout to a NearmeViewModel and keeps two views in step with two of
 * its LiveData values. The constructor gets an array of 19 view slots from mapBindings, passes
 * most of them to the base class and wraps four slots in nested bindings. Changes are tracked as
 * bits in a shared dirty mask: setViewModel, invalidateAll and LiveData callbacks set bits under a
 * lock and request a rebind. executeBindings then takes and clears the mask, reads userDisplayed
 * and displaySearchUsersButton again, re-registers their observers and updates only the views
 * whose inputs are marked dirty.
 */
package com.nornevik.nornevik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornevik.nornevik.BR;
import com.nornevik.nornevik.R;

public class FragmentNearmeBindingImpl extends FragmentNearmeBinding {

    /**
     * Null tells mapBindings that no included layouts are declared for it, so slots 6 to 9 are
     * wrapped in nested bindings by hand in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its index in the bindings array; indexes not listed here (0 to 5 and 7
        // to 9) are filled by mapBindings without this table.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 6 is later wrapped in a LongPressHintLayoutBinding rather than passed to the base
        // class as a plain view.
        sViewsWithIds.put(R.id.sv_mapsView, 6);
        sViewsWithIds.put(R.id.frameLayout, 10);
        sViewsWithIds.put(R.id.btn_showMyLocation, 11);
        sViewsWithIds.put(R.id.btn_help, 12);
        sViewsWithIds.put(R.id.btn_closeHint, 13);
        sViewsWithIds.put(R.id.cloudView, 14);
        sViewsWithIds.put(R.id.tv_eulaInfo, 15);
        sViewsWithIds.put(R.id.flPlainHintView, 16);
        sViewsWithIds.put(R.id.llOthersFlying, 17);
        sViewsWithIds.put(R.id.pbDelimiter, 18);
    }
    /**
     * Nested bindings for slots 7, 8 and 9; each is null when mapBindings left that slot empty.
     */
    @Nullable
    private final com.nornevik.nornevik.databinding.PlaneButtonHintLayoutBinding mboundView2;
    @Nullable
    private final com.nornevik.nornevik.databinding.ShowLocationButtonHintLayoutBinding mboundView3;
    @Nullable
    private final com.nornevik.nornevik.databinding.UsersAroundHintLayoutBinding mboundView4;

    public FragmentNearmeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array length, enough for the highest index used, 18 (pbDelimiter).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentNearmeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, matching localFieldId 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[18]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[1]
            , (com.nornevik.nornevik.ui.nearme.CloudView) bindings[14]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , bindings[6] != null ? com.nornevik.nornevik.databinding.LongPressHintLayoutBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the tags on the views mapBindings located, once they are held in fields.
        this.btnSearchForUsers.setTag(null);
        this.btnShowMyLocation.setTag(null);
        this.flPlainHint.setTag(null);
        this.flShowLocationHint.setTag(null);
        this.flShowUsersHint.setTag(null);
        this.mainLayout.setTag(null);
        // Each wrap runs only when the slot is present, so an absent view gives a null field
        // instead of a failed bind.
        this.mboundView2 = bindings[7] != null ? com.nornevik.nornevik.databinding.PlaneButtonHintLayoutBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView3 = bindings[8] != null ? com.nornevik.nornevik.databinding.ShowLocationButtonHintLayoutBinding.bind((android.view.View) bindings[8]) : null;
        this.mboundView4 = bindings[9] != null ? com.nornevik.nornevik.databinding.UsersAroundHintLayoutBinding.bind((android.view.View) bindings[9]) : null;
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views show the
        // view model's state even before any LiveData changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 (0x8) is in both the 0xd and 0xe masks in executeBindings, so every value
                // is recomputed: 0x8 & 0xd = 0x8 and 0x8 & 0xe = 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; mDirtyFlags starts as all ones, so this stays true until the
            // first executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: id of the viewModel variable
        if (1 == variableId) {
            setViewModel((com.nornevik.nornevik.ui.nearme.NearmeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.nornevik.nornevik.ui.nearme.NearmeViewModel ViewModel) {
        // Flag 0x4 is in both masks, so a new view model, or null, refreshes both the drawable and
        // the visibility on the next pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies listeners of property id 1, the same id setVariable accepts for viewModel.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the userDisplayed LiveData and field 1 is displaySearchUsersButton, matching
        // the ids passed to updateLiveDataRegistration in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserDisplayed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDisplaySearchUsersButton((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserDisplayed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUserDisplayed, int fieldId) {
        // Only a whole-value change (BR._all) marks the field dirty; returning true is the signal
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 falls only inside the 0xd mask (0x1 & 0xe = 0), so only the location
                    // button's background is recomputed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplaySearchUsersButton(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDisplaySearchUsersButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 falls only inside the 0xe mask (0x2 & 0xd = 0), so only the search
                    // button's visibility is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the same lock the setters use means a change that
        // arrives during this pass sets a fresh bit and leads to another pass, instead of being
        // wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelDisplaySearchUsersButtonGetValue = null;
        int viewModelDisplaySearchUsersButtonViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable btnShowMyLocationAndroidDrawableBtnShowMyLocationIconShowMyLocationAndroidDrawableIcHideMyLocationAndroidDrawableIcShowMyLocation = null;
        com.nornevik.nornevik.ui.nearme.NearmeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelUserDisplayedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUserDisplayed = null;
        boolean viewModelUserDisplayedBoolean = false;
        boolean viewModelDisplaySearchUsersButtonBoolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDisplaySearchUsersButton = null;

        // 0xf covers flags 0 to 3, the only bits that can arrive from outside this method.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x1 | 0x4 | 0x8: userDisplayed changed, the view model was replaced, or
            // everything was invalidated.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.userDisplayed
                    viewModelUserDisplayed = viewModel.getUserDisplayed();
                }
                // Moves observer slot 0 onto the current LiveData; with a null view model it
                // receives null, so no LiveData is observed in that slot.
                updateLiveDataRegistration(0, viewModelUserDisplayed);

                if (viewModelUserDisplayed != null) {
                    // read viewModel.userDisplayed.getValue()
                    viewModelUserDisplayedGetValue = viewModelUserDisplayed.getValue();
                }

                // read safeUnbox(viewModel.userDisplayed.getValue())
                viewModelUserDisplayedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUserDisplayedGetValue);
                if(viewModelUserDisplayedBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }

                // A null view model or null LiveData value unboxes to false, which selects
                // ic_show_my_location; only true selects ic_hide_my_location.
                btnShowMyLocationAndroidDrawableBtnShowMyLocationIconShowMyLocationAndroidDrawableIcHideMyLocationAndroidDrawableIcShowMyLocation = ((viewModelUserDisplayedBoolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnShowMyLocation.getContext(), R.drawable.ic_hide_my_location)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnShowMyLocation.getContext(), R.drawable.ic_show_my_location)));
            }
            // 0xe is 0x2 | 0x4 | 0x8: displaySearchUsersButton changed, the view model was
            // replaced, or everything was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.displaySearchUsersButton
                    viewModelDisplaySearchUsersButton = viewModel.getDisplaySearchUsersButton();
                }
                updateLiveDataRegistration(1, viewModelDisplaySearchUsersButton);

                if (viewModelDisplaySearchUsersButton != null) {
                    // read viewModel.displaySearchUsersButton.getValue()
                    viewModelDisplaySearchUsersButtonGetValue = viewModelDisplaySearchUsersButton.getValue();
                }

                // read safeUnbox(viewModel.displaySearchUsersButton.getValue())
                viewModelDisplaySearchUsersButtonBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplaySearchUsersButtonGetValue);
                if(viewModelDisplaySearchUsersButtonBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read viewModel.displaySearchUsersButton.getValue() ? View.VISIBLE : View.GONE
                viewModelDisplaySearchUsersButtonViewVISIBLEViewGONE = ((viewModelDisplaySearchUsersButtonBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // View writes happen after all reads and use the same masks, so a view is touched only
        // when its inputs were marked dirty.
        if ((dirtyFlags & 0xeL) != 0) {
            this.btnSearchForUsers.setVisibility(viewModelDisplaySearchUsersButtonViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Goes through the data binding background adapter rather than calling the view
            // directly.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.btnShowMyLocation, btnShowMyLocationAndroidDrawableBtnShowMyLocationIconShowMyLocationAndroidDrawableIcHideMyLocationAndroidDrawableIcShowMyLocation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userDisplayed
        flag 1 (0x2L): viewModel.displaySearchUsersButton
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.displaySearchUsersButton.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.displaySearchUsersButton.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.userDisplayed.getValue() ? @drawable/ic_hide_my_location : @drawable/ic_show_my_location
        flag 7 (0x80L): viewModel.userDisplayed.getValue() ? @drawable/ic_hide_my_location : @drawable/ic_show_my_location
    flag mapping end*/
}
