/*
 * Holds remote config values for the UI: update prompt state and text, version fields, and an
 * optional offer that defaults to null.
 */
package com.renvivo.camera.manual.compose.domain.model

import com.renvivo.camera.manual.compose.data.model.RemoteOffer

data class RemoteConfigUiState(
    val updateState: UpdateState = UpdateState.None,
    val upgradeTitle: String = "",
    val upgradeMessage: String = "",
    val versionCode: Int = 0,
    val versionName: String = "1.0.0",
    val enableOffers: Boolean = false,
    val selectedOffer: RemoteOffer? = null
)
