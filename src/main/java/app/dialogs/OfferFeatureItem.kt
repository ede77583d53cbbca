/*
 * Builds one row of a feature list: a check mark in a circle followed by a feature string. The
 * strings and the mark colour are fixed when the object is constructed. The `invoke` operator
 * takes a `LazyItemScope` and an index, so the object can be called like item content inside a
 * lazy list.
 */
package app.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

// Lazy list item content: a check mark in a circle followed by the feature text
class OfferFeatureItem(
    private val features: List<String>,
    private val color: Color,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within `features`; an index outside the list throws
        // `IndexOutOfBoundsException`.
        val feature = features[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 16 dp circle outlined in the given colour, with the check mark centred in it.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .border(1.dp, color, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text("✓", color = color, fontSize = 10.sp, lineHeight = 10.sp)
            }
            Spacer(Modifier.width(12.dp))
            // The feature text always uses `AppColors.textPrimary`; the colour passed in affects
            // only the check mark and its circle.
            Text(feature, color = AppColors.textPrimary, fontSize = 12.sp, lineHeight = 14.sp)
        }
    }
}
