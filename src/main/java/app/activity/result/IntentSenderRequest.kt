package app.activity.result

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import app.tasks.ParcelCreator

/**
 * 意图发送方请求.
 *
 * @property intentSender 意图发送方
 * @property intent 意图
 * @property flagsMask Mask
 * @property flagsValues Values
 * @constructor 创建[意图发送方请求]
 */
public class IntentSenderRequest(
    public val intentSender: IntentSender,
    public val intent: Intent?,
    public val flagsMask: Int,
    public val flagsValues: Int
) : Parcelable {
    /**
     * 写入parcel
     *
     * @param dest parcel
     * @param flags 标志
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields go out as sender, intent, mask, values. A reader must take them back in this
        // order. writeParcelable also records a null intent.
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagsMask)
        dest.writeInt(flagsValues)
    }

    /**
     * 获取内容描述.
     *
     * @return 0
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<IntentSenderRequest> = ParcelCreator(18)
    }
}
