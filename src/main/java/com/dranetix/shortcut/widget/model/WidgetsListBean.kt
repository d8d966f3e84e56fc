/*
 * Holds one page of widget entries with two load-more flags and a category string, and flattens it
 * to and from a Parcel. writeToParcel and the nested creator must use the same field order: the
 * two flags as ints, the category string, a presence marker for the list, then its size and each
 * entry through WidgetInfo's own parcel code.
 */
package com.dranetix.shortcut.widget.model

import android.os.Parcel
import android.os.Parcelable

data class WidgetsListBean(
    var isLoadMore: Boolean = false,
    var hasLoadMore: Boolean = false,
    val categories: String?,
    var list: MutableList<WidgetInfo>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Flags are written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt((if (isLoadMore) 1 else 0))
        out.writeInt((if (hasLoadMore) 1 else 0))
        out.writeString(categories)
        // The leading marker keeps null and empty apart: a null list writes 0 and reads back as
        // null, while an empty list writes 1 then size 0 and reads back as an empty ArrayList.
        if (list == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(list!!.size)
            for (info in list!!) {
                // Entries are written inline, so reading them back depends on WidgetInfo.CREATOR
                // consuming exactly what this call wrote before the next entry starts.
                info.writeToParcel(out, flags)
            }
        }
    }

    class WidgetsListBeanCreator : Parcelable.Creator<WidgetsListBean> {
        override fun createFromParcel(parcel: Parcel): WidgetsListBean {
            val isLoadMore = parcel.readInt() != 0
            val hasLoadMore = parcel.readInt() != 0
            val categories = parcel.readString()
            var list: ArrayList<WidgetInfo>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(WidgetInfo.CREATOR.createFromParcel(parcel))
                }
            }
            return WidgetsListBean(isLoadMore, hasLoadMore, categories, list)
        }

        override fun newArray(size: Int): Array<WidgetsListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetsListBean> = WidgetsListBeanCreator()
    }
}
