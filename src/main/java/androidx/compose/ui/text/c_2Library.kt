package androidx.compose.ui.text

import androidx.compose.ui.graphics.Path

import functions.LazyListBuilder

/**
 * kind 0 that R8 merged into c_2 (the EV scale drawing, in the build), split out of it: forwards a
 * ParagraphInfo to MultiParagraph.b.
 */
class c_2Library : LazyListBuilder {
    @JvmField
    val kind: Int

    @JvmField
    val last: Int

    @JvmField
    val first: Int

    @JvmField
    val payload: Any

    constructor(path: Path, last: Int, first: Int) {
        kind = 0
        payload = path
        this.last = last
        this.first = first
    }

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            else -> {
                val path = payload as Path
                val info = o as ParagraphInfo
                MultiParagraph.b(path, last, first, info)
            }
        }
    }
}
