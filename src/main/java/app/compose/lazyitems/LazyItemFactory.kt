package app.compose.lazyitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.compose.singletons.ComposableLambdas
import com.renvivo.camera.manual.compose.features.main.composables.ProControlContainer

/**
 * Any kind other than 0 or 1, including negatives, falls through to the settings icon button;
 * action is the callback in every branch.
 */
internal class LazyItemFactory(
    private val kind: Int,
    private val action: () -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {

    // The item's content; a composable lambda takes the composer and change flags as extra arguments at runtime.
    private val content: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            // Kind 0 and the fallback share this padding, translucent circle and back icon.
            0 -> IconButton(
                action,
                modifier = Modifier.padding(top = 42.dp).background(Color(0x22FFFFFF), CircleShape),
                content = AboutComposables.iconContent
            )

            // isVisible is fixed to true, so this container always shows.
            1 -> ProControlContainer(modifier = Modifier.fillMaxWidth().padding(top = 32.dp, bottom = 24.dp), selected = true, action, ComposableLambdas.Intro.CONTINUE_LABEL)
            else -> IconButton(
                action,
                modifier = Modifier.padding(top = 42.dp).background(Color(0x22FFFFFF), CircleShape),
                content = AboutComposables.iconContent
            )
        }
    }

    /**
     * The cast holds only because a composable lambda takes the composer and change flags as
     * trailing parameters at runtime; all three arguments pass through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as (LazyItemScope, Composer, Int) -> Unit).invoke(scope, composer, changed)
    }
}
