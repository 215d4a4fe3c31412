/*
 * Holds a user's subscription and device state, plus a counter map, and is Parcelable so it can be
 * passed between Android components. The secondary constructor and writeToParcel must keep the
 * same field order, because a Parcel is read back strictly in the order it was written.
 */
package com.qb.scan.module.home.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.qb.scan.module.base.BaseEntity

data class UserEntity(

    /**
     * 设备端是否高级化
     */
    val deviceLayeredType: String?,
    /**
     * 当前时间
     */
    val currentTimeMillis: String?,

    /**
     * 开始时间
     */
    val startDateTime: String?,
    /**
     * 结束时间
     */
    val endDateTime: String?,

    /**
     * 是否过期(true:过期 false:不过期)
     */
    val isExpired: Boolean,

    /**
     * 是否永久(true:永久 false:不永久)
     */
    val isPermanent: Boolean,

    /**
     * 是否归因
     */
    val isAttribution: Boolean,

    /**
     * 是否显示退款按钮
     */
    var showRefundBtn: Boolean,

    /**
     * 是否订阅
     */
    var isSubscribed: Boolean,

    /**
     * 计数器数字
     */
    var counter: HashMap<String, Int>?

) : BaseEntity(), Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; each boolean is rebuilt
     * from an int, and any non-zero value counts as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readHashMap(BaseEntity::class.java.classLoader) as HashMap<String, Int>?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceLayeredType)
        parcel.writeString(currentTimeMillis)
        parcel.writeString(startDateTime)
        parcel.writeString(endDateTime)
        // Each flag is written as 1 or 0; e.g. isExpired true writes 1, which the reading
        // constructor turns back into true.
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeInt(if (isPermanent) 1 else 0)
        parcel.writeInt(if (isAttribution) 1 else 0)
        parcel.writeInt(if (showRefundBtn) 1 else 0)
        parcel.writeInt(if (isSubscribed) 1 else 0)
        // The map is written last and read back with readHashMap, then cast to HashMap<String,
        // Int>.
        parcel.writeMap(counter)
    }

    /**
     * Returns 0 because the object holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the class exposes the static CREATOR field that Android uses to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserEntity> {
        override fun createFromParcel(parcel: Parcel): UserEntity {
            return UserEntity(parcel)
        }

        override fun newArray(size: Int): Array<UserEntity?> {
            return arrayOfNulls(size)
        }
    }

}
