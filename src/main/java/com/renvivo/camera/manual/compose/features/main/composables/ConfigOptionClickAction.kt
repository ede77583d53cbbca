package com.renvivo.camera.manual.compose.features.main.composables

import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/** Handles a click on a config option: toggles it, or reports a premium option */
class ConfigOptionClickAction(
    private val option: ConfigOption,
    private val key:String ,
    private val onToggle: (ConfigOption) -> Unit,
    private val onPremiumClick: (Boolean, String) -> Unit
) : () -> Unit {
    /**
     * A premium option is normally reported through onPremiumClick with its label and is not
     * toggled. The grid preference is the exception and toggles like a free option.
     */
    override fun invoke() {
        if (option.isPremium){
            // The toggle always passes a copy with selected flipped, and the original option is
            // left unchanged.
            if (key == "preference_grid") onToggle(option.copy(selected = !option.selected))
            else onPremiumClick(true, option.label)
        } else onToggle(option.copy(selected = !option.selected))
    }
}
