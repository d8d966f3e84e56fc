/*
 * Holds four int constants for style resources; their values are consecutive, so each name has its
 * own id.
 */
package com.dranetix.shortcut.shortcut;

public final class R$style {
    public static final int mbridge_common_activity_style = 2131886843;
    public static final int mbridge_reward_theme = 2131886844;
    public static final int mbridge_transparent_common_activity_style = 2131886845;
    public static final int mbridge_transparent_theme = 2131886846;
}
