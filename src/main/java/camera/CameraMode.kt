package camera

/** Whether the camera screen takes photos or records videos. */
enum class CameraMode { PHOTO, VIDEO }
