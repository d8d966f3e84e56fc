/*
 * Carries a Theme and a cache flag through an Android Parcel. writeToParcel writes the theme's
 * fields and then the flag as an int, and CREATOR reads them back in that same order.
 */
package com.dranetix.shortcut.shortcut.app.wallpaper.model

import android.os.Parcel
import android.os.Parcelable

import com.dranetix.shortcut.shortcut.app.themes.model.Theme

data class PreviewBean(
    var theme: Theme,
    var cache: Boolean = false
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        theme.writeToParcel(out, flags)
        out.writeInt(if (cache) 1 else 0)
    }

    class PreviewBeanCreator : Parcelable.Creator<PreviewBean> {
        /**
         * The reads must match the write order: the theme first, then any nonzero int as true.
         */
        override fun createFromParcel(parcel: Parcel) = PreviewBean(
            Theme.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<PreviewBean>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewBean> = PreviewBeanCreator()
    }
}
