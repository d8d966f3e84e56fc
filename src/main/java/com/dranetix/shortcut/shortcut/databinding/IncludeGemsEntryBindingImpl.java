/*
 * Concrete binding for include_gems_entry with no variables and no observable fields. Its static
 * table assigns each of six view ids a slot, mapBindings fills a seven-slot array with the root at
 * slot 0 and those views at slots 1 to 6, and the constructor passes the slots to the parent in
 * its parameter order. executeBindings has nothing to apply and only clears the dirty flags.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranetix.shortcut.R;

public class IncludeGemsEntryBindingImpl extends IncludeGemsEntryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must match the indexes read in the private constructor, for example
        // R.id.gemsNew to slot 6 feeding the gemsNew parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bgGems, 1);
        sViewsWithIds.put(R.id.llGemsEntry, 2);
        sViewsWithIds.put(R.id.ivGems, 3);
        sViewsWithIds.put(R.id.tvGems, 4);
        sViewsWithIds.put(R.id.gemsRedDot, 5);
        sViewsWithIds.put(R.id.gemsNew, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public IncludeGemsEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private IncludeGemsEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, consistent with onFieldChange only returning
        // false.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set when field initializers run after super returns; the constructor
     * body then calls invalidateAll, leaving 0x1 until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
