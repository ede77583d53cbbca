/*
 * Runs one of several callbacks picked by x, casting the captured y, B and C to what that branch
 * expects and p1 to the call's argument. Kinds 2, 5 and 7 fill lazy layouts: a staggered grid of
 * one camera setting's options, the settings list and the intro list. Kind 3 snaps a float to a
 * list of values, kind 4 completes and drains a channel, kind 6 registers a lifecycle observer,
 * and kind 8 applies a changed camera setting. Any other kind stores the folder tree Uri it is
 * given. Kind 0 returns what b returns, kind 6 returns a LifecycleObserverDisposable and every
 * other branch returns Unit.
 */
package androidx.compose.runtime.livedata

import android.content.Context
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.DocumentsContract

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.view.q_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.s

import com.google.android.gms.internal.ads.zk1
import com.renvivo.camera.manual.compose.features.main.composables.MultiSingletonLambda
import com.renvivo.camera.manual.compose.features.main.composables.OptionKeyFactory
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState

import app.camera.bridge.ComposeContent
import documents.DocumentQueries
import effects.LifecycleObserverDisposable
import effects.ResumeEffectScope
import flows.PolledValue
import flows.SnapshotFlowCollector
import app.intro.AppPermissionState
import app.intro.IntroComposables
import intro.IntroItemContent
import app.camera.lambdas.MiscLambda
import app.compose.lazyitems.AboutComposables
import app.compose.lazyitems.LazyItemFactory
import numeric.roundFloat
import queue.PyramidSet
import app.camera.settings.CameraPrefs
import app.compose.singletons.ConfigOptionItemContent
import app.compose.singletons.DispatchLambda
import app.compose.singletons.ListAccessLambda
import sliders.IndexLookup
import app.compose.slots.ComposeSlotLambda
import camera.viewmodel.CameraViewModel
import viewmodel.createStorageConfig

import kotlin.jvm.internal.f0_2

/**
 * The kinds that R8 merged into b_2 besides the discount offer's claim, split out of it: library
 * lambdas (0, 4, 6) and app lambdas over classes the tree lacks.
 * One-argument callback whose behaviour is picked by [x]; [y], [B] and [C] hold the captured values.
 */
@Suppress("UNCHECKED_CAST")
class b_2Library : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; values 0 and 2 to 8 have their own branch and any other value
     * falls through to the Uri branch.
     */
    @JvmField val x: Int
    /**
     * First captured value. Its type depends on x: the CameraConfig for 2, the value list for 3,
     * the ResumeEffectScope for 6, the CameraViewModel for 8 and the Context for the folder
     * branch.
     */
    @JvmField val y: Any?
    @JvmField val B: Any?
    @JvmField val C: Any?

    constructor(x: Int, y: Any?, B: Any?, C: Any?) {
        this.x = x
        this.y = y
        this.B = B
        this.C = C
    }

    /**
     * Builds kind 6 only. The lifecycle owner goes into B and the ResumeEffectScope into y, which
     * are the slots branch 6 reads them from, so swapping them breaks its casts.
     */
    constructor(lifecycleOwner: s, resumeEffectScope: ResumeEffectScope, onLifecycleResume: (Any?) -> Any?) {
        x = 6
        B = lifecycleOwner
        y = resumeEffectScope
        C = onLifecycleResume
    }

    override fun invoke(p1: Any?): Any? {
        return when (x) {
            // Passes the three captures and the DisposableEffectScope to b unchanged and returns
            // b's result as the effect's value.
            0 -> b(y as a0_2<Any?>, B as s, C as MutableState<Any?>, p1 as DisposableEffectScope)
            2 -> {
                val option = y as CameraConfig
                val popupDialog = B as (Any?) -> Any?
                val onTriggerPreviewEffect = C as (Any?, Any?) -> Any?
                val scope = p1 as LazyStaggeredGridScope
                // Options come from the captured config, so the grid shows the list as it was when
                // this lambda was built.
                val options: ArrayList<ConfigOption> = option.options
                val key = OptionKeyFactory(option, 0)
                // One item per option. The key and content-type lambdas get the same list. The
                // null span leaves each item at the grid's default span, and
                // ConfigOptionItemContent gets popupDialog and onTriggerPreviewEffect so each cell
                // can reach them.
                scope.items(
                    options.size,
                    DispatchLambda(9, key, options),
                    ListAccessLambda(3, options),
                    null,
                    composableLambdaInstance(
                        284833944, true,
                        ConfigOptionItemContent(options, option, popupDialog, onTriggerPreviewEffect, 1)
                    ) as @Composable LazyStaggeredGridItemScope.(Int) -> Unit
                )
                Unit
            }
            3 -> {
                val index = y as ArrayList<Float>
                val onValueChange = B as (Any?, Any?, Any?) -> Any?
                val onUserCommitted = C as MutableFloatState
                // The raw float is replaced by whatever index IndexLookup.nearestIndex returns for
                // it in the captured list. Everything after this line uses that index, not p1.
                val cleanedValue: Int = IndexLookup.nearestIndex(index, p1 as Float)
                // The float state holds the index, not the value at it. For example, index 2 is
                // stored as 2.0 even if the list entry there is 0.75.
                onUserCommitted.floatValue = cleanedValue.toFloat()
                // Arguments are the index, the list value at it, and that value times 24 passed
                // through roundFloat. For example, if index 1 is returned for the list [0.5, 1.0,
                // 2.0], the call is (1, 1.0, roundFloat(24.0)).
                onValueChange(cleanedValue, index[cleanedValue], roundFloat(index[cleanedValue] * 24.0f))
                Unit
            }
            4 -> {
                val onComplete = y as MiscLambda
                val toast_params = B as PyramidSet
                val placeToast = C as MultiSingletonLambda
                val error = p1 as Throwable?
                onComplete.invoke(error)
                val viewModelScope = toast_params.channel as SnapshotFlowCollector
                viewModelScope.close(false, error)
                // Hand every element still queued to placeToast
                while (true) {
                    // Draining stops at the first poll result that PolledValue.orNull maps to
                    // null. Every element before it is passed to placeToast together with the same
                    // error.
                    val element = PolledValue.orNull(viewModelScope.poll()) ?: return Unit
                    placeToast.invoke(element, error)
                }
            }
            5 -> {
                val action = y as () -> Any?
                val gradientState = B as SettingsUiState
                val context = C as Context
                val scope = p1 as LazyListScope
                // Items are added in a fixed order: the action row, the ComposeContent row built
                // from gradientState, the shared about item, then the ComposeSlotLambda row that
                // also gets the context.
                scope.item(
                    content = composableLambdaInstance(1934231254, true, LazyItemFactory(0, action))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(-801841793, true, ComposeContent(gradientState, 4))
                        as @Composable LazyItemScope.() -> Unit
                )
                // aboutItem is a single object from AboutComposables, reused rather than built on
                // each call.
                scope.item(content = AboutComposables.aboutItem)
                scope.item(
                    content = composableLambdaInstance(1101821885, true, ComposeSlotLambda(2, context, gradientState))
                        as @Composable LazyItemScope.() -> Unit
                )
                Unit
            }
            6 -> {
                val lifecycleOwner = B as s
                val resumeEffectScope = y as ResumeEffectScope
                val onLifecycleResume = C as (Any?) -> Any?
                p1 as DisposableEffectScope
                // The same f0_2 instance is handed to both the observer and the returned
                // disposable, so they share it.
                val observerRef = f0_2()
                val observer = q_2(resumeEffectScope, observerRef, onLifecycleResume, 1)
                // The observer is added when the effect is entered. The
                // LifecycleObserverDisposable built on the next line gets the owner, the observer
                // and the shared reference.
                lifecycleOwner.lifecycle.a(observer)
                LifecycleObserverDisposable(lifecycleOwner, observer, observerRef)
            }
            7 -> {
                val permissionState = y as AppPermissionState
                val onItemAction = B as (Any?) -> Any?
                val onRequestPermissions = C as () -> Any?
                val scope = p1 as LazyListScope
                // The intro list has fifteen items in a fixed order: five static items, permission
                // row 1, three static items, row 2, one static item, row 3, one static item, row
                // 0, then the LazyItemFactory row that calls onRequestPermissions.
                scope.item(content = IntroComposables.firstItem)
                scope.item(content = IntroComposables.secondItem)
                scope.item(content = IntroComposables.thirdItem)
                scope.item(content = IntroComposables.fourthItem)
                scope.item(content = IntroComposables.fifthItem)
                // Each IntroItemContent row gets the same onItemAction and permissionState; only
                // its first argument differs (1, 2, 3, then 0 further down).
                scope.item(
                    content = composableLambdaInstance(193727654, true, IntroItemContent(1, onItemAction, permissionState))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = IntroComposables.sixthItem)
                scope.item(content = IntroComposables.seventhItem)
                scope.item(content = IntroComposables.eighthItem)
                scope.item(
                    content = composableLambdaInstance(899040682, true, IntroItemContent(2, onItemAction, permissionState))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = IntroComposables.ninthItem)
                scope.item(
                    content = composableLambdaInstance(-1516797019, true, IntroItemContent(3, onItemAction, permissionState))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(content = IntroComposables.tenthItem)
                scope.item(
                    content = composableLambdaInstance(-1164140505, true, IntroItemContent(0, onItemAction, permissionState))
                        as @Composable LazyItemScope.() -> Unit
                )
                scope.item(
                    content = composableLambdaInstance(-987812248, true, LazyItemFactory(1, onRequestPermissions))
                        as @Composable LazyItemScope.() -> Unit
                )
                Unit
            }
            8 -> {
                val cameraViewModel = y as CameraViewModel
                val context = B as Context
                val safRecoveryTree = C as (Any?) -> Any?
                val config = p1 as CameraConfig
                config.toString()
                val key = config.key
                // The SAF toggle is applied to the view model before either follow-up, so the
                // toggle's new value is in place when safRecoveryTree or the reset runs.
                if (key == "preference_using_saf") {
                    val enabled: Boolean = config.enabled
                    cameraViewModel.applyConfig(context, config)
                    // Turning SAF on hands the config to safRecoveryTree. Turning it off clears
                    // the stored location and applies createStorageConfig with the folder name
                    // Manual2Cam in its place.
                    if (enabled) {
                        safRecoveryTree(config)
                    } else {
                        CameraPrefs.resetSaveLocation(context)
                        cameraViewModel.applyConfig(context, createStorageConfig(context, "Manual2Cam"))
                    }
                } else if (key == "preference_save_location") {
                    // A save-location change only calls safRecoveryTree while preference_using_saf
                    // is true (false when unset). Otherwise nothing happens, and this config is
                    // never passed to applyConfig.
                    if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("preference_using_saf", false)) {
                        safRecoveryTree(config)
                    }
                } else {
                    // Every other key is applied directly with no follow-up.
                    cameraViewModel.applyConfig(context, config)
                }
                Unit
            }
            else -> {
                val context = y as Context
                val viewModel = B as CameraViewModel
                val launcher = C as MutableState<CameraConfig>
                // A null Uri means no folder came back; it takes the same reset-and-disable path
                // as a SecurityException.
                val treeUri = p1 as Uri?
                if (treeUri != null) {
                    try {
                        // Flags 3 combine the read and write grant bits, so access to the tree is
                        // kept across restarts. Failure here throws SecurityException, which the
                        // catch below handles.
                        context.contentResolver.takePersistableUriPermission(treeUri, 3)
                        val uri: String = treeUri.toString()
                        val documentUri = DocumentsContract.buildDocumentUriUsingTree(
                            treeUri, DocumentsContract.getTreeDocumentId(treeUri)
                        )
                        // The zk1 check runs against this context and the tree's document Uri.
                        // When p0 returns false, the launcher's config is applied with enabled =
                        // false and no preference is written.
                        val zk = zk1(22, false)
                        zk.y = context
                        zk.B = documentUri
                        if (!zk.p0()) {
                            viewModel.applyConfig(context, launcher.value.copy(enabled = false))
                            return Unit
                        }
                        var displayName = ""
                        // The display name is looked up from the Uri parsed back from its own
                        // string. Any exception in the lookup is swallowed and leaves the name
                        // empty.
                        if (uri.isNotEmpty()) {
                            try {
                                val parsedUri: Uri = Uri.parse(uri)
                                val name = DocumentQueries.queryColumn(
                                    context,
                                    DocumentsContract.buildDocumentUriUsingTree(
                                        parsedUri, DocumentsContract.getTreeDocumentId(parsedUri)
                                    ),
                                    "_display_name"
                                )
                                if (name != null) {
                                    displayName = name
                                }
                            } catch (error: Exception) {
                            }
                        }
                        // Falls back to Manual2Cam when no name was found, so the folder-name
                        // preference is never stored empty.
                        if (displayName.isEmpty()) {
                            displayName = "Manual2Cam"
                        }
                        // The tree Uri, the folder name and the SAF flag are written in one apply,
                        // so they are committed together.
                        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                        editor.putString("preference_save_location_saf", uri)
                        editor.putString("preference_folder_name_saf", displayName)
                        editor.putBoolean("preference_using_saf", true)
                        editor.apply()
                        // The pending config is reapplied as stored only when it is the SAF toggle
                        // itself; a save-location config is not applied here.
                        if (launcher.value.key == "preference_using_saf") {
                            viewModel.applyConfig(context, launcher.value)
                        }
                        // The storage entry is rebuilt with the resolved folder name, e.g.
                        // Manual2Cam when the lookup found nothing.
                        viewModel.applyConfig(context, createStorageConfig(context, displayName))
                    } catch (exception: SecurityException) {
                        exception.message
                        CameraPrefs.resetSaveLocation(context)
                        viewModel.applyConfig(context, launcher.value.copy(enabled = false))
                    }
                } else {
                    CameraPrefs.resetSaveLocation(context)
                    viewModel.applyConfig(context, launcher.value.copy(enabled = false))
                }
                Unit
            }
        }
    }
}
