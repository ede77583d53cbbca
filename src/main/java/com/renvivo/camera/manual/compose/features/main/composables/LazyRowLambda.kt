/*
 * Fills a LazyListScope with the rows chosen by variant. Variant 0 shows the camera controls,
 * variant 1 shows the options of the state's video mode, and any other variant shows the cache's
 * top configs followed by a settings icon. Each branch passes the same list to the item count, to
 * a DispatchLambda key builder, to an IndexedListAccessor given as the content type, and to a
 * per-index renderer, so keys and content line up by index.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.text.ItemKeyLambda
import app.compose.singletons.DispatchLambda

import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraSettingsCache
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

import java.util.ArrayList

class LazyRowLambda(private val source: Any,
                    private val callback: (Any?) -> Unit,
                    private val selectedIndex: Int,
                    private val extra: Any,
                    private val variant: Int
): Function1<Any, Any> {

        /**
         * Fixes variant 0 and reorders the arguments: the list becomes source, y becomes callback
         * and the string becomes extra.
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

                        // Every control whose id is "EV" is dropped before counting, keying and
                        // rendering. For example, [ISO, EV, WB] gives two items, with ISO at index
                        // 0 and WB at index 1.
                        val hiddenFields = list.filter { it.id != "EV" }

                        // Keys are the control id with the index appended, e.g. "ISO_2".
                        val content = IndexedItemContent(ArrayList(hiddenFields), s, selectedIndex, callback)
                        scope.items(
                                hiddenFields.size,
                                DispatchLambda(4, ItemKeyLambda(29), hiddenFields) as (Int) -> Any,
                                IndexedListAccessor(hiddenFields, 2)
                        ) { content(this, it) }

                        return Unit
                }

                1 -> {
                        val state = source as CameraUiState
                        val onOptionClick = extra as (Any?, Any?) -> Unit

                        val mode = state.getVideoMode
                        // When there is no video mode, the list is empty, so items gets a count of
                        // 0 and the row renders nothing.
                        val list = mode?.options ?: ArrayList()

                        p1 as LazyListScope

                        // Keys join the option's value, label and index, e.g. "5_ISO_2".
                        val content = IndexedItemContent(ArrayList(list), callback, selectedIndex, onOptionClick)
                        // Unlike variant 0, the renderer here gets the callback where the string
                        // would go and the click lambda from extra in the last position.
                        p1.items(
                                list.size,
                                DispatchLambda(3, ItemKeyLambda(27), list) as (Int) -> Any,
                                IndexedListAccessor(list, 1)
                        ) { content(this, it) }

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
                                // Keys are the config key with the index appended.
                                val content = ConfigItemContent(key, data, effects)
                                it.items(
                                        topConfigs.size,
                                        DispatchLambda(10, MultiSingletonLambda(4), topConfigs) as (Int) -> Any,
                                        IndexedListAccessor(topConfigs, 6)
                                ) { i -> content.Invoke(this, i) }

                                // A single extra item is appended after all configs, and tapping
                                // it calls the click lambda taken from extra.
                                it.item { SettingsIconItem(key) { onSettingsClick() }() }
                        }

                        return Unit
                }
        }
        }
}
