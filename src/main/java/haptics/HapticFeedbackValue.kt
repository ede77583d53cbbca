package haptics

/** Whether the controls give haptic feedback (the setting the camera's controls read). */
data class HapticFeedbackValue(val enabled: Boolean)
