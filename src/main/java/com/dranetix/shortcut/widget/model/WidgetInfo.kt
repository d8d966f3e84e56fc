/*
 * Carries one widget's setup as a Parcelable and turns its category and layout number into a
 * view-type code. The creator reads the thirteen fields back in exactly the order writeToParcel
 * writes them, so the two must change together. Identity rests on id alone. getViewType may
 * rewrite category and widgetLayout when it does not recognize the pair, so later calls see the
 * rewritten values.
 */
package com.dranetix.shortcut.widget.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Lưu trữ thông tin widget khởi tạo
 */
data class WidgetInfo(
    var id: String,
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
    var widgetId: Int = 0
) : Parcelable {

    companion object {

        /**
         * View-type codes sit in separate ranges per category (clocks 1–6, digital clocks 50–55,
         * calendars 100–104, quotes 150–152, equipment panels 200–204, photo 301), so one code
         * alone identifies its category.
         */
        const val CALENDAR_TYPE_1 = 100
        const val CALENDAR_TYPE_2 = 101
        const val CALENDAR_TYPE_3 = 102
        const val CALENDAR_TYPE_4 = 103
        const val CALENDAR_TYPE_5 = 104

        const val CLOCK_TYPE_1 = 1
        const val CLOCK_TYPE_2 = 2
        const val CLOCK_TYPE_3 = 3
        const val CLOCK_TYPE_4 = 4
        const val CLOCK_TYPE_5 = 5
        const val CLOCK_TYPE_6 = 6

        const val DIGITALCLOCK_TYPE_1 = 50
        const val DIGITALCLOCK_TYPE_2 = 51
        const val DIGITALCLOCK_TYPE_3 = 52
        const val DIGITALCLOCK_TYPE_4 = 53
        const val DIGITALCLOCK_TYPE_5 = 54
        const val DIGITALCLOCK_TYPE_6 = 55

        const val PHOTO_TYPE_1 = 301

        const val DAILY_QUOTE_TYPE_1 = 150
        const val DAILY_QUOTE_TYPE_2 = 151
        const val DAILY_QUOTE_TYPE_3 = 152

        const val EQUIPMENT_PANEL_TYPE_1 = 200
        const val EQUIPMENT_PANEL_TYPE_2 = 201
        const val EQUIPMENT_PANEL_TYPE_3 = 202
        const val EQUIPMENT_PANEL_TYPE_4 = 203
        const val EQUIPMENT_PANEL_TYPE_5 = 204
        const val WIDGETS_UNLOCK = "widgets_unlock"
        const val WIDGETS_LIBRARY = "widgets_library"
        const val WIDGET_UNLOCK = "widget_unlock"

        @JvmField
        val CREATOR: Parcelable.Creator<WidgetInfo> = WidgetInfoCreator()

    }

    class WidgetInfoCreator : Parcelable.Creator<WidgetInfo> {
        /**
         * Reads back in write order. The first string is unwrapped with !!, so a null id in the
         * parcel throws instead of building a WidgetInfo.
         */
        override fun createFromParcel(parcel: Parcel): WidgetInfo {
            return WidgetInfo(
                parcel.readString()!!,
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

        override fun newArray(i: Int): Array<WidgetInfo?>? {
            return arrayOfNulls(i)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(img)
        dest.writeString(category)
        dest.writeString(textColor)
        dest.writeString(font)
        dest.writeInt(widgetLayout)
        dest.writeInt(vip)
        dest.writeString(dailyQuote)
        dest.writeString(name)
        // The pair goes through Java serialization as one value and is read back by
        // readSerializable with an unchecked cast.
        dest.writeSerializable(photos)
        dest.writeInt(if (photoRandom) 1 else 0)
        dest.writeString(photoPreview)
        dest.writeInt(widgetId)

    }

    /**
     * Equality and hashCode use only id and replace the data-class versions, so two instances with
     * the same id but different layouts count as equal in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (other !is WidgetInfo) return false
        return (this.id == other.id)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * Maps category and widgetLayout to a view-type code, and the photo category ignores the
     * layout. For an unknown or null category, or a layout outside a category's mapped set, it
     * resets the widget to "clock" with a random layout in 1..6. It then returns that layout,
     * which equals the matching CLOCK_TYPE code.
     */
    fun getViewType(): Int {
        when (this.category) {
            "clock" -> {
                return when (this.widgetLayout) {
                    1 -> CLOCK_TYPE_1
                    2 -> CLOCK_TYPE_2
                    3 -> CLOCK_TYPE_3
                    4 -> CLOCK_TYPE_4
                    5 -> CLOCK_TYPE_5
                    6 -> CLOCK_TYPE_6
                    else -> {
                        // Example: category "clock" with layout 9 becomes layout 4 (say) and
                        // returns 4, which is CLOCK_TYPE_4. The next call then takes the 4 branch
                        // and gives the same result.
                        this.category = "clock"
                        this.widgetLayout = (1..6).random()
                        this.widgetLayout
                    }
                }

            }
            "digital_clock" -> {
                return when (this.widgetLayout) {
                    1 -> DIGITALCLOCK_TYPE_1
                    2 -> DIGITALCLOCK_TYPE_2
                    3 -> DIGITALCLOCK_TYPE_3
                    4 -> DIGITALCLOCK_TYPE_4
                    5 -> DIGITALCLOCK_TYPE_5
                    6 -> DIGITALCLOCK_TYPE_6
                    else -> {
                        // An unmapped digital-clock layout switches the category to "clock" rather
                        // than keeping "digital_clock".
                        this.category = "clock"
                        this.widgetLayout = (1..6).random()
                        this.widgetLayout
                    }
                }

            }
            "daily_quote" -> {
                return when (this.widgetLayout) {
                    1 -> DAILY_QUOTE_TYPE_1
                    2 -> DAILY_QUOTE_TYPE_2
                    3 -> DAILY_QUOTE_TYPE_3
                    else -> {
                        this.category = "clock"
                        this.widgetLayout = (1..6).random()
                        this.widgetLayout
                    }
                }

            }
            "calendar" -> {
                // Only layouts 1 to 3 map here, so layouts 4 and 5 take the clock fallback.
                return when (this.widgetLayout) {
                    1 -> CALENDAR_TYPE_1
                    2 -> CALENDAR_TYPE_2
                    3 -> CALENDAR_TYPE_3
                    else -> {
                        this.category = "clock"
                        this.widgetLayout = (1..6).random()
                        this.widgetLayout
                    }
                }

            }
            "photo" -> {
                return PHOTO_TYPE_1
            }
            else -> {
                // A null category also lands here, since it matches none of the listed strings.
                this.category = "clock"
                this.widgetLayout = (1..6).random()
                return this.widgetLayout
            }
        }
    }

    /**
     * Only the value 1 counts as VIP. The default 0 and any other number give false.
     */
    fun isVip(): Boolean {
        return vip == 1
    }


}
