/*
 * Final class that declares no members, so it supplies no resource identifiers.
 */
package com.milavia.sticker.maker.tenjin;

public final class R$style {
}
