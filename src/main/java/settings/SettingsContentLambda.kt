package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.renvivo.camera.manual.compose.features.home.SettingsActivity

/** SettingsActivity's content: the route it was started with (settings, billing or about). */
class SettingsContentLambda(
    private val isCamera2Supported: Boolean,
    private val activity: SettingsActivity,
    private val startRoute: String,
    private val productId: String,
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
            Text(startRoute, color = Color.White)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}
