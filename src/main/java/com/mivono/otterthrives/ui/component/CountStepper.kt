package com.mivono.otterthrives.ui.component

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.otterthrives.R

/**
 * − count + stepper. A disabled side is greyed out; with limitReachedIndicatorSize set, it is
 * replaced by an empty space of that size instead, so the count keeps its place.
 */
@Composable
fun CountStepper(
    count: String,
    onDecrement: () -> Unit,
    onIncrement: () -> Unit,
    decrementEnabled: Boolean = true,
    incrementEnabled: Boolean = true,
    limitReachedIndicatorSize: Dp = Dp.Unspecified,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        StepButton(Icons.Default.Remove, stringResource(R.string.decrease), decrementEnabled, limitReachedIndicatorSize, onDecrement)
        Text(
            text = count,
            modifier = Modifier.widthIn(min = 40.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        StepButton(Icons.Default.Add, stringResource(R.string.increase), incrementEnabled, limitReachedIndicatorSize, onIncrement)
    }
}

@Composable
private fun StepButton(icon: ImageVector, description: String, enabled: Boolean, limitReachedIndicatorSize: Dp, onClick: () -> Unit) {
    if (!enabled && limitReachedIndicatorSize != Dp.Unspecified) {
        Spacer(Modifier.size(limitReachedIndicatorSize))
    } else {
        IconButton(onClick = onClick, enabled = enabled) { Icon(icon, description) }
    }
}
