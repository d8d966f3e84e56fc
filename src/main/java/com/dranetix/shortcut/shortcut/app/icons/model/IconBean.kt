/*
 * Describes an icon pack (download count, id, name, preview, vip flag and an optional list of
 * Icon) that can be sent through a Parcel. writeToParcel and IconBeanCreator must keep the same
 * field order. The list is written as a presence flag, then its size, then each Icon in turn, so a
 * null list and an empty list both survive the round trip.
 */
package com.dranetix.shortcut.shortcut.app.icons.model

import android.os.Parcel
import android.os.Parcelable

data class IconBean(
    val downloadCount: Int,
    var icons: MutableList<Icon>?,
    val id: Int,
    var name: String?,
    var preview: String?,
    val vip: Int
) : Parcelable {
    /**
     * Only the value 1 counts as VIP; any other value, such as 0 or 2, gives false.
     */
    val isVip: Boolean
        get() = vip == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(downloadCount)
        val iconList = icons
        // A null list writes a single 0; two icons write 1, then 2, then each icon's two strings.
        if (iconList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconList.size)
            val iterator = iconList.iterator()
            while (iterator.hasNext()) {
                val icon = iterator.next()
                icon.writeToParcel(out, flags)
            }
        }

        out.writeInt(id)
        out.writeString(name)
        out.writeString(preview)
        out.writeInt(vip)
    }

    class IconBeanCreator: Parcelable.Creator<IconBean> {
        override fun createFromParcel(parcel: Parcel): IconBean {
            val downloadCount = parcel.readInt()
            val iconLength = parcel.readInt()
            var icons: MutableList<Icon>? = null
            // This value is the presence flag, not a length; the real element count is the next
            // int read.
            if (iconLength != 0) {
                val len = parcel.readInt()
                icons = mutableListOf()
                for (i in 0 until len) {
                    icons.add(Icon.CREATOR.createFromParcel(parcel))
                }
            }
            val id = parcel.readInt()
            val name = parcel.readString()
            val preview = parcel.readString()
            val vip = parcel.readInt()
            return IconBean(downloadCount, icons, id, name, preview, vip)
        }

        override fun newArray(size: Int): Array<IconBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<IconBean> = IconBeanCreator()
    }
}
