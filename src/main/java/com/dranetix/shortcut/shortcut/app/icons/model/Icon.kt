/*
 * Holds an icon's image string and package name and passes them through a Parcel as two strings,
 * written and read in the same order.
 */
package com.dranetix.shortcut.shortcut.app.icons.model

import android.os.Parcel
import android.os.Parcelable

data class Icon(val img: String?, val pkgName: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(img)
        out.writeString(pkgName)
    }

    class IconCreator: Parcelable.Creator<Icon> {
        override fun createFromParcel(parcel: Parcel): Icon {
            return Icon(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Icon?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<Icon> = IconCreator()
    }
}
