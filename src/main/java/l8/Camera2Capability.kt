package l8

import android.hardware.camera2.CameraCharacteristics

/** Whether a camera works well through the Camera2 API. */
object Camera2Capability {
    /** A camera of hardware level LIMITED, FULL or 3 does; LEGACY and EXTERNAL cameras do not. */
    fun isSupported(characteristics: CameraCharacteristics): Boolean =
        when (characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) {
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> true
            else -> false
        }
}
