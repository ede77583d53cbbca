package utils

/** List helpers of the zoom dial. */
object CollectionUtils2 {
    /**
     * Where value sits in an ascending list, as a fractional index: in [1, 2, 4], 3 is at 1.5.
     * Values outside the list are pinned to its ends; an empty list gives 0.
     */
    @JvmStatic
    fun positionOf(values: List<Float>, value: Float): Float {
        if (values.isEmpty() || value <= values.first()) return 0f
        if (value >= values.last()) return values.lastIndex.toFloat()
        val upper = values.indexOfFirst { it >= value }
        val low = values[upper - 1]
        val high = values[upper]
        return upper - 1 + if (high == low) 0f else (value - low) / (high - low)
    }
}
