/*
 * Wraps a single image string as a Parcelable whose parcel holds nothing but that string.
 */
package com.dranetix.shortcut.widget.model

import android.os.Parcel
import android.os.Parcelable

class Photo(val img: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Photo> = PhotoCreator()

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(img)
    }

    class PhotoCreator : Parcelable.Creator<Photo> {
        override fun createFromParcel(parcel: Parcel): Photo {
            // The !! throws if the parcel holds a null where img was written.
            return Photo(parcel.readString()!!)
        }

        override fun newArray(i: Int): Array<Photo?>? {
            return arrayOfNulls(i)
        }

    }

}
