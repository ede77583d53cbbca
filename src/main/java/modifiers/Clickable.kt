package modifiers

import analytics.Analytics
import analytics.ClickEvent
import analytics.InteractionType
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import app.camera.bridge.AppComponent
import dagger.hilt.android.EntryPointAccessors
import androidx.compose.foundation.clickable as foundationClickable

/** A clickable that names what was clicked and how, and logs the click through the app's analytics. */
fun Modifier.clickable(value: String, interactionType: InteractionType, onClick: () -> Unit): Modifier = composed {
    val context = LocalContext.current
    foundationClickable(onClickLabel = value) {
        val component = EntryPointAccessors.fromApplication(context, AppComponent::class.java)
        (component.appManagerProvider.get() as Analytics).logEvent(context, ClickEvent(value))
        onClick()
    }
}

/** A plain clickable for a control that draws its own selection. */
fun Modifier.clickableWith(onClick: () -> Unit): Modifier = foundationClickable(onClick = onClick)
