/*
 * Runs one of several two-argument suspend bodies chosen by kind, with captured fixed when the
 * instance is built and input set for each call. invoke builds a fresh instance through create,
 * which copies captured and puts the first argument into input, then runs invokeSuspend on that
 * copy, so the instance invoke is called on keeps its own input. Kinds 1, 4 and 5 return what
 * invokeSuspend returns, kind 7 throws, and every other kind returns Unit. Kind 2 is the exception
 * to the input rule: its input comes from the constructor and is carried into each copy instead of
 * being taken from the call.
 */
package androidx.lifecycle

import com.google.android.gms.internal.ads.cu1
import com.google.android.gms.internal.ads.s21
import com.google.android.gms.internal.ads.t21
import com.google.android.gms.internal.ads.w21
import com.renvivo.camera.manual.compose.features.main.camera.CameraActionInvoker
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import viewmodel.CameraStateHolder
import java.util.Collections
import java.util.Objects

/**
 * Two-argument suspend lambda whose body is selected by [kind]: the kinds that R8 merged into
 * SuspendActionLambda besides the app's remote config save and purchase log (8 and 9, which stay
 * there), split out of it (out of the build): lifecycle's scope registration (0), ads (1),
 * DataStore's internals (4 to 7), and another version's camera state restore (2, 3, 10) over
 * classes the tree lacks (`viewmodel.CameraStateHolder`, `CameraViewModel.uiState`) and
 * `CameraActionInvoker`, whose kind 1 flips the premium flag without a purchase.
 */
class SuspendActionLambdaLibrary(
    @JvmField val captured: Any?,
    completion: fa.d_2?,
    @JvmField val kind: Int,
) : ha.i_2(2, completion), pa.n_2 {
    /**
     * The per-call argument: create stores its obj here for every kind except 2, and invokeSuspend
     * casts it to the type its kind expects.
     */
    @JvmField
    var input: Any? = null

    /**
     * Used by kind 2, which needs its input set when the instance is built rather than
     * taken from create's argument.
     */
    constructor(
        input: Any?,
        captured: Any?,
        completion: fa.d_2?,
        kind: Int,
    ) : this(captured, completion, kind) {
        this.input = input
    }

    /**
     * Returns a fresh instance of the same kind, except that any kind outside 0 to 7 yields a kind
     * 10 instance, which runs the final branch of invokeSuspend.
     */
    override fun create(
        obj: Any?,
        completion: fa.d_2,
    ): fa.d_2 =
        when (kind) {
            0 ->
                SuspendActionLambdaLibrary(
                    captured as LifecycleCoroutineScopeImpl,
                    completion,
                    0,
                ).also {
                    it.input = obj
                }

            1 ->
                SuspendActionLambdaLibrary(
                    captured as s21,
                    completion,
                    1,
                ).also {
                    it.input = obj
                }

            // Kind 2 ignores obj and carries this instance's input forward.
            2 ->
                SuspendActionLambdaLibrary(
                    this.input as com.google.android.gms.internal.consent_sdk.d_2,
                    captured as CameraUiState,
                    completion,
                    2,
                )

            3 ->
                SuspendActionLambdaLibrary(
                    captured as CameraViewModel,
                    completion,
                    3,
                ).also {
                    it.input = obj
                }

            4 ->
                SuspendActionLambdaLibrary(
                    captured as e1.h1_2,
                    completion,
                    4,
                ).also {
                    it.input = obj
                }

            5 ->
                SuspendActionLambdaLibrary(
                    captured as Set<*>,
                    completion,
                    5,
                ).also {
                    it.input = obj
                }

            6 ->
                SuspendActionLambdaLibrary(
                    captured as pa.k_2,
                    completion,
                    6,
                ).also {
                    it.input = obj
                }

            7 ->
                SuspendActionLambdaLibrary(
                    captured as k2.c_2,
                    completion,
                    7,
                ).also {
                    it.input = obj
                }

            else ->
                SuspendActionLambdaLibrary(
                    captured as CameraStateHolder,
                    completion,
                    10,
                ).also {
                    it.input = obj
                }
        }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // The continuation arrives as p2, and for the kinds that end in Unit the result of
        // invokeSuspend is dropped.
        return when (kind) {
            0 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambdaLibrary).invokeSuspend(Unit)
                Unit
            }

            1 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambdaLibrary).invokeSuspend(Unit)
            }

            2 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambdaLibrary).invokeSuspend(Unit)
                Unit
            }

            3 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambdaLibrary).invokeSuspend(Unit)
                Unit
            }

            4 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambdaLibrary).invokeSuspend(Unit)
            }

            5 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambdaLibrary).invokeSuspend(Unit)
            }

            6 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambdaLibrary).invokeSuspend(Unit)
                Unit
            }

            7 -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambdaLibrary).invokeSuspend(Unit)
                // Not reached, because kind 7's body in invokeSuspend throws first.
                throw NullPointerException()
            }

            else -> {
                (create(p1, p2 as fa.d_2) as SuspendActionLambdaLibrary).invokeSuspend(Unit)
                Unit
            }
        }
    }

    override fun invokeSuspend(it: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = this.input as id.w_2
                val obj: LifecycleCoroutineScopeImpl = this.captured as LifecycleCoroutineScopeImpl
                val lifecycle: n_2 = obj.x
                // The scope object is passed to lifecycle.a only when the lifecycle's state d
                // ranks at or after INITIALIZED in m_2's order; otherwise id.y.d is called with
                // the input scope's coroutine context and null.
                if ((lifecycle as u)
                        .d
                        .compareTo(
                            m_2.INITIALIZED,
                        ) >= 0
                ) {
                    lifecycle.a(obj)
                } else {
                    id.y.d(scope.coroutineContext, null)
                }
                return Unit
            }

            1 -> {
                // Takes a builder from the input message through r(), puts the captured object
                // into the builder's D() map under the string data.C() returns, and returns what
                // d() builds as a w21.
                val builder: cu1 = (this.input as w21).r() as t21
                Collections.unmodifiableMap((builder.y as w21).A())
                val data = this.captured as s21
                val queryId: String = data.C()
                builder.b()
                (builder.y as w21).D().put(queryId, data)
                return builder.d() as w21
            }

            2 -> {
                val holder = this.input as com.google.android.gms.internal.consent_sdk.d_2
                (holder.h as CameraActionInvoker).invoke()
                val uiState = holder.b as ld.a1_2
                val uiState2: CameraUiState = this.captured as CameraUiState
                // Loops until uiState.i accepts the pair of the value just read and the captured
                // state, rereading value on every round, and ends with Unit.
                while (true) {
                    val obj: Any? = uiState.value
                    if (uiState.i(obj, uiState2)) {
                        return Unit
                    }
                }
            }

            3 -> {
                // A null restored state leaves the view model untouched and skips
                // onUiStateRestored.
                val uiState2: CameraUiState? = this.input as CameraUiState?
                if (uiState2 == null) {
                    return Unit
                }
                val obj2: CameraViewModel = (this.captured as CameraViewModel)
                val xVar: ld.a1_2 = obj2.uiState
                xVar.k(null, uiState2)
                // onUiStateRestored is called only after k has been given the state.
                obj2.onUiStateRestored()
                return Unit
            }

            4 -> {
                val b0 = this.input as e1.h1_2
                // True only when the input is an e1.d_2 whose a is at most the captured one's. For
                // example, input a 3 against captured a 5 gives true, 5 against 3 gives false, and
                // an input of any other e1.h1_2 type gives false.
                return b0 is e1.d_2 && b0.a <= (this.captured as e1.d_2).a
            }

            5 -> {
                // These are the names of the keys present in the input's a() map.
                val keys = (this.input as i1.a_2).a().keys
                val names = keys.map { key -> (key as i1.d_2).a }
                val keysToMigrate = this.captured as Set<*>
                // The all-keys marker always migrates; otherwise migrate while a requested key is missing.
                if (keysToMigrate === h1.j_2.a) {
                    return true
                }
                // With present names {a}, a requested set {a, b} gives true because b is missing,
                // a requested {a} gives false, and an empty requested set gives false.
                return keysToMigrate.any { name -> !names.contains(name as String) }
            }

            6 -> {
                (this.captured as pa.k_2).invoke(this.input as i1.a_2)
                return Unit
            }

            7 -> {
                throw NullPointerException()
            }

            else -> {
                // A null state leaves the holder's state as it was.
                val uiState: CameraUiState? = this.input as CameraUiState?
                Objects.toString(uiState)
                if (uiState == null) {
                    return Unit
                }
                val xVar: ld.a1_2 = (this.captured as CameraStateHolder).uiState
                // k gets null as its first argument, as in kind 3.
                xVar.k(null, uiState)
                return Unit
            }
        }
    }
}
