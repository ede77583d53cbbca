/*
 * Turns one CameraConfig and its two callbacks into a one-argument function. Depending on its
 * mode, that function either fills a lazy list with the config's option rows or applies a slider
 * value. The mode is fixed by which constructor runs, and the two constructors differ only in
 * parameter order.
 */
package app.compose.singletons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

class OptionRowLambda : Function1<Any?, Any?> {
    // 0: option row content, 1: slider value change
    val mode: Int
    val config: CameraConfig
    val onLocked: Function0<Unit>
    val onChange: Function1<CameraConfig, Unit>

    /**
     * Passing onLocked before onChange selects mode 1; the swapped order selects mode 0.
     */
    constructor(config: CameraConfig, onLocked: Function0<Unit>, onChange: Function1<CameraConfig, Unit>) {
        this.mode = 1
        this.config = config
        this.onLocked = onLocked
        this.onChange = onChange
    }

    constructor(config: CameraConfig, onChange: Function1<CameraConfig, Unit>, onLocked: Function0<Unit>) {
        this.mode = 0
        this.config = config
        this.onChange = onChange
        this.onLocked = onLocked
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            1 -> {
                val value: Float = p1 as Float
                // A premium config is never changed: the value is dropped and onLocked runs
                // instead.
                if (config.isPremium) {
                    onLocked.invoke()
                } else {
                    // toInt truncates toward zero, so 12.9 becomes 12.
                    val newConfig: CameraConfig = config.copy(customValue = value.toInt())
                    onChange.invoke(newConfig)
                }
                return Unit
            }
            else -> {
                // Any mode other than 1 lands here.
                val scope: LazyListScope = p1 as LazyListScope
                val options: List<ConfigOption> = config.options
                // Each row's key comes from MultiLambdaAdapter kind 0 through DispatchLambda; an
                // empty options list adds no rows.
                scope.items(
                    count = options.size,
                    key = DispatchLambda(
                        0,
                        MultiLambdaAdapter(config, 0),
                        options),
                    contentType = ContentTypeLambda(0, options),
                    itemContent = composableLambdaInstance(
                        -1091073711,
                        true,
                        ConfigOptionItemContent(options, config, onChange, onLocked, 0)
                    ) as @Composable LazyItemScope.(Int) -> Unit)
                return Unit
            }
        }
    }
}
