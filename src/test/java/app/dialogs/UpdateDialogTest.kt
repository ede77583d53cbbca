package app.dialogs

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.renvivo.camera.manual.compose.domain.model.UpdateState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    private val clicks = mutableListOf<String>()

    /** Shows the dialog, taps each button in turn and returns the texts shown. */
    private fun show(state: UpdateState): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { UpdateDialogContent("New version", "Faster", state, { clicks += "update" }, { clicks += "later" })() }
        shadowOf(Looper.getMainLooper()).idle()
        val compose = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = compose.getChildAt(0) as ViewRootForTest
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        val nodes = all(root.semanticsOwner.unmergedRootSemanticsNode)
        nodes.forEach { it.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() }
        return nodes.flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** A soft update can be put off or taken; a forced one can only be taken. */
    @Test
    fun softOffersLaterAndUpdateForceOnlyUpdate() {
        assertEquals(listOf("NEW VERSION", "Faster", "LATER", "Update now"), show(UpdateState.Soft))
        assertEquals(listOf("later", "update"), clicks)
        clicks.clear()
        assertEquals(listOf("NEW VERSION", "Faster", "Update now"), show(UpdateState.Force))
        assertEquals(listOf("update"), clicks)
    }
}
