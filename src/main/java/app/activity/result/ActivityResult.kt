/*
 * Holds an activity's result code and optional intent, and writes them to a parcel. The code comes
 * first, then a 0 or 1 presence flag, then the intent only when the flag is 1. toString shows -1
 * as RESULT_OK and 0 as RESULT_CANCELED.
 */
package app.activity.result

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import app.tasks.ParcelCreator

/**
 * 活动结果.
 *
 * @property resultCode 结果码
 * @property data 意图
 * @constructor 创建[活动结果]
 */
public class ActivityResult(
    public val data: Intent?,
    public val resultCode: Int
) : Parcelable {
    /**
     * 获取内容描述.
     *
     * @return 0
     */
    override fun describeContents(): Int = 0

    /**
     * 获取字符串
     *
     * @return [String]
     */
    override fun toString(): String = "ActivityResult{" +
        "resultCode=${
            when (resultCode) {
                -1 -> "RESULT_OK"
                0 -> "RESULT_CANCELED"
                else -> resultCode.toString()
            }
        }, " +
        "data=$data" +
        "}"

    /**
     * 写入parcel
     *
     * @param dest parcel
     * @param flags 标志
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resultCode)
        // A null intent writes nothing, so a reader must check this flag before reading intent
        // fields.
        dest.writeInt(if (data == null) 0 else 1)
        data?.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ActivityResult> = ParcelCreator(17)
    }
}
