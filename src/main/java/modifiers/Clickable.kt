package modifiers

import analytics.InteractionType
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable as foundationClickable

/** A clickable that names what was clicked and how, for the click's analytics. */
fun Modifier.clickable(value: String, interactionType: InteractionType, onClick: () -> Unit): Modifier =
    foundationClickable(onClickLabel = value, onClick = onClick)
