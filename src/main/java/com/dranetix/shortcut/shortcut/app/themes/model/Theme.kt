package com.dranetix.shortcut.shortcut.app.themes.model

import android.os.Parcel
import android.os.Parcelable
import com.dranetix.shortcut.shortcut.app.icons.model.Icon
import com.dranetix.shortcut.widget.model.WidgetInfo

data class Theme(
    var name: String?,
    val downloadCount: Int,
    val vip: Int,
    var preview: List<String>?,
    var wallpaper: List<String>?,
    var icons: MutableList<Icon>?,
    var widgets: MutableList<WidgetInfo>?
) : Parcelable {
    val isVip: Boolean
        get() = vip == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(downloadCount)
        out.writeInt(vip)
        out.writeStringList(preview)
        out.writeStringList(wallpaper)
        out.writeTypedList(icons)
        out.writeTypedList(widgets)
    }

    class ThemeCreator : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            return Theme(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.createTypedArrayList(Icon.CREATOR),
                parcel.createTypedArrayList(WidgetInfo.CREATOR)
            )
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<Theme> = ThemeCreator()
    }
}
