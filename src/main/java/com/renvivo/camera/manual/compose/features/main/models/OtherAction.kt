/*
 * Nine settings actions, each one dispatched by OtherActionHandler.navigate.
 */
package com.renvivo.camera.manual.compose.features.main.models

enum class OtherAction {
    APP_INFO,
    PRIVACY_POLICY,
    TERMS,
    FEEDBACK,
    RATE_APP,
    HELP,
    USER_GUIDE,
    PERMISSION,
    RESET_DATA
}
