package app.camera.bridge

/** The preference keys that differ per camera. */
object PrefKeys {
    private fun physical(cameraKey: String?) = cameraKey?.let { "_$it" } ?: ""

    /** The photo resolution, stored as "width height". */
    fun getResolutionPreferenceKey(cameraId: Int, cameraKey: String?) = "camera_resolution_$cameraId${physical(cameraKey)}"

    /** The video quality, apart for high-speed frame rates. */
    fun getVideoQualityPreferenceKey(cameraKey: String?, cameraId: Int, highSpeed: Boolean) =
        "video_quality_$cameraId${physical(cameraKey)}" + if (highSpeed) "_highspeed" else ""

    /** The video capture rate (slow motion below 1, time-lapse above), stored as a float. */
    fun captureRateKey(cameraId: Int, cameraKey: String?) = "preference_capture_rate_$cameraId${physical(cameraKey)}"
}
