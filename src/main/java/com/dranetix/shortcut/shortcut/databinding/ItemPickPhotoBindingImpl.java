/*
 * Concrete binding for item_pick_photo that resolves the layout's views once, in the constructor,
 * and hands them to the abstract parent. mapBindings returns four slots. Slot 0 is the outer
 * FrameLayout root, and the CardView, photo ImageView and delete FrameLayout land in slots 1 to 3
 * as sViewsWithIds assigns. No values are bound to views, so the rebind cycle is a single flag
 * that invalidateAll sets and executeBindings clears.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

public class ItemPickPhotoBindingImpl extends ItemPickPhotoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the casts in the private constructor: rootLayout 1,
        // ivPhoto 2, ivDel 3.
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.ivPhoto, 2);
        sViewsWithIds.put(R.id.ivDel, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings true from construction until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemPickPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPickPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes ivDel, ivPhoto and rootLayout in that order, so slots are read 3, 2, 1;
        // the CardView named rootLayout sits inside the slot 0 FrameLayout and is not the
        // binding's root.
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (ImageView) bindings[2],
                (CardView) bindings[1]);
        this.mboundView0 = ((FrameLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; requestRebind then leads to executeBindings,
            // which resets it.
            mDirtyFlags = 0x1L;

        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {

            mDirtyFlags = 0x0L;

        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }
}
