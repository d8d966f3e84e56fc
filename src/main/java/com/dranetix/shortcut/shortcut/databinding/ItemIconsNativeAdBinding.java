/*
 * View binding for the item_icons_native_ad layout, whose root FrameLayout also serves as the
 * container that ad views go into. inflate builds the layout and adds it to the parent itself when
 * asked, then bind wraps the root. rootView and adContainer end up referencing the same view
 * object.
 */
package com.dranetix.shortcut.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranetix.shortcut.R;

public final class ItemIconsNativeAdBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * 广告 - icons
     */
    @NonNull
    public final FrameLayout adContainer;

    private ItemIconsNativeAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIconsNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIconsNativeAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_icons_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIconsNativeAdBinding bind(@NonNull View rootView) {
        // Rejected here because the casts below would let null through into both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the ad container
        FrameLayout adContainer = (FrameLayout) rootView;

        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ItemIconsNativeAdBinding((FrameLayout) rootView, adContainer);
    }
}
