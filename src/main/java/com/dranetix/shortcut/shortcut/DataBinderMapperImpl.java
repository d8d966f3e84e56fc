/*
 * Turns an inflated layout's root view into its data-binding object, and turns a layout tag string
 * back into a layout resource id. Two static tables drive this: INTERNAL_LAYOUT_ID_LOOKUP maps
 * each of 18 layout resource ids to a local constant from 1 to 18, and LayoutIdLookup maps each
 * tag string to its resource id. getDataBinder turns the resource id into a local constant, checks
 * that the root view's tag equals the expected "layout/<name>_0" string, and constructs the
 * matching binding class. Layouts that belong to libraries are left to the two mappers returned by
 * collectDependencies.
 */
package com.dranetix.shortcut.shortcut;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranetix.shortcut.R;
import com.dranetix.shortcut.shortcut.databinding.ActivityGemsCenterBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.EmptyHintBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.IncludeGemsEntryBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemAddPhotoBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemAppListBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemChangeIconBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemGalleryBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemHomeThemesBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemHomeWidgetsListBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemIconsBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemPickPhotoBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemScrollThemesBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemSettingsBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.ItemVipBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.LayoutCommonTitleBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.LayoutDetailTitleBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.LayoutGemsUnlockBindingImpl;
import com.dranetix.shortcut.shortcut.databinding.LayoutLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
     * mean "not a layout of this mapper" in getDataBinder's check.
     */
    private static final int LAYOUT_ACTIVITYGEMSCENTER = 1;
    private static final int LAYOUT_EMPTYHINT = 2;
    private static final int LAYOUT_INCLUDEGEMSENTRY = 3;
    private static final int LAYOUT_ITEMADDPHOTO = 4;
    private static final int LAYOUT_ITEMAPPLIST = 5;
    private static final int LAYOUT_ITEMCHANGEICON = 6;
    private static final int LAYOUT_ITEMGALLERY = 7;
    private static final int LAYOUT_ITEMHOMETHEMES = 8;
    private static final int LAYOUT_ITEMHOMEWIDGETSLIST = 9;
    private static final int LAYOUT_ITEMICONS = 10;
    private static final int LAYOUT_ITEMPICKPHOTO = 11;
    private static final int LAYOUT_ITEMSCROLLTHEMES = 12;
    private static final int LAYOUT_ITEMSETTINGS = 13;
    private static final int LAYOUT_ITEMVIP = 14;
    private static final int LAYOUT_LAYOUTCOMMONTITLE = 15;
    private static final int LAYOUT_LAYOUTDETAILTITLE = 16;
    private static final int LAYOUT_LAYOUTGEMSUNLOCK = 17;
    private static final int LAYOUT_LAYOUTLOADING = 18;

    /**
     * Keys are layout resource ids, values are the local constants above. The static initializer
     * fills it when the class loads, and the capacity of 18 matches the number of entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

    /**
     * Tag-to-resource-id table used only by getLayoutId. As a nested class it is initialized on
     * first use, so the map is built only when a tag lookup is first made, not when the outer
     * class loads.
     */
    public static final class LayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(18);

        static {
            layoutIds.put("layout/activity_gems_center_0", Integer.valueOf(R.layout.activity_gems_center));
            layoutIds.put("layout/empty_hint_0", Integer.valueOf(R.layout.empty_hint));
            layoutIds.put("layout/include_gems_entry_0", Integer.valueOf(R.layout.include_gems_entry));
            layoutIds.put("layout/item_add_photo_0", Integer.valueOf(R.layout.item_add_photo));
            layoutIds.put("layout/item_app_list_0", Integer.valueOf(R.layout.item_app_list));
            layoutIds.put("layout/item_change_icon_0", Integer.valueOf(R.layout.item_change_icon));
            layoutIds.put("layout/item_gallery_0", Integer.valueOf(R.layout.item_gallery));
            layoutIds.put("layout/item_home_themes_0", Integer.valueOf(R.layout.item_home_themes));
            layoutIds.put("layout/item_home_widgets_list_0", Integer.valueOf(R.layout.item_home_widgets_list));
            layoutIds.put("layout/item_icons_0", Integer.valueOf(R.layout.item_icons));
            layoutIds.put("layout/item_pick_photo_0", Integer.valueOf(R.layout.item_pick_photo));
            layoutIds.put("layout/item_scroll_themes_0", Integer.valueOf(R.layout.item_scroll_themes));
            layoutIds.put("layout/item_settings_0", Integer.valueOf(R.layout.item_settings));
            layoutIds.put("layout/item_vip_0", Integer.valueOf(R.layout.item_vip));
            layoutIds.put("layout/layout_common_title_0", Integer.valueOf(R.layout.layout_common_title));
            layoutIds.put("layout/layout_detail_title_0", Integer.valueOf(R.layout.layout_detail_title));
            layoutIds.put("layout/layout_gems_unlock_0", Integer.valueOf(R.layout.layout_gems_unlock));
            layoutIds.put("layout/layout_loading_0", Integer.valueOf(R.layout.layout_loading));
        }
    }

    static {
        // Adding a layout takes four matching edits: a new constant, an entry here, a key in
        // LayoutIdLookup, and a case in getDataBinder. Leaving out the entry here makes
        // getDataBinder return null for that layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gems_center, LAYOUT_ACTIVITYGEMSCENTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_hint, LAYOUT_EMPTYHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_gems_entry, LAYOUT_INCLUDEGEMSENTRY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_photo, LAYOUT_ITEMADDPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_list, LAYOUT_ITEMAPPLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_icon, LAYOUT_ITEMCHANGEICON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery, LAYOUT_ITEMGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_themes, LAYOUT_ITEMHOMETHEMES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_widgets_list, LAYOUT_ITEMHOMEWIDGETSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icons, LAYOUT_ITEMICONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pick_photo, LAYOUT_ITEMPICKPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_scroll_themes, LAYOUT_ITEMSCROLLTHEMES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vip, LAYOUT_ITEMVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_title, LAYOUT_LAYOUTCOMMONTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_detail_title, LAYOUT_LAYOUTDETAILTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gems_unlock, LAYOUT_LAYOUTGEMSUNLOCK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.chad.library.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked before the switch, so any known layout whose root view has no tag
            // throws a RuntimeException before any binding is made.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns or throws, so no case falls through into the next one. A
            // local id without a case would leave the switch and return null.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYGEMSCENTER:
                    // equals is called on the literal, so a tag that is not a String, or a String
                    // with the wrong layout name, fails the check and leads to the
                    // IllegalArgumentException that names the received tag.
                    if ("layout/activity_gems_center_0".equals(tag)) {
                        return new ActivityGemsCenterBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gems_center is invalid. Received: " + tag);
                case LAYOUT_EMPTYHINT:
                    if ("layout/empty_hint_0".equals(tag)) {
                        return new EmptyHintBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for empty_hint is invalid. Received: " + tag);
                case LAYOUT_INCLUDEGEMSENTRY:
                    if ("layout/include_gems_entry_0".equals(tag)) {
                        return new IncludeGemsEntryBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for include_gems_entry is invalid. Received: " + tag);
                case LAYOUT_ITEMADDPHOTO:
                    if ("layout/item_add_photo_0".equals(tag)) {
                        return new ItemAddPhotoBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_add_photo is invalid. Received: " + tag);
                case LAYOUT_ITEMAPPLIST:
                    if ("layout/item_app_list_0".equals(tag)) {
                        return new ItemAppListBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_app_list is invalid. Received: " + tag);
                case LAYOUT_ITEMCHANGEICON:
                    if ("layout/item_change_icon_0".equals(tag)) {
                        return new ItemChangeIconBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_change_icon is invalid. Received: " + tag);
                case LAYOUT_ITEMGALLERY:
                    if ("layout/item_gallery_0".equals(tag)) {
                        return new ItemGalleryBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
                case LAYOUT_ITEMHOMETHEMES:
                    if ("layout/item_home_themes_0".equals(tag)) {
                        return new ItemHomeThemesBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_themes is invalid. Received: " + tag);
                case LAYOUT_ITEMHOMEWIDGETSLIST:
                    if ("layout/item_home_widgets_list_0".equals(tag)) {
                        return new ItemHomeWidgetsListBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_widgets_list is invalid. Received: " + tag);
                case LAYOUT_ITEMICONS:
                    if ("layout/item_icons_0".equals(tag)) {
                        return new ItemIconsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_icons is invalid. Received: " + tag);
                case LAYOUT_ITEMPICKPHOTO:
                    if ("layout/item_pick_photo_0".equals(tag)) {
                        return new ItemPickPhotoBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pick_photo is invalid. Received: " + tag);
                case LAYOUT_ITEMSCROLLTHEMES:
                    if ("layout/item_scroll_themes_0".equals(tag)) {
                        return new ItemScrollThemesBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_scroll_themes is invalid. Received: " + tag);
                case LAYOUT_ITEMSETTINGS:
                    if ("layout/item_settings_0".equals(tag)) {
                        return new ItemSettingsBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
                case LAYOUT_ITEMVIP:
                    if ("layout/item_vip_0".equals(tag)) {
                        return new ItemVipBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_vip is invalid. Received: " + tag);
                case LAYOUT_LAYOUTCOMMONTITLE:
                    if ("layout/layout_common_title_0".equals(tag)) {
                        return new LayoutCommonTitleBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_title is invalid. Received: " + tag);
                case LAYOUT_LAYOUTDETAILTITLE:
                    if ("layout/layout_detail_title_0".equals(tag)) {
                        return new LayoutDetailTitleBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_detail_title is invalid. Received: " + tag);
                case LAYOUT_LAYOUTGEMSUNLOCK:
                    if ("layout/layout_gems_unlock_0".equals(tag)) {
                        return new LayoutGemsUnlockBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_gems_unlock is invalid. Received: " + tag);
                case LAYOUT_LAYOUTLOADING:
                    if ("layout/layout_loading_0".equals(tag)) {
                        return new LayoutLoadingBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
            }
        }
        // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, so the caller can
        // fall back to the dependency mappers.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer layoutId;
        if (tag == null || (layoutId = LayoutIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        return layoutId.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.brNames.get(localId);
    }

    public static final class InnerBrLookup {
        /**
         * Holds a single entry, which maps id 0 to "_all".
         */
        public static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            brNames.put(0, "_all");
        }
    }
}
