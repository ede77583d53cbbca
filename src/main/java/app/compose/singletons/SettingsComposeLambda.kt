/*
 * Renders one of two composable bodies, chosen by a kind tag that is fixed when the object is
 * built. Each public constructor sets the tag and stores its arguments in untyped slots, and
 * invoke casts them back according to that tag. Kind 0 draws a gradient card. The boolean flag
 * decides that card's badge text, whether its subtitle shows, what its button does and what the
 * button contains. Any other kind builds two remembered actions from a controller and an activity
 * and passes them, with the flag, to settingsScreen.
 */
package app.compose.singletons

import actions.ControllerAction
import actions.ControllerActivityAction
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivo.camera.manual.compose.features.home.SettingsActivity
import settings.SettingsController

/**
 * Holds two composable bodies: kind 0 is the content of the pro intro card,
 * kind 1 is the settings screen shown by [SettingsActivity].
 */
class SettingsComposeLambda private constructor(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
    private val third: Boolean,
) {
    /**
     * Selects kind 1. The controller goes into the first slot and the activity into the second,
     * which the else branch of invoke casts back. The flag is passed unchanged to settingsScreen.
     */
    constructor(context: SettingsController, tier: SettingsActivity, third: Boolean) :
        this(1, context, tier, third)

    /**
     * Selects kind 0. The button's onClick uses first while the flag is false and second once it
     * is true, so first serves the locked state and second the active state.
     */
    constructor(first: () -> Unit, second: () -> Unit, third: Boolean) :
        this(0, first, second, third)

    /**
     * Only the two public constructors can set kind, so each kind always arrives with the argument
     * types that its branch expects.
     */
    @Composable
    operator fun invoke(receiver: Any) {
        // Any kind other than 0 falls into the settings branch. In practice only 0 and 1 occur.
        when (kind) {
            0 -> {
                // These casts hold for kind 0 because only the lambda constructor stores that
                // kind. Generic types are erased, so the function type is not checked at runtime.
                val first = first as () -> Unit
                val second = second as () -> Unit
                // The card paints a top-to-bottom gradient over the four listed colors. It pads
                // its column 24 dp on every side. The header row's weighted spacer pushes the
                // badge to the far right, and the button row's spacer pushes the star text to the
                // far right.
                Box(
                    modifier = Modifier.background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(4294961059),
                                Color(4292260714),
                                Color(4287392562),
                                Color(4281016591),
                            ),
                        )
                    ),
                    contentAlignment = Alignment.Companion.TopStart,
                    content = {
                        Column(
                            modifier = Modifier.padding(24.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            content = {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                    content = {
                                        Text(
                                            text = "MANUAL 2 PRO",
                                            color = Color(4279900698),
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight.ExtraBold,
                                        )
                                        Spacer(modifier = Modifier.weight(1.0f))
                                        ProLabel(if (third) "ACTIVE" else "PRO")
                                    },
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                                if (!third) {
                                    // The subtitle shows only while the flag is false. When the
                                    // flag is true, the 10 dp and 24 dp spacers sit back to back,
                                    // leaving 34 dp between the header and the button row.
                                    Text(text = "Unlock the full film experience", color = Color(4281019179), fontSize = 14.sp)
                                }
                                Spacer(modifier = Modifier.height(24.dp))
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                    content = {
                                        Button(
                                            onClick = if (!third) first else second,
                                            modifier = Modifier.height(44.dp).background(
                                                Brush.horizontalGradient(
                                                    listOf(
                                                        Color(4278190080),
                                                        Color(4278190080),
                                                    ),
                                                ),
                                                shape = RoundedCornerShape(20.dp),
                                            ),
                                            shape = RoundedCornerShape(20.dp),
                                            colors = ButtonDefaults.buttonColors(
                                                containerColor = Color.Transparent,
                                                contentColor = Color(4294961059),
                                            ),
                                            contentPadding = PaddingValues(),
                                            content = if (!third) ComposableSingletons.LAMBDA_ONE else ComposableSingletons.LAMBDA_TWO,
                                        )
                                        Spacer(modifier = Modifier.weight(1.0f))
                                        Text(
                                            text = "★★★★★",
                                            color = Color(4293310589),
                                            fontSize = 16.sp,
                                        )
                                    },
                                )
                            },
                        )
                    },
                )
            }
            else -> {
                // These casts hold because the controller constructor is the only one that stores
                // these two types with kind 1.
                val context = first as SettingsController
                val tier = second as SettingsActivity
                // Keying remember on both the controller and the activity keeps the same action
                // object across recompositions. A new one is built only when either instance
                // changes.
                val item = remember(context, tier) { ControllerActivityAction(context, tier, 1) }
                // This action depends only on the controller, so switching to a different activity
                // does not rebuild it.
                val availableId = remember(context) { ControllerAction(context, 0) }
                // Null is passed in the second argument position. The flag given at construction
                // is forwarded as the last argument.
                camera.viewmodel.settingsScreen(context, null, item, availableId, third)
            }
        }
    }
}
