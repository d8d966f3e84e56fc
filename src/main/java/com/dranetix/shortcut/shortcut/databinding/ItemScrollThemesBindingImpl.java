/*
 * Concrete binding for item_scroll_themes; the constructor collects the layout's views once and
 * passes them to the abstract parent. mapBindings walks the ConstraintLayout root and fills a
 * six-slot array. Slot 0 is the root, and slots 1 to 5 hold the preview image, get-theme
 * container, its text, the scanning view and the progress bar, as sViewsWithIds assigns. Nothing
 * is bound to views, so rebinding reduces to one dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;
import com.dranetix.shortcut.shortcut.common.widget.ScanningRoundView;

public class ItemScrollThemesBindingImpl extends ItemScrollThemesBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number is read back by a cast in the private constructor; adding a view means
        // raising the count 6 passed to mapBindings and keeping both in step.
        sViewsWithIds.put(R.id.ivPreview, 1);
        sViewsWithIds.put(R.id.rlGetTheme, 2);
        sViewsWithIds.put(R.id.tvGetTheme, 3);
        sViewsWithIds.put(R.id.srView, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Begins as -1, so the binding reports as pending before any rebind has run.
     */
    private long mDirtyFlags = -1L;

    public ItemScrollThemesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array length: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemScrollThemesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order: slot 1, then 5, 2, 4 and
        // 3.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (ProgressBar) bindings[5],
                (RelativeLayout) bindings[2], (ScanningRoundView) bindings[4],
                (TextView) bindings[3]);
        this.mboundView0 = ((ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so hasPendingBindings stays true until that rebind
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

            // Clearing the flag is the only work, as no values are written to this layout's views.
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
