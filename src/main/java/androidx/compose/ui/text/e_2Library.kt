/*
 * Runs one fixed branch of a two-argument dispatch, chosen by the number given at construction.
 * Each numbered case casts the first argument to SaverScope and the second to one concrete text,
 * style or input type, then returns whatever the matching static helper returns. The object holds
 * no other state, so the same instance always takes the same branch.
 */
package androidx.compose.ui.text

import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit

import com.renvivo.camera.manual.compose.features.billing.`ComposableSingletons$BillingScreenKt`

import functions.BinaryCallback

/**
 * The cases that R8 merged into e_2 besides its lazy list keys, split out of it. caseIndex picks
 * the body. Cases 0-25 pass the SaverScope and value to text saver functions, any other emits
 * composable content. An argument of the wrong type throws on the cast.
 */
class e_2Library(@JvmField val caseIndex: Int) : BinaryCallback {

    /**
     * The helper's result goes back to the caller unchanged, and nothing here inspects or wraps
     * it.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        // caseIndex is not range-checked, so a negative number or anything above 25 falls to the
        // else branch instead of failing.
        return when (caseIndex) {
            // Neither cast is to a nullable type, so a null argument throws. The first argument is
            // cast before the second.
            0 -> SaversKt.l(o as SaverScope, o1 as AnnotatedString)
            1 -> SaversKt.p(o as SaverScope, o1 as TextDecoration)
            2 -> SaversKt.Q(o as SaverScope, o1 as TextGeometricTransform)
            3 -> SaversKt.J(o as SaverScope, o1 as TextIndent)
            4 -> SaversKt.g(o as SaverScope, o1 as FontWeight)
            5 -> SaversKt.A(o as SaverScope, o1 as LinkAnnotation.Url)
            6 -> SaversKt.B(o as SaverScope, o1 as BaselineShift)
            // A cast to List<*> checks only that the value is a List, not what its elements are.
            7 -> SaversKt.c(o as SaverScope, o1 as List<*>)
            8 -> SaversKt.E(o as SaverScope, o1 as TextRange)
            9 -> SaversKt.k(o as SaverScope, o1 as Shadow)
            10 -> SaversKt.b(o as SaverScope, o1 as TextUnit)
            11 -> SaversKt.j(o as SaverScope, o1 as Offset)
            12 -> SaversKt.O(o as SaverScope, o1 as LocaleList)
            13 -> SaversKt.a(o as SaverScope, o1 as Locale)
            14 -> SaversKt.w(o as SaverScope, o1 as LineHeightStyle)
            // As with the list case, Range<*> checks only the Range class, not the type of its
            // item.
            15 -> SaversKt.u(o as SaverScope, o1 as AnnotatedString.Range<*>)
            16 -> SaversKt.P(o as SaverScope, o1 as LinkAnnotation.Clickable)
            17 -> SaversKt.D(o as SaverScope, o1 as VerbatimTtsAnnotation)
            18 -> SaversKt.e(o as SaverScope, o1 as UrlAnnotation)
            19 -> SaversKt.n(o as SaverScope, o1 as ParagraphStyle)
            20 -> SaversKt.G(o as SaverScope, o1 as SpanStyle)
            21 -> SaversKt.L(o as SaverScope, o1 as TextLinkStyles)
            // Cases 22 to 25 call helpers outside SaversKt but take the same scope-and-value pair.
            22 -> Savers_androidKt.d(o as SaverScope, o1 as PlatformParagraphStyle)
            23 -> Savers_androidKt.b(o as SaverScope, o1 as LineBreak)
            24 -> Savers_androidKt.f(o as SaverScope, o1 as TextMotion)
            25 -> TextFieldValue.a(o as SaverScope, o1 as TextFieldValue)
            else -> `ComposableSingletons$BillingScreenKt`.closeIconContent(o as Composer, o1 as Int)
        }
    }
}
