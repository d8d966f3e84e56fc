/*
 * Holds one page of icon beans plus two paging flags and passes them through a Parcel. The
 * booleans are written as 1 or 0. The list is written as a presence flag, then its size, then each
 * IconBean through that bean's own writeToParcel, and it is read back through IconBean.CREATOR in
 * the same order. A null list comes back as null, and an empty list comes back as an empty
 * ArrayList.
 */
package com.dranetix.shortcut.shortcut.app.icons.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Both flags default to false; the list has no default and must be passed, even if it is null.
 */
class IconList(
    var isLoadMore: Boolean = false,
    var hasLoadMore: Boolean = false,
    var list: MutableList<IconBean>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.isLoadMore) 1 else 0)
        out.writeInt(if (this.hasLoadMore) 1 else 0)
        val beans = this.list
        if (beans == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(beans.size)
            val iterator = beans.iterator()

            while (iterator.hasNext()) {
                val bean = iterator.next()
                bean.writeToParcel(out, flags)
            }
        }

    }

    class IconListCreator: Parcelable.Creator<IconList> {
        override fun createFromParcel(parcel: Parcel): IconList {

            // Any nonzero int is read as true, which matches the 1 or 0 written for each flag.
            val isLoadMore = parcel.readInt() != 0

            val hasLoadMore = parcel.readInt() != 0
            var list: MutableList<IconBean>? = null

            val hasList = parcel.readInt()
            if (hasList != 0) {
                val mLength = parcel.readInt()
                // The list is presized to the element count that was just read.
                val beans = ArrayList<IconBean>(mLength)

                for (i in 0 until mLength) {
                    beans.add(IconBean.CREATOR.createFromParcel(parcel))
                }

                list = beans
            }

            return IconList(isLoadMore, hasLoadMore, list)
        }

        override fun newArray(size: Int): Array<IconList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<IconList> = IconListCreator()
    }
}
