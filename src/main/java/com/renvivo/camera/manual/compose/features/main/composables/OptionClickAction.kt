package com.renvivo.camera.manual.compose.features.main.composables

import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/** A config details cell's tap: a premium option asks for the upgrade (with the config's key), any other is picked. */
class OptionClickAction(
    val option: ConfigOption,
    val key: String,
    val onToggle: (ConfigOption) -> Unit,
    val onPremiumClick: (String, ConfigOption) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (option.isPremium) onPremiumClick(key, option) else onToggle(option)
    }
}
