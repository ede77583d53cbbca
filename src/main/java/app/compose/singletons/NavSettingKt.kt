/*
 * Renders one navigation row of a settings list: a title, a flexible gap and a trailing chevron,
 * followed by a thin inset divider. All of it sits in one clickable column whose click goes
 * through an ActionWrapper of type 0.
 */
@file:JvmName("NavSettingKt")

package app.compose.singletons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import theme.AppColors

@Composable
@JvmName("NavSetting")
fun NavSetting(
    title: String,
    titleColor: Color,
    onClick: () -> Unit
) {
    // The passed color is not used; the texts are always drawn in white
    val textColor = Color.White
    // The whole column, divider included, is the click target (ActionWrapper's type 0, a plain
    // call of onClick).
    Column(
        modifier = Modifier.clickable(enabled = true, onClick = remember(onClick) { ActionWrapper(0, onClick) } as () -> Unit),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The 16 dp horizontal padding matches the divider's inset below, so the title and the
        // divider start at the same x position.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(text = title, color = textColor, fontSize = 14.sp, lineHeight = 14.sp)
            // The weighted spacer takes all the width that the texts and the icon leave over,
            // pushing the trailing text and the chevron to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "",
                color = textColor.copy(alpha = 0.7f),
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
            // Decorative chevron: contentDescription is null, so accessibility services skip it
            // and the title alone describes the row.
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                tint = Color(0xFF5B5B5F)
            )
        }
        // A 0.5 dp rule in the subtle text color, inset 16 dp on both sides, separates this row
        // from the next one in the list.
        Divider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp,
            color = AppColors.textSubtle
        )
    }
}
