/*
 * Final class that declares no members, so it supplies no resource identifiers.
 */
package com.dranetix.shortcut.picker;

public final class R$drawable {
}
