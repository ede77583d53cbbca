package com.renvivo.camera.manual

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the app as a user would, in Robolectric: starts the launcher activity, follows the
 * activities it starts, reads the screen's texts and content descriptions, taps, drags, types,
 * presses back, and answers permission requests.
 */
class AppScreen {
    private var controller: ActivityController<out Activity>? = null
    val activity: Activity get() = controller!!.get()
    /** Intents for other apps, as they were sent. */
    val outsideIntents = mutableListOf<Intent>()

    fun start(): AppScreen {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        return this
    }

    /** Starts the app's activity that [intent] names, as another app or a shortcut would. */
    fun start(intent: Intent): AppScreen {
        open(intent)
        return this
    }

    /**
     * Shows [content] alone in a plain activity, for composables no screen of the app shows yet.

     * Endless animations (a pulse, a popup's position polling) would never let the looper go idle:
     * as in Compose's own test rule, they are held, here and in the activities the app starts.
     */
    fun show(content: @Composable () -> Unit): AppScreen {
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        holdingAnimations { (activity as ComponentActivity).setContent(content = content) }
        idle()
        return this
    }

    private object HeldAnimations : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    /** The windows made in [block] compose with endless animations held. */
    @OptIn(InternalComposeUiApi::class)
    private fun <R> holdingAnimations(block: () -> R): R =
        WindowRecomposerPolicy.withFactory({ it.createLifecycleAwareWindowRecomposer(HeldAnimations) }, block)

    private fun open(intent: Intent) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controller = holdingAnimations { Robolectric.buildActivity(cls, intent).setup() }
        idle()
    }

    /** When the main looper last ran. */
    private var lastIdle = System.nanoTime()

    /**
     * Runs what is due on the main thread. Its clock first moves on by the real time passed since
     * it last ran, so the app's timed work (a delay, a countdown) runs as the waits pass.
     */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(System.nanoTime() - lastIdle))
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idle()
            follow()
        }
        lastIdle = System.nanoTime()
    }

    /** Opens the app's own activity that the current one started; records any other intent. */
    private fun follow() {
        val app = shadowOf(activity.application)
        while (true) {
            val next = app.nextStartedActivity ?: shadowOf(activity).nextStartedActivity ?: return
            val component = next.component
            if (component != null && component.packageName == activity.packageName) {
                // Android clears a standard activity that is started again with CLEAR_TOP.
                val cleared = component.className == activity.javaClass.name && next.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
                if (activity.isFinishing || cleared) controller!!.pause().stop().destroy()
                open(next)
                return
            }
            if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") continue
            outsideIntents += next
            println("INTENT for another app: $next")
        }
    }

    private fun roots(): List<SemanticsNode> {
        fun owner(c: android.content.Context?): android.content.Context? = if (c is android.content.ContextWrapper && c !is Activity) owner(c.baseContext) else c
        val views = mutableListOf<View>()
        // The current activity's screens (its dialogs too); those of the activities under it are hidden.
        fun walk(v: View) {
            if (v is ViewRootForTest && owner(v.context) == activity) views += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        windows.filterIsInstance<View>().filter { it.isAttachedToWindow }.forEach(::walk)
        return views.map { (it as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
    }

    /** Every node of [roots], window by window. */
    private fun all(roots: List<SemanticsNode> = roots()): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out += n
            n.children.forEach(::walk)
        }
        roots.forEach(::walk)
        return out
    }

    private fun labels(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map(AnnotatedString::text).orEmpty() +
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text))

    /** Every text and content description on the screen, top to bottom; a switch shows as [on] or [off]. */
    fun texts(): List<String> = all().flatMap { n ->
        labels(n) + listOfNotNull(n.config.getOrNull(SemanticsProperties.ToggleableState)?.let { "[${it.name.lowercase()}]" })
    }

    /** The texts of what shows itself selected or on (a picked option, a tile turned on). */
    fun selected(): List<String> = all().filter { n ->
        n.config.getOrNull(SemanticsProperties.Selected) == true || n.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On
    }.flatMap { n -> labels(n).ifEmpty { n.children.flatMap(::labels) } }.distinct()

    /** A tap reaches the topmost window first (an open dialog before the screen under it). */
    private fun match(label: String): SemanticsNode? = all(roots().reversed()).let { nodes ->
        nodes.firstOrNull { n -> labels(n).any { it.equals(label, ignoreCase = true) } }
            ?: nodes.firstOrNull { n -> labels(n).any { it.contains(label, ignoreCase = true) } }
    }

    /** Lets the app's background work run, 100 ms at a time for up to [tries] times, until [done]. */
    fun waitUntil(tries: Int = 50, done: () -> Boolean) {
        repeat(tries) { if (done()) return; Thread.sleep(100); idle() }
    }

    /** The node showing [label]; one not there yet is waited for up to 5 s (the camera's state loads on a background thread). */
    fun find(label: String): SemanticsNode {
        var dy = 0.5f
        var waits = 0
        while (waits < 50) {
            match(label)?.let { return it }
            // Off the screen: the lists are scrolled down to their end, then up to their top.
            if (scroll(dy * activity.window.decorView.height)) continue
            if (dy > 0) { dy = -dy; continue }
            waits++; Thread.sleep(100); idle(); draw()
        }
        return match(label) ?: error("No node shows \"$label\" on ${activity.javaClass.simpleName}: ${texts()}")
    }

    /** Scrolls the topmost window's lists by [dy] pixels; false when none moved. */
    private fun scroll(dy: Float): Boolean {
        val lists = all(roots().takeLast(1)).mapNotNull { it.config.getOrNull(SemanticsActions.ScrollByOffset) }
        val moved = lists.map { runBlocking(Frames) { it(Offset(0f, dy)) }.y != 0f }.any { it }
        idle()
        return moved
    }

    /** Frames 16 ms apart for a list's scroll animation. */
    private object Frames : MonotonicFrameClock {
        private var frame = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(16_000_000L * ++frame)
    }

    private fun clickable(n: SemanticsNode): SemanticsNode {
        var node: SemanticsNode? = n
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node ?: n
    }

    fun tap(label: String) {
        val node = clickable(find(label))
        val click = node.config.getOrNull(SemanticsActions.OnClick)?.action
        if (click != null) click() else drag(label, 0f, 0f)
        idle()
    }

    /** Long-presses the node showing [label] (or the nearest one around it that takes a long press). */
    fun longPress(label: String) {
        var node: SemanticsNode? = find(label)
        while (node != null && node.config.getOrNull(SemanticsActions.OnLongClick) == null) node = node.parent
        (node ?: error("\"$label\" takes no long press")).config[SemanticsActions.OnLongClick].action!!()
        idle()
    }

    /** Drags from the centre of the node showing [label], moved by (fromX, fromY): a dial draws its scale and has no label of its own. */
    fun drag(label: String, dx: Float, dy: Float, fromX: Float = 0f, fromY: Float = 0f) {
        val b = find(label).boundsInWindow
        val x = b.center.x + fromX
        val y = b.center.y + fromY
        val t = SystemClock.uptimeMillis()
        val root = activity.window.decorView
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        for (i in 1..10) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        idle()
    }

    fun type(label: String, text: String) {
        val set = find(label).config.getOrNull(SemanticsActions.SetText)?.action ?: error("\"$label\" takes no text")
        set(AnnotatedString(text))
        idle()
    }

    /** Ends the running activity, as leaving the app does, and starts the launcher again; the app's files and settings stay. */
    fun restart(): AppScreen {
        activity.finish()
        controller!!.pause().stop().destroy()
        return start()
    }

    fun back() {
        activity.onBackPressed()
        idle()
    }

    /** Answers the last permission request: grants or denies each permission it named. */
    fun answerPermissions(grant: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission ?: error("No permission was asked for")
        if (grant) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        else shadowOf(activity.application).denyPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { result })
        controller!!.pause().resume()
        idle()
    }

    /** Draws the screen (drawing also lays out what changed). */
    private fun draw(): Bitmap {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        return bitmap
    }

    /** Draws the screen into a PNG. */
    fun screenshot(file: File) {
        val bitmap = draw()
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
