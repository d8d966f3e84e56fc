/*
 * View binding for item_theme_native_ad, whose root FrameLayout is also the container that ad
 * content goes into. inflate builds the layout and adds it to the parent itself when asked, then
 * bind wraps the root. rootView and adContainer are the same object.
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

public final class ItemThemeNativeAdBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * 广告 -  首页主题列表
     */
    @NonNull
    public final FrameLayout adContainer;

    private ItemThemeNativeAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that adContainer holds.
        return rootView;
    }

    @NonNull
    public static ItemThemeNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemThemeNativeAdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build the root's layout params
        // for that parent's type, while the add below happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_theme_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemThemeNativeAdBinding bind(@NonNull View rootView) {
        // Checked explicitly because the casts below accept null and would store it in both
        // fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the ad container
        FrameLayout adContainer = (FrameLayout) rootView;

        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ItemThemeNativeAdBinding((FrameLayout) rootView, adContainer);
    }
}
