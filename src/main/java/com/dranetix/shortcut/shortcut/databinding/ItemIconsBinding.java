/*
 * Exposes the three views of the item_icons layout (preview image, vip badge and name text) as
 * public final fields. It also offers static ways to inflate that layout or to attach to a view
 * already inflated from it. The non-deprecated overloads only add DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass R.layout.item_icons to
 * ViewDataBinding's inflateInternal or bind. The library then builds the binding for that layout
 * and hands the found views to the constructor here, so the fields are set once and never
 * reassigned.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;

/**
 * 图标bindingItem
 */
public abstract class ItemIconsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final TextView tvName;

    public ItemIconsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPreview,
                               AppCompatImageView ivVip, TextView tvName) {
        // The superclass keeps the component and root and sizes its tracking of observed fields by
        // _localFieldCount; the concrete binding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPreview = ivPreview;
        this.ivVip = ivVip;
        this.tvName = tvName;
    }

    public static ItemIconsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemIconsBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed by the item_icons layout id, so the cast holds only when the view
        // was inflated from that layout.
        return (ItemIconsBinding)bind(component, view, R.layout.item_icons);
    }

    @Deprecated
    @NonNull
    public static ItemIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemIconsBinding)inflateInternal(inflater, R.layout.item_icons, root, attachToRoot, component);
    }

    @NonNull
    public static ItemIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the root comes back detached, without parent layout
        // params, and the caller must add it.
        return (ItemIconsBinding)inflateInternal(inflater, R.layout.item_icons, null, false, component);
    }

}
