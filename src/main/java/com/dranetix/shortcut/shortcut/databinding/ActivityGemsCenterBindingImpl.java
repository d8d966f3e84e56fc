/*
 * Maps the inflated gems-center tree into a six-slot array and hands the slots to the parent's
 * typed fields. It also forwards dirty tracking and rebinding to the included gems-entry binding.
 * The static tables say which slot each view lands in. The constructor registers the included
 * binding as the one observed field, clears layout tags and schedules a first bind. mDirtyFlags,
 * guarded by synchronized(this), records what needs rebinding: bit 0 for a change in the included
 * binding and bit 1 for a full invalidate.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityGemsCenterBindingImpl extends ActivityGemsCenterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 is the root, 1 the title bar that hosts the include, 2 the
        // included binding, and 3 to 5 views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Within slot 1, the layout include_gems_entry is bound into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_gems_entry"},
            new int[] {2},
            new int[] {com.dranetix.shortcut.R.layout.include_gems_entry});
        // These views are located by id; for example, rvTask goes to slot 3, which the constructor
        // casts to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dranetix.shortcut.R.id.rvTask, 3);
        sViewsWithIds.put(com.dranetix.shortcut.R.id.flAd, 4);
        sViewsWithIds.put(com.dranetix.shortcut.R.id.ivClose, 5);
    }

    public ActivityGemsCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree and fills the six-slot array before the private
        // constructor casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityGemsCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the included binding is the only observed field, at
        // localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (com.dranetix.shortcut.shortcut.databinding.IncludeGemsEntryBinding) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Registers the included binding so its changes report back through onFieldChange.
        setContainedBinding(this.includeGemsEntry);
        // Clears the tags on the two mapped layouts after mapping, then tags root as belonging to
        // this binding.
        this.rlTitle.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only flag 1 stays set; the included binding is
                // invalidated separately just after.
                mDirtyFlags = 0x2L;
        }
        includeGemsEntry.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work either here or in the included binding makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeGemsEntry.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted: nothing is stored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included binding observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeGemsEntry.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only localFieldId 0, the included binding, is observed; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeGemsEntry((com.dranetix.shortcut.shortcut.databinding.IncludeGemsEntryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeGemsEntry(com.dranetix.shortcut.shortcut.databinding.IncludeGemsEntryBinding IncludeGemsEntry, int fieldId) {
        // fieldId 0 marks flag 0x1 dirty and reports the change as handled; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the work runs, so a change that arrives
            // during the work sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // This class binds nothing itself; its only work is running the included binding's pending
        // bindings.
        executeBindingsOn(includeGemsEntry);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeGemsEntry
        flag 1 (0x2L): null
    flag mapping end*/
}
