package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.e_2
import app.compose.singletons.DispatchLambda
import app.compose.singletons.ListAccessLambda

import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraSettingsCache
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

import java.util.ArrayList

/**
 * Fills a LazyListScope according to variant; source and extra are cast per branch, so they must
 * match that variant's expected types.
 */
class LazyRowLambda(private val source: Any,
                    private val callback: (Any?) -> Unit,
                    private val selectedIndex: Int,
                    private val extra: Any,
                    private val variant: Int
): Function1<Any, Any> {

        /**
         * Maps to the primary order: list as source, y as callback, i as selectedIndex, s as
         * extra, and always variant 0.
         */
        constructor(list: List<CameraControlUi>,
                    s: String,
                    i: Int,
                    y: (Any?) -> Unit
        ) : this(list, y, i, s, 0)

        override fun invoke(p1: Any): Any {
        when (variant) {
                0 -> {
                        val scope = p1 as LazyListScope
                        val list = source as List<CameraControlUi>
                        val s = extra as String

                        // Every control except id "EV" goes into the row; the item count and
                        // indices refer to hiddenFields, not list.
                        val hiddenFields = list.filter { it.id != "EV" }

                        scope.items(
                                hiddenFields.size,
                                DispatchLambda(4, e_2(29), hiddenFields),
                                ListAccessLambda(2, hiddenFields),
                                IndexedItemContent(hiddenFields, s, selectedIndex, callback)
                        )

                        return Unit
                }

                1 -> {
                        val state = source as CameraUiState
                        val onOptionClick = extra as Function2<Any?, Any?, Any?>

                        val mode = state.getVideoMode
                        // Without a video mode the list is empty, so zero items are added.
                        val list = mode?.options ?: ArrayList()

                        p1 as LazyListScope

                        p1.items(
                                list.size,
                                DispatchLambda(3, e_2(27), list),
                                ListAccessLambda(1, list),
                                IndexedItemContent(list, callback, selectedIndex, onOptionClick)
                        )

                        return Unit
                }

                else -> {
                        val cache = source as CameraSettingsCache
                        val onSettingsClick = extra as () -> Any?
                        (p1 as LazyListScope).also {
                                val topConfigs = cache.topConfigs
                                val data = topConfigs
                                val effects = callback
                                val key = selectedIndex
                                // MultiSingletonLambda(4) is the variant that builds config.key +
                                // "_" + max.
                                it.items(
                                        topConfigs.size,
                                        DispatchLambda(10, MultiSingletonLambda(4), topConfigs),
                                        IndexedListAccessor(topConfigs, 6),
                                        ConfigItemContent(key, data, effects)
                                )

                                // Added after the configs, so the settings item is always last and
                                // is present even when topConfigs is empty.
                                it.item(content = SettingsIconItem(key, onSettingsClick))
                        }

                        return Unit
                }
        }
        }
}
