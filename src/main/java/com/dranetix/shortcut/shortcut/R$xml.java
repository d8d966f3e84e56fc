/*
 * Declares an empty final class that holds no constants.
 */
package com.dranetix.shortcut.shortcut;

public final class R$xml {
}
