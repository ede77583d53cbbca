/*
 * The categories an AnalyticsEvent carries; its constructor defaults to ACTION.
 */
package com.renvivo.camera.manual.analytics

import androidx.annotation.Keep

@Keep
enum class EventType {
    CLICK,
    ACTION,
    CAMERA,
    BILLING
}
