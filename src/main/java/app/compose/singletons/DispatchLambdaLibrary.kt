/*
 * Maps one invoke(p1) call to one of several unrelated routines, chosen by the kind fixed at
 * construction. Each branch casts p1, captured and state to the types it expects, so a kind given
 * the wrong objects fails with ClassCastException. Kind 1 edits a navigation options builder, 14
 * completes a future from a job's final state, 15 to 18 resolve a name or request to a descriptor,
 * 19 reads an indexed table, and the default branch answers a yes-or-no question about an
 * annotated element. The class holds only its three immutable constructor values, so any state
 * that changes lives in the objects passed in.
 */
package app.compose.singletons

import a6.t1_2
import c2.f0_2
import c2.h0_2
import com.google.android.gms.internal.ads.ky0
import com.google.android.gms.internal.ads.nh0
import com.google.android.gms.internal.measurement.b4
import com.google.android.gms.internal.measurement.e4_2
import com.google.android.gms.internal.play_billing.f2_2
import hb.l0_2
import id.h1_2
import id.v0_2
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException

/**
 * The library kinds that R8 merged into DispatchLambda, split out of it: navigation's popUpTo
 * options (1), navigation-compose's entry observers (12, 13), a ListenableFuture completer (14) and
 * kotlin-reflect's class and annotation lookups (15 on); nothing in the app uses them.
 */
class DispatchLambdaLibrary(
    private val kind: Int,
    private val captured: Any?,
    private val state: Any?,
) : (Any?) -> Any? {
    /**
     * The last expression of each branch is the result: Unit for kinds 1 and 14, whatever the
     * final call returns for 12, 13 and 15, a possibly null eb.e_2 for 16 to 18, a vb.d_2 for 19
     * and a Boolean for the default branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 -> {
                val builder = p1 as h0_2
                val controller = state as c2.s
                val options: f0_2 = builder.a
                // The a and b values of builder.a are zeroed on every call, before any check, so
                // they stay zero even when the walk below returns early.
                options.a = 0
                options.b = 0
                // captured may be null; a null destination, or one that is not a c2.a0_2, skips
                // the walk and leaves the builder with only the zeroed options.
                val destination = captured as c2.y?
                if (destination is c2.a0_2) {
                    for (dest in ed.m_2.T(destination, c2.b_2.E)) {
                        // The current entry is read again for each element; with no entry the
                        // right side of the comparison is null, so no element of the chain
                        // matches.
                        val currentEntry = controller.g.m() as c2.h_2?
                        // Leave the builder as it is once the chain reaches the current entry's destination
                        if (dest == currentEntry?.y?.y_2) {
                            return Unit
                        }
                    }
                    // Reaching this point means no element of the chain matched; without a graph
                    // set on the controller this throws IllegalStateException.
                    val graph = controller.c
                        ?: throw IllegalStateException("You must call setGraph() before calling getGraph()")
                    // builder.c takes the E value of the element that ed.m_2.V picks from the
                    // chain built from graph.l(graph.I, true) with c2.b_2.F, and d is set to true
                    // with it.
                    builder.c = (ed.m_2.V(ed.m_2.T(graph.l(graph.I, true), c2.b_2.F)) as c2.y).E
                    builder.d = true
                }
                return Unit
            }
            12 -> {
                // Passes a leading 0 with the observer and the entry to d2.g_2 and returns
                // whatever that call returns.
                val observer = captured as d2.l
                val entry = state as c2.h_2
                d2.g_2(0, observer, entry)
            }
            13 -> {
                val list = state as List<*>
                val entry = captured as c2.h_2
                // The r_2 of kind 2 over the state list and the entry goes to entry.G.a before
                // d2.g_2 is called, so it is handed over before the result is built.
                val observer = androidx.core.view.r_2(2, list, entry)
                entry.G.a(observer)
                d2.g_2(entry, observer)
            }
            14 -> {
                // p1 is null when the job ended normally and a Throwable otherwise.
                val error = p1 as Throwable?
                val completer = captured as d0.h_2
                if (error != null) {
                    // A cancellation sets completer.d and cancels future b with interruption; a, b
                    // and c are cleared only when that cancel returns true, and otherwise left in
                    // place.
                    if (error is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.y.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        // Any other failure is handed on as it is through completer.b.
                        completer.b(error)
                    }
                } else {
                    // On success the job's state is read straight through h1_2.x; a v0_2 state
                    // throws because the job is still running, and an id.q_2 state rethrows its
                    // stored cause a instead of completing.
                    val job = state as id.b0_2
                    val jobState = h1_2.x.get(job)
                    if (jobState is v0_2) {
                        throw IllegalStateException("This job has not completed yet")
                    }
                    if (jobState is id.q_2) {
                        throw jobState.a
                    }
                    // Any other state is unwrapped by id.y.B and passed to completer.a as the
                    // value.
                    completer.a(id.y.B(jobState))
                }
                Unit
            }
            15 -> {
                // A name equal to the captured property's name goes to f2_2.A(property); any other
                // name is answered by ca.u.D0 on the v and w lookups of the outer scope for that
                // name.
                val accessorName = p1 as dc.f_2
                val outer = state as rb.p_2
                val property: hb.m_2 = captured as l0_2

                if (property.name == accessorName) {
                    f2_2.A(property)
                } else {
                    ca.u.D0(rb.p_2.v(outer, accessorName), rb.p_2.w(outer, accessorName))
                }
            }
            // Tries three sources in order: names in the r set load a class through the class
            // loader, names in the s set take the one generated class, and names keyed in the t
            // map build a new descriptor; a name in none of them, or a lookup that finds nothing,
            // gives null.
            16 -> {
                val name = p1 as dc.f_2
                val context = state as androidx.lifecycle.v0_2
                val scope = captured as rb.p_2
                val classNames = scope.r
                val owner = scope.n
                var result: eb.e_2? = null

                if ((classNames.invoke() as Set<*>).contains(name)) {
                    val finder = (context.y as qb.a_2).b
                    // The !! throws NullPointerException when kc.d_2.f gives no id for the owner.
                    val ownerId = kc.d_2.f(owner)!!
                    val classId = ownerId.d(name)
                    val packageName = classId.g()
                    // Dots in the relative name become '$', so a relative name A.B is loaded as
                    // A$B.
                    val relativeName = fd.u.M(classId.h().b(), '.', '$')
                    // When packageName.d() is true the relative name is used alone; otherwise with
                    // a package p it becomes p.A$B.
                    val fqName = if (!packageName.d()) packageName.b() + "." + relativeName else relativeName
                    val foundClass = b4.B(finder.y as ClassLoader, fqName)
                    val javaClass = if (foundClass != null) kb.o_2(foundClass) else null
                    if (javaClass != null) {
                        result = rb.j_2(context, owner, javaClass, null)
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val generatedClasses = f2_2.k()
                    val list = f2_2.h(generatedClasses)
                    val size = list.size
                    // No generated class leaves the result null, exactly one is returned, and two
                    // or more throw.
                    if (size != 0) {
                        if (size != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $list")
                        }
                        result = ca.u.H0(list) as eb.e_2
                    }
                } else {
                    val javaClass = (scope.t.invoke() as Map<*, *>)[name] as kb.u?
                    if (javaClass != null) {
                        val components = context.y as qb.a_2
                        val storage = components.a
                        val computation = rb.o_2(scope, 2)
                        val lockBasedStorage = storage as tc.l
                        // The computation is wrapped in tc.i_2 over the scope's storage, and the
                        // wrapper, not a computed value, is what hb.r_2.L receives.
                        val lazyValue = tc.i_2(lockBasedStorage, computation)
                        result = hb.r_2.L(
                            components.a, scope.n, name, lazyValue,
                            ra.a_2.x(context, javaClass), components.j.b(javaClass)
                        )
                    }
                }
                result
            }
            // A binary class is looked up first, through the class loader when the request names a
            // Java class or by class id otherwise, and a descriptor is built from its data; only
            // the u outcome falls back to loading a Java class directly.
            17 -> {
                val request = p1 as rb.s
                val context = state as androidx.lifecycle.v0_2
                val components = context.y as qb.a_2
                val packageScope = captured as rb.w_2
                val outerContext = packageScope.b
                val packageFragment = packageScope.o
                val classId = dc.b_2(packageFragment.D, request.a)
                var javaClass = request.b
                var result: eb.e_2? = null

                val binaryClass: a5.m_2?
                if (javaClass != null) {
                    val finder = components.c
                    val foundClass = b4.B(finder.y_2 as ClassLoader, javaClass.c().b())
                    binaryClass = if (foundClass != null) {
                        val kotlinClass = e4_2.k(foundClass)
                        if (kotlinClass != null) a5.m_2(kotlinClass, 27) else null
                    } else {
                        null
                    }
                } else {
                    binaryClass = components.c.h(classId, cc.f_2.g)
                }
                val kotlinClass = binaryClass?.y as jb.b_2?
                val binaryClassId = if (kotlinClass != null) kb.d_2.a(kotlinClass.a) else null

                // By operator precedence this reads no id, or (package d() and not c); any other
                // binary id skips resolution and the result stays null.
                if (binaryClassId == null || binaryClassId.b.e().d() && !binaryClassId.c) {
                    val resolution: t1_2
                    if (kotlinClass != null) {
                        // A binary class whose b.c is not xb.a_2.CLASS gives rb.v_2.d, which ends
                        // the branch with null.
                        if (kotlinClass.b.c as xb.a_2 != xb.a_2.CLASS) {
                            resolution = rb.v_2.d
                        } else {
                            val resolver = (outerContext.y as qb.a_2).d
                            val classData = resolver.f(kotlinClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                (resolver.c().t as qc.g_2).a(kb.d_2.a(kotlinClass.a), classData)
                            }
                            // Missing class data, or a null descriptor, gives rb.u.d, the same
                            // outcome as finding no binary class.
                            resolution = if (descriptor != null) rb.t_2(descriptor) else rb.u.d
                        }
                    } else {
                        resolution = rb.u.d
                    }

                    // t_2 carries the descriptor, v_2 ends with null, u falls back to loading a
                    // Java class, and any other subtype throws.
                    if (resolution is rb.t_2) {
                        result = resolution.d
                    } else if (resolution !is rb.v_2) {
                        if (resolution !is rb.u) {
                            throw androidx.fragment.app.y(0, 0)
                        }
                        if (javaClass == null) {
                            val finder = components.b
                            val packageFqName = classId.g()
                            val relativeName = fd.u.M(classId.h().b(), '.', '$')
                            val fqName = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                            val foundClass = b4.B(finder.y as ClassLoader, fqName)
                            javaClass = if (foundClass != null) kb.o_2(foundClass) else null
                        }
                        val foundPackage = javaClass?.c()
                        // The Java class is kept only when its package is non-null, not d(), and
                        // its e() equals the fragment's D, so a class found under another package
                        // is dropped.
                        if (foundPackage != null && !foundPackage.d() && foundPackage.e().equals(packageFragment.D)) {
                            result = rb.j_2(context, packageFragment, javaClass, null)
                        }
                    }
                }
                result
            }
            18 -> {
                val name = p1 as dc.f_2
                val enumEntries = captured as n3.g_2
                val entry = (enumEntries.y as LinkedHashMap<*, *>)[name] as yb.s?
                var result: eb.e_2? = null

                // A name missing from the captured entry map gives null; a known name builds its
                // descriptor from the owner's storage, the captured C value and an sc.a_2 over
                // c2.k_2(13, owner, entry).
                if (entry != null) {
                    val owner = state as sc.h_2
                    val ownerContext = owner.K
                    result = hb.r_2.L(
                        (ownerContext.a as nh0).a as tc.l, owner, name, enumEntries.C as tc.i_2,
                        sc.a_2((ownerContext.a as nh0).a as tc.l, c2.k_2(13, owner, entry)), eb.l0_2.u_2
                    )
                }
                result
            }
            19 -> {
                // An override stored at the index wins; otherwise the default is used, so with
                // three defaults index 2 gives defaults[2] and index 3 or -1 gives vb.d_2.e.
                val index = (p1 as Number).toInt()
                val overrides = captured as vb.n_2?
                if (overrides != null) {
                    val foundValue = overrides.a.get(index) as vb.d_2?
                    if (foundValue != null) {
                        return foundValue
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val defaults = state as Array<vb.d_2>
                // Out-of-range indices fall back to the default entry
                if (index >= 0 && index <= defaults.size - 1) defaults[index] else vb.d_2.e
            }
            else -> {
                // Gives true at once for an rb.f_2 element with g set, or when owner.f is
                // TYPE_PARAMETER_BOUNDS. Otherwise it gives true only when the type's descriptor
                // passes bb.i_2.r and the element carries the bb.n_2.t annotation whose targets
                // include "TYPE". Every other path gives false.
                val owner = captured as ky0
                val ownerContext = owner.e as androidx.lifecycle.v0_2
                val type = (state as vb.a_2).a
                val annotated = p1 as fb.b_2

                if (annotated is rb.f_2) {
                    if (annotated.g || owner.f as nb.a_2 == nb.a_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                if (type != null) {
                    val kotlinType = type as uc.w_2
                    val descriptor = kotlinType.O().a()
                    if (descriptor != null && bb.i_2.r(descriptor) != null) {
                        val annotation = nb.c_2.c(annotated, bb.n_2.t)
                        if (annotation != null) {
                            val targets = nb.c_2.a(annotation, false)
                            for (target in targets) {
                                if (target as String == "TYPE") {
                                    return true
                                }
                            }
                        }
                    }
                }
                false
            }
        }
    }
}
