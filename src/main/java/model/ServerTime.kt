/*
 * Holds the time and timezone fields of a server time reply and moves them across Android Parcels.
 * writeToParcel and the Parcel constructor must keep the same field order and types, because a
 * Parcel is read back by position. CREATOR is the entry point Android uses to rebuild instances
 * and arrays. Text fields default to empty strings but can become null after reading, since
 * readString may return null.
 */
package model

import android.os.Parcel
import android.os.Parcelable

class ServerTime() : Parcelable {
    override fun toString(): String {
        return "ServerTime(abbreviation=$abbreviation, client_ip=$client_ip, datetime=$datetime, day_of_week=$day_of_week, day_of_year=$day_of_year, dst=$dst, dst_offset=$dst_offset, raw_offset=$raw_offset, timezone=$timezone, unixtime=$unixtime, utc_datetime=$utc_datetime, utc_offset=$utc_offset, week_number=$week_number)"
    }

    var abbreviation: String? = ""

    var client_ip: String? = ""

    var datetime: String? = ""

    var day_of_week: Int = 0

    var day_of_year: Int = 0

    var dst: Boolean = false

    var dst_offset: Int = 0

    var raw_offset: Int = 0

    var timezone: String? = ""

    var unixtime: Long = 0

    var utc_datetime: String? = ""

    var utc_offset: String? = ""

    var week_number: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order here must match the read order in the Parcel constructor. Adding a field means
     * adding it at the same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(abbreviation)
        parcel.writeString(client_ip)
        parcel.writeString(datetime)
        parcel.writeInt(day_of_week)
        parcel.writeInt(day_of_year)
        // A Boolean goes across as one byte, 1 or 0.
        parcel.writeByte(if (dst) 1 else 0)
        parcel.writeInt(dst_offset)
        parcel.writeInt(raw_offset)
        parcel.writeString(timezone)
        parcel.writeLong(unixtime)
        parcel.writeString(utc_datetime)
        parcel.writeString(utc_offset)
        parcel.writeInt(week_number)
    }

    constructor(parcel: Parcel) : this() {
        abbreviation = parcel.readString()
        client_ip = parcel.readString()
        datetime = parcel.readString()
        day_of_week = parcel.readInt()
        day_of_year = parcel.readInt()
        // Any nonzero byte reads back as true.
        dst = parcel.readByte() != 0.toByte()
        dst_offset = parcel.readInt()
        raw_offset = parcel.readInt()
        timezone = parcel.readString()
        unixtime = parcel.readLong()
        utc_datetime = parcel.readString()
        utc_offset = parcel.readString()
        week_number = parcel.readInt()
    }

    /**
     * A Parcelable must expose a Creator named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ServerTime> {
        override fun createFromParcel(parcel: Parcel): ServerTime {
            return ServerTime(parcel)
        }

        /**
         * Returns an array of nulls that the platform fills in.
         */
        override fun newArray(size: Int): Array<ServerTime?> {
            return arrayOfNulls(size)
        }
    }
}
