/*
 * Holds a widget's setup data as a Parcelable. The creator rebuilds it by reading thirteen values
 * in exactly the order writeToParcel writes them, so adding, removing or reordering a field means
 * editing both in step.
 */
package com.dranetix.shortcut.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Lưu trữ dữ liệu khởi tạo widget
 */

data class WidgetData(
    var id: Int,
    var img: String?,
    var category: String? = null,
    var textColor: String? = null,
    var font: String? = null,
    var widgetLayout: Int = -1,
    var vip: Int = 0,
    var dailyQuote: String? = null,
    var name: String? = null,
    var photos: Pair<ArrayList<String>, Int>? = null,
    var photoRandom: Boolean = false,
    var photoPreview: String? = null,
    var widgetId: Int =0
) : Parcelable {

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(id)
        out.writeString(img)
        out.writeString(category)
        out.writeString(textColor)
        out.writeString(font)
        out.writeInt(widgetLayout)
        out.writeInt(vip)
        out.writeString(dailyQuote)
        out.writeString(name)
        // kotlin.Pair is Serializable, so the list-and-number pair travels as one serialized
        // value. A null pair is written and read back as null.
        out.writeSerializable(photos)
        // Booleans are stored as 1 or 0, and the creator reads any non-zero int back as true.
        out.writeInt(if (photoRandom) 1 else 0)
        out.writeString(photoPreview)
        out.writeInt(widgetId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetData> = WidgetDataCreator()
    }


    class WidgetDataCreator : Parcelable.Creator<WidgetData> {
        override fun createFromParcel(parcel: Parcel): WidgetData {
            // The id here is an Int and every string may come back null, so no read needs !!.
            return WidgetData(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Pair<java.util.ArrayList<String>, Int>?,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt())
        }

        override fun newArray(i: Int): Array<WidgetData?> {
            return arrayOfNulls(i)
        }

    }
}
