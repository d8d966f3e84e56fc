/*
 * Concrete binding for item_settings, whose root view is itself the TextView exposed as tvItem.
 * sViewsWithIds is null and mapBindings gets a count of 1, so the returned array holds only slot
 * 0, the root. Rebinding is one dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSettingsBindingImpl extends ItemSettingsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ItemSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        // Clears the root's inflation tag after mapping; the root is tvItem itself here.
        this.tvItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero means pending; requestRebind below leads to executeBindings, which resets it
            // to 0.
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
