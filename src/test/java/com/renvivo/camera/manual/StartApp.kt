package com.renvivo.camera.manual

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.renvivo.camera.manual.compose.features.home.SettingsActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The README's start command: starts the app from its launcher in Robolectric (or, with -Droute,
 * its settings activity at that route: settings, billing or about) and does the steps
 * given in -Dsteps, separated by ';': tap:LABEL, longpress:LABEL, drag:LABEL:DX:DY[:FROMX:FROMY],
 * type:LABEL:TEXT, back, grant, deny (the last permission request), restart (the activity ends and
 * the launcher starts again, the saved settings kept). After the start and each step it prints the
 * activity, the texts and content descriptions on the screen (ON: what shows itself selected or on),
 * and saves a PNG in target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun run() {
        val route = System.getProperty("route").orEmpty()
        val app = ApplicationProvider.getApplicationContext<CameraApplication>()
        var screen = if (route.isEmpty()) AppScreen().start()
            else AppScreen().start(Intent(app, SettingsActivity::class.java).putExtra("route", route))
        // A route's screen may first show only a spinner while it reads on an IO thread.
        repeat(40) { if (screen.texts().isEmpty()) { Thread.sleep(50); screen.idle() } }
        show(screen, 0, "start")
        val steps = System.getProperty("steps").orEmpty().split(';').map(String::trim).filter(String::isNotEmpty)
        steps.forEachIndexed { i, step ->
            val parts = step.split(':')
            when (parts[0]) {
                "tap" -> screen.tap(parts[1])
                "longpress" -> screen.longPress(parts[1])
                "drag" -> screen.drag(parts[1], parts[2].toFloat(), parts[3].toFloat(), parts.getOrNull(4)?.toFloat() ?: 0f, parts.getOrNull(5)?.toFloat() ?: 0f)
                "type" -> screen.type(parts[1], parts.drop(2).joinToString(":"))
                "back" -> screen.back()
                "restart" -> screen = screen.restart()
                "grant" -> screen.answerPermissions(true)
                "deny" -> screen.answerPermissions(false)
                else -> error("Unknown step: $step")
            }
            show(screen, i + 1, step)
        }
        // The run's analytics events and Firestore documents (the stand-ins keep them in the app's
        // files dir) are copied to target/files, where they can be read back.
        val out = File("target/files").apply { deleteRecursively() }
        listOf("analytics_events.log", "firestore").map { File(app.filesDir, it) }.filter { it.exists() }.forEach {
            it.copyRecursively(File(out, it.name))
            println("== ${it.name} -> ${File(out, it.name).absolutePath}")
        }
    }

    private var lastToast: String? = null
    private var savedMedia = emptySet<String>()

    private fun show(screen: AppScreen, n: Int, step: String) {
        // The work the start or a step begins on other threads (a config saved, then read back) gets time to finish.
        repeat(5) { Thread.sleep(100); screen.idle() }
        val file = File("target/screens/%02d.png".format(n))
        screen.screenshot(file)
        println("== $step -> ${screen.activity.javaClass.simpleName} (${file.absolutePath})")
        screen.texts().forEach { println("   $it") }
        screen.selected().forEach { println("   ON: $it") }
        val media = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
            .walkTopDown().filter { it.isFile }.map { "${it.parentFile?.name}/${it.name} (${it.length()} bytes)" }.toSet()
        (media - savedMedia).forEach { println("   FILE: $it") }
        savedMedia = media
        ShadowToast.getTextOfLatestToast()?.let { if (it != lastToast) println("   TOAST: $it"); lastToast = it }
    }
}
