/*
 * Draws one nutrient line: a name and formatted amount, then, only when a positive target is
 * given, a percentage of that target and a thin bar beneath it. A single amount-to-target ratio
 * feeds both the text and the bar. The upper-limit flag switches the percentage to red with a
 * warning icon and turns the bar into a green segment followed by a red one. Otherwise the text
 * and bar colours both come from rangeColor with the same warning threshold.
 */
package com.mivono.otterthrives.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.ui.theme.nutrientGreen
import com.mivono.otterthrives.ui.theme.nutrientRed

/**
 * 可复用营养素进度条组件
 *
 * 进度条在 实际 >= 推荐 时恒为 100%；UL 以上时以绿色表示 UL 以内部分、红色表示超出 UL 部分。
 * 当 target 为 null 或 <= 0 时不渲染进度条（仅显示数值）。
 * 百分比文字仍按"实际 / 推荐"显示，UL 以上额外附 ⚠ 警告图标。
 */
@Composable
fun NutrientBar(
    nutrient: Nutrient,
    amount: Double,
    target: Double?,
    upperLimit: Double? = null,
    warningThresholdPercent: Int = 20,
    modifier: Modifier = Modifier
) {
    // A null, zero or negative target becomes null here, so ratio is null and both the percentage
    // text and the bar are skipped.
    val validTarget = target?.takeIf { it > 0 }
    val ratio = validTarget?.let { amount / it }
    // The 1.005 factor adds half a percent of slack: with an upper limit of 100, an amount of
    // 100.4 is not flagged but 100.6 is.
    val isOverUpperLimit = upperLimit != null && upperLimit > 0 && amount > upperLimit * 1.005

    // Theme colours are read once here and reused by the icon, the percentage text and both bar
    // segments.
    val nutrientGreen = nutrientGreen()
    val nutrientRed = nutrientRed()

    Column(modifier = modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(nutrient.displayNameId),
                style = MaterialTheme.typography.labelMedium
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = nutrient.formatAmount(amount),
                style = MaterialTheme.typography.labelMedium
            )
            if (ratio != null) {
                if (isOverUpperLimit) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Default.Warning,
                        contentDescription = null,
                        modifier = Modifier.height(16.dp),
                        tint = nutrientRed
                    )
                }
                val pctColor = if (isOverUpperLimit) nutrientRed
                else rangeColor(nutrient, ratio, warningThresholdPercent)
                // toInt truncates, so a ratio of 1.999 shows as 199% and values above 1 are not
                // capped.
                Text(
                    text = " ${(ratio * 100).toInt()}%",
                    color = pctColor,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelMedium
                )
            }
        }
        if (ratio != null) {
            Spacer(modifier = Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
                contentAlignment = Alignment.TopStart
            ) {
                if (isOverUpperLimit) {
                    // The over-limit flag requires a positive upper limit, and this branch only
                    // runs when ratio is non-null, which needs a valid target, so neither check
                    // can fail.
                    val tgt = checkNotNull(validTarget)
                    val ul = checkNotNull(upperLimit)
                    // When the upper limit is at or above the target, this is 1 and the green
                    // segment fills the whole bar.
                    val normalRatio = (ul / tgt).coerceIn(0.0, 1.0).toFloat()
                    // With target 100, limit 80 and amount 120, green is 0.8 and red is 0.4
                    // clamped to 0.2, so the two never exceed the full width.
                    val redRatio = ((amount - ul) / tgt).coerceIn(0.0, 1.0 - normalRatio).toFloat()
                    Row(
                        modifier = Modifier.fillMaxHeight(),
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(normalRatio)
                            .background(nutrientGreen))
                        Box(modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(if (normalRatio < 1f) redRatio / (1f - normalRatio) else 0f)
                            .background(nutrientRed))
                    }
                } else {
                    // A ratio above 1 is clamped, so the fill stops at full width.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(ratio.coerceIn(0.0, 1.0).toFloat())
                            .background(rangeColor(nutrient, ratio, warningThresholdPercent))
                    )
                }
            }
        }
    }
}
