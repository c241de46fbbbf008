/*
 * Shared Compose pieces for list screens: rows for foods, plans and shopping items, compact icon
 * buttons, a tinted category badge and an add row. Most rows go through AppListRow, which wraps
 * the pebble ListRow, spaces children 12dp apart and adds a click handler only when one is passed.
 * Padding defaults to LocalItemContentPadding, so rows and AppSectionColumn line up with whatever
 * padding an ancestor provides. Category visuals come from two parallel exhaustive mappings,
 * categoryColor and categoryIcon. No state lives here apart from AddRow's remembered interaction
 * source: data comes in as parameters and user actions leave through callbacks.
 */
package com.mivono.otterthrives.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Fastfood
import androidx.compose.material.icons.filled.LocalDining
import androidx.compose.material.icons.filled.LocalFlorist
import androidx.compose.material.icons.filled.LocalPizza
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Plan
import com.mivono.otterthrives.model.ShoppingItem
import com.mivono.otterthrives.model.localizedName
import com.mivono.pebble.ListRow
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.ListOverlay as PebbleListOverlay

/**
 * Stacks the pebble overlay over the caller's list inside one full-size box, so the empty or
 * no-results view appears in place of the list's own content.
 */
@Composable
fun ListOverlay(
    isEmpty: Boolean,
    searchText: String = "",
    isFiltered: Boolean = false,
    noContentTitle: String,
    noContentIcon: ImageVector,
    noContentDescription: String? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Content is composed before the overlay, so the overlay draws on top; reversing the two
        // would put the list over it.
        content()
        PebbleListOverlay(
            isEmpty = isEmpty,
            searchText = searchText,
            isFiltered = isFiltered,
            noContentTitle = noContentTitle,
            noContentIcon = noContentIcon,
            noContentDescription = noContentDescription,
        )
    }
}

/**
 * Star toggle for favourites: a filled star in the primary colour when isFavorite is true,
 * otherwise an outlined star in onSurfaceVariant.
 */
@Composable
fun FavoriteButton(
    isFavorite: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Drop the minimum touch target so the button keeps its compact size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        // With the minimum size set to 0dp above, this 24dp is the space the button really takes,
        // leaving 2dp around the 20dp icon.
        IconButton(onClick = onClick, modifier = modifier.size(24.dp)) {
            Icon(
                imageVector = if (isFavorite) Icons.Default.Star else Icons.Default.StarBorder,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (isFavorite) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}

/**
 * Same compact pattern as FavoriteButton but with a 32dp box and a caller-chosen icon and tint;
 * enabled is passed straight to IconButton, which ignores clicks when it is false.
 */
@Composable
fun CompactIconButton(
    imageVector: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    enabled: Boolean = true,
) {
    // Drop the minimum touch target so the button keeps its compact size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
        IconButton(onClick = onClick, modifier = modifier.size(32.dp), enabled = enabled) {
            Icon(
                imageVector = imageVector,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = tint,
            )
        }
    }
}

/**
 * When onClick is null, no clickable modifier is added, so the row gets no ripple and no click
 * semantics.
 */
@Composable
fun AppListRow(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    contentPadding: PaddingValues = LocalItemContentPadding.current,
    content: @Composable RowScope.() -> Unit,
) {
    ListRow(
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        content = content,
    )
}

/**
 * Non-clickable block that takes the same default padding as AppListRow, so a section's content
 * lines up with the rows around it.
 */
@Composable
fun AppSectionColumn(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = LocalItemContentPadding.current,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding is applied after fillMaxWidth, so the column keeps full width and insets only its
    // content.
    Column(modifier = modifier.fillMaxWidth().padding(contentPadding)) { content() }
}

/**
 * Layout from left to right: the weighted name and category block with its optional star, then the
 * caller's trailing content, then a check mark when selected.
 */
@Composable
fun FoodRow(
    food: Food,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    onToggleFavorite: (() -> Unit)? = null,
    selected: Boolean = false,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    // The context is needed by localizedName to turn the food into display text.
    val context = LocalContext.current

    AppListRow(
        modifier = modifier,
        onClick = onClick,
    ) {
        // Weight 1f gives this inner row all the width left after trailing and the check mark, so
        // those two keep their natural width at the right edge.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                // One line with an ellipsis keeps row height steady for long names; the category
                // line below has no such limit.
                Text(
                    text = food.localizedName(context),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Text(
                    text = stringResource(food.category.displayNameId),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // With a toggle callback, the star is a live button even when the food is not a
            // favourite; without one, a static star appears only for favourites, and otherwise
            // nothing is drawn.
            if (onToggleFavorite != null) {
                // This 8dp gap applies inside the inner row, which is not covered by AppListRow's
                // 12dp spacing.
                Spacer(Modifier.width(8.dp))
                FavoriteButton(food.isFavorite, onToggleFavorite)
            } else if (food.isFavorite) {
                Spacer(Modifier.width(8.dp))
                Icon(Icons.Default.Star, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        trailing()
        // Drawn after trailing, so the check mark is always the rightmost element.
        if (selected) {
            Icon(Icons.Default.Check, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.primary)
        }
    }
}

@Composable
fun PlanRow(
    plan: Plan,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    trailing: @Composable RowScope.() -> Unit = {},
) {
    AppListRow(
        modifier = modifier,
        onClick = onClick,
    ) {
        Surface(
            shape = MaterialTheme.shapes.small,
            color = MaterialTheme.colorScheme.primaryContainer,
            contentColor = MaterialTheme.colorScheme.primary,
        ) {
            localDiningIcon()
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = plan.name,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyLarge,
            )
            // A plan with 3 items over 7 days shows "3 foods · 7 days".
            Text(
                text = "${plan.items.size} foods · ${plan.days} days",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        // Static, non-tappable star shown only for favourite plans, placed before the trailing
        // content.
        if (plan.isFavorite) {
            Icon(Icons.Default.Star, null, Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        trailing()
    }
}

/**
 * The whole row is the tap target for onToggle; isChecked controls the icon, the colour and the
 * strikethrough together. quantityText is shown exactly as the caller formats it.
 */
@Composable
fun ShoppingItemRow(
    item: ShoppingItem,
    quantityText: String,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    AppListRow(modifier = modifier, onClick = onToggle) {
        Icon(
            imageVector = if (item.isChecked) Icons.Default.Check else Icons.Default.RadioButtonUnchecked,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (item.isChecked) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Weight 1f lets the name take the spare width, pushing the quantity to the right edge.
        Text(
            text = item.food.localizedName(context),
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = if (item.isChecked) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.onSurface
            },
            textDecoration = if (item.isChecked) TextDecoration.LineThrough else null,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = quantityText,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * 32dp rounded badge for a food category, with the background tinted from the category colour.
 */
@Composable
fun CategoryIcon(
    category: FoodCategory,
    modifier: Modifier = Modifier,
) {
    // The background uses the category colour at 16% alpha, while contentColor passes the full
    // colour to the Icon, whose default tint reads it.
    Surface(
        modifier = modifier.size(32.dp),
        shape = MaterialTheme.shapes.small,
        color = categoryColor(category).copy(alpha = 0.16f),
        contentColor = categoryColor(category),
    ) {
        // Centres the 18dp icon in the 32dp badge, leaving 7dp on each side.
        Box(contentAlignment = Alignment.Center) {
            Icon(
                imageVector = categoryIcon(category),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
            )
        }
    }
}

/**
 * Composable because it reads MaterialTheme. Plant foods map to secondary, grains, nuts, seeds and
 * oil to tertiary, and animal foods and dairy to primary. The when has no else, so a new
 * FoodCategory value will not compile until it is mapped here.
 */
@Composable
fun categoryColor(category: FoodCategory): Color =
    when (category) {
        FoodCategory.VEGETABLE, FoodCategory.FRUIT, FoodCategory.LEGUME, FoodCategory.HERB,
        -> MaterialTheme.colorScheme.secondary
        FoodCategory.GRAIN, FoodCategory.NUT, FoodCategory.SEED,
        -> MaterialTheme.colorScheme.tertiary
        FoodCategory.MEAT, FoodCategory.POULTRY, FoodCategory.SEAFOOD, FoodCategory.EGG,
        -> MaterialTheme.colorScheme.primary
        FoodCategory.DAIRY -> MaterialTheme.colorScheme.primary
        FoodCategory.OIL -> MaterialTheme.colorScheme.tertiary
        FoodCategory.OTHER -> MaterialTheme.colorScheme.onSurfaceVariant
    }

/**
 * Uses the same grouping as categoryColor, except that DAIRY and OIL share one icon while having
 * different colours. It needs no composition context because the icons are constants.
 */
private fun categoryIcon(category: FoodCategory): ImageVector =
    when (category) {
        FoodCategory.VEGETABLE, FoodCategory.FRUIT, FoodCategory.LEGUME, FoodCategory.HERB,
        -> Icons.Default.LocalFlorist
        FoodCategory.GRAIN, FoodCategory.NUT, FoodCategory.SEED,
        -> Icons.Default.LocalPizza
        FoodCategory.MEAT, FoodCategory.POULTRY, FoodCategory.SEAFOOD, FoodCategory.EGG,
        -> Icons.Default.LocalDining
        FoodCategory.DAIRY -> Icons.Default.WaterDrop
        FoodCategory.OIL -> Icons.Default.WaterDrop
        FoodCategory.OTHER -> Icons.Default.Fastfood
    }

/**
 * The click has no indication, so tapping gives no ripple; AppListRow gets no onClick here, which
 * avoids adding a second clickable.
 */
@Composable
fun AddRow(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // remember keeps one interaction source across recompositions instead of creating a new one
    // each time.
    val interactionSource = remember { MutableInteractionSource() }
    AppListRow(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        ),
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.primary,
        )
        // With no size modifier, the icon uses Material's default icon size.
        Icon(Icons.Default.Add, null, tint = MaterialTheme.colorScheme.primary)
    }
}
