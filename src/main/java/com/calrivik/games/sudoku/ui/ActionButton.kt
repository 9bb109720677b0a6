/*
 * Draws one toolbar control: a 38dp black icon button with a yellow 20dp icon and a small label
 * underneath, stacked in a centered Column. The icon comes from painter when one is given,
 * otherwise from the vector icon. The label shows badge when it is non-null and contentDescription
 * otherwise.
 */
package com.calrivik.games.sudoku.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable
internal fun ActionButton(
    painter: Painter? = null,
    icon: ImageVector? = null,
    contentDescription: String,
    badge: String? = null,
    enabled: Boolean = true,
    iconButtonModifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(modifier = iconButtonModifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The caller's modifier stays on the Column; the button only gets its own size.
        val modifier = Modifier.size(38.dp)
        // painter wins when both are supplied; the two branches differ only in which Icon overload
        // they call.
        if(painter != null) {
            IconButton(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(containerColor = Color.Black, contentColor = Color.Yellow)
            ) {
                Icon(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = Modifier.size(20.dp)
                )
            }
        } else {
            // Reached only when painter is null, so icon must be non-null here or icon!! throws.
            IconButton(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                colors = IconButtonDefaults.iconButtonColors(containerColor = Color.Black, contentColor = Color.Yellow)
            ) {
                Icon(
                    imageVector = icon!!,
                    contentDescription = contentDescription,
                    modifier = Modifier.size(20.dp)
                )
            }
        }
        // ActionBar uses this to swap the caption for a count or "ON"; for example, badge "3"
        // shows "3" instead of the description.
        Text(
            text = badge ?: contentDescription,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}
