/*
 * Holds five public static int arrays of one to three values each, read by position by code that
 * needs these value groups.
 */
package com.dranetix.shortcut.shortcut;

public final class R$styleable {
    public static final int[] attrs3079 = {2130903079, 2130903498, 2130903505};
    public static final int[] attrs3181 = {2130903181};
    public static final int[] attrs3809 = {2130903809};
    public static final int[] attrs3497 = {2130903497};
    public static final int[] attrs3872 = {2130903872, 2130903873};
}
