package com.renvivo.camera.manual.compose.features.main.composables

class IndexedListAccessor(private val items: List<Any?>, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // p must be a Number, and an index outside items throws.
        val idx = (p as Number).toInt()
        // Only reads the item; its value is not used
        items[idx]
        return null
    }
}
