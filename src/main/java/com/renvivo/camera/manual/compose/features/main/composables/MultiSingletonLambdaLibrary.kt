/*
 * Runs one of several two-argument operations, chosen by the variant fixed at construction: folds
 * over coroutine context elements, a context plus, an equality check, a cancel with a cause, and
 * small composable pieces of the permission dialog. The fold variants take the running accumulator
 * in p1 and one element in p2 and return the new accumulator, which is the shape
 * CoroutineContext.fold expects. The composable variants build a lambda and call it at once with
 * the Composer in p1 and the change flags in p2, so they emit into the current composition instead
 * of returning content.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.s2olstice.auraraw.camera.R
import e1.o0_2
import fa.c_2
import id.q_2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import nd.w_2
import java.util.concurrent.CancellationException

/**
 * The variants that R8 merged into MultiSingletonLambda besides its grid keys, split out of it:
 * coroutine context folds and a DataStore update's cancel, and dialog content singletons, each a
 * composable lambda called with the composer and flags that p1 and p2 carry.
 * Dispatches on variant; each branch casts p1 and p2 to its own types, so mismatched arguments
 * throw ClassCastException. Variants outside 5..20 draw the labelled close icon.
 */
class MultiSingletonLambdaLibrary(private val variant: Int): Function2<Any?, Any?, Any?> {

    /**
     * Only the variant picks the branch. p1 and p2 are cast inside each branch, so one instance
     * must always be called with the same pair of argument types.
     */
    override fun invoke(p1: Any?, p2: Any?) : Any? {
        when (variant) {
            5 -> {
                val msg = p1 as o0_2
                // A null cause is replaced below by a CancellationException with a fixed message,
                // so the call always gets a non-null throwable. The branch then returns Unit.
                val cause = p2 as Throwable?
                msg.b.I(q_2(false, cause ?: CancellationException("DataStore scope was cancelled before updateData could complete")))
                return Unit
            }

            6 -> {
                // Joins element texts with ", ". From an empty accumulator, elements A and then B
                // give "A" and then "A, B". Each element's text comes from its toString.
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }

            7 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element
                // Removing the element's key first means an element whose key is already present
                // replaces the old one instead of appearing twice.
                val minus = acc.minusKey(element.key)
                // If nothing else remains, the element alone is the result.
                if (minus !== EmptyCoroutineContext) {
                    val interceptor = minus[ContinuationInterceptor]
                    // With no interceptor left, the element and the remainder go to c_2 in that
                    // order.
                    if (interceptor == null) {
                        result = c_2(element, minus)
                        return result
                    }
                    else {
                        // Example: acc holds a Job and an interceptor D, and the element is N.
                        // Then minus holds both, interceptor is D and left is the Job, so the
                        // result is c_2(D, c_2(N, Job)). If acc held only D, left is empty and the
                        // result is c_2(D, N). Either way the interceptor is the first argument of
                        // the outer call.
                        val left = minus.minusKey(ContinuationInterceptor)
                        result =
                            if (left === EmptyCoroutineContext) c_2(interceptor, result)
                        else c_2(interceptor, c_2(element, left))
                        return result
                    }
                }
                return result
            }

            8 -> {
                // The accumulator passes through unchanged. p2 is still cast, so a non-Element
                // throws ClassCastException.
                val result = p1 as Boolean
                val element = p2 as CoroutineContext.Element
                return result
            }

            // CoroutineContext.plus: an element whose key is already present replaces the earlier
            // one.
            9 -> {
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }

            10 -> {
                return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }

            // Kotlin == on Any?: two nulls are equal; otherwise p1's equals decides.
            11 -> {
                return p1 == p2
            }

            // The dialog title in white, 18 sp semibold, with widened letter spacing.
            12 -> {
                val content: @Composable () -> Unit = {
                    Text(
                        text = stringResource(R.string.perm_dialog_title),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.2.sp
                    )
                }

                // Invoked right away with the composer and the flags, so the text is emitted here
                // and the branch returns Unit.
                @Suppress("UNCHECKED_CAST")
                return (content as Function2<Composer, Int, Unit>).invoke(p1 as Composer, p2 as Int)
            }

            // A 36 by 4 dp pill in 20 percent white, 8 dp below the top. RoundedCornerShape(50)
            // rounds each end by half its height.
            13 -> {
                val content: @Composable () -> Unit = {
                    Box(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .width(36.dp)
                            .height(4.dp)
                            .clip(RoundedCornerShape(50))
                            .background(Color.White.copy(alpha = 0.2f))
                    )
                }
                @Suppress("UNCHECKED_CAST")
                return (content as Function2<Composer, Int, Unit>).invoke(p1 as Composer, p2 as Int)
            }

            // Counting fold: each element adds one, so folding a three-element context from 0
            // yields 3.
            14 -> {
                val count = p1 as Int
                p2 as CoroutineContext.Element
                return count + 1
            }


            // Counts thread context elements; other elements leave the accumulator as it is. Trace
            // from 0: the first such element is returned itself. The second finds a non-Int, which
            // counts as 1, and returns 2. A third returns 3.
            15 -> {
                val countOrElement = p1
                return when (val element = p2 as CoroutineContext.Element) {
                    is ThreadContextElement<*> -> {
                        // A non-Int accumulator counts as 1
                        val n = countOrElement as? Int ?: 1
                        // Zero means none has been seen yet, so the element itself is returned
                        // rather than a count.
                        if (n == 0) {
                            element
                        } else {
                            Integer.valueOf(n + 1)
                        }
                    }
                    else -> {
                        countOrElement
                    }
                }
            }

            // Keeps the first ThreadContextElement it meets: once the accumulator is non-null it
            // is returned as is. Folding from null over a context with none returns null.
            16 -> {
                var countOrElement = p1 as ThreadContextElement<Any?>?
                val element = p2 as CoroutineContext.Element
                if (countOrElement == null) {
                    if (element is ThreadContextElement<*>) countOrElement = element as ThreadContextElement<Any?>? else countOrElement = null
                }
                return countOrElement
            }

            17 -> {
                val acc = p1 as w_2
                val element = p2 as CoroutineContext.Element
                // Only thread context elements touch the accumulator; all others pass it back
                // unchanged.
                if (element is ThreadContextElement<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val ctx = element as ThreadContextElement<Any?>
                    // updateThreadContext is called with acc.a, and the value it returns is kept.
                    val oldValue = ctx.updateThreadContext(acc.a)
                    acc.b[acc.d] = oldValue
                    // acc.b and acc.c are written at the same index because the postfix ++ bumps
                    // acc.d only after this slot is used. The next element therefore lands in the
                    // next slot of both.
                    acc.c[acc.d++] = ctx
                }
                return acc
            }

            // A close icon with a null content description, so accessibility services skip it. The
            // else branch draws the same icon labelled "Close".
            18 -> {
                val content: @Composable () -> Unit = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = Color(0xFFEDE6D6)
                    )
                }

                @Suppress("UNCHECKED_CAST")
                return (content as Function2<Composer, Int, Unit>).invoke(p1 as Composer, p2 as Int)
            }

            // The dialog title again, with the same text and style as variant 12.
            19 -> {
                val content: @Composable () -> Unit = {
                    Text(
                        text = stringResource(R.string.perm_dialog_title),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.2.sp
                    )
                }

                @Suppress("UNCHECKED_CAST")
                return (content as Function2<Composer, Int, Unit>).invoke(p1 as Composer, p2 as Int)
            }

            // The dialog message at 14 sp with a 20 sp line height, in a muted colour.
            20 -> {
                val content: @Composable () -> Unit = {
                    Text(
                        text = stringResource(R.string.perm_dialog_message),
                        color = Color(0xFFBEB8AD),
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }

                @Suppress("UNCHECKED_CAST")
                return (content as Function2<Composer, Int, Unit>).invoke(p1 as Composer, p2 as Int)
            }

            else -> {
                // Reached by every variant not listed above, including negative ones.
                val content: @Composable () -> Unit = {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close",
                        tint = Color(0xFFEDE6D6)
                    )
                }

                @Suppress("UNCHECKED_CAST")
                return (content as Function2<Composer, Int, Unit>).invoke(p1 as Composer, p2 as Int)
            }
        }
    }

}
