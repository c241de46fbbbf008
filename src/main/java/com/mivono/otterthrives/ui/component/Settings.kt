/*
 * Renders the settings screen, which reads user preferences from a singleton-scoped AppPreferences
 * obtained through a Hilt entry point and writes the user's picks back to it. Two preference flows
 * are mirrored into local Compose state. The pickers persist choices in coroutines rather than
 * editing that state directly, so a shown value changes only once the stored flow re-emits. Below
 * the pickers sit a disclaimer, legal links and data-source links, each of which opens an external
 * view intent through the context. SettingsEntryPoint supplies the preferences, and LinkRow and
 * AppDetails supply the row layout.
 */
package com.mivono.otterthrives.ui.component

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.otterthrives.R
import com.mivono.otterthrives.data.local.AppPreferences
import com.mivono.otterthrives.model.FoodUnit
import com.mivono.otterthrives.ui.layout.readingContentMaxWidth
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.launch

@Composable
fun Settings(onDismiss: () -> Unit) {
    val context = LocalContext.current
    // Looked up once and kept by remember, so recompositions reuse the same AppPreferences instead
    // of querying the application component again.
    val prefs = remember {
        EntryPointAccessors.fromApplication(context, SettingsEntryPoint::class.java).appPreferences()
    }
    val scope = rememberCoroutineScope()
    // These start at GRAMS and 20 only until the first emissions from the preference flows replace
    // them, so they are just what the earliest frames show.
    var foodUnit by remember { mutableStateOf(FoodUnit.GRAMS) }
    var warningThreshold by remember { mutableStateOf(20) }
    // Mirror the stored preferences into local state
    LaunchedEffect(Unit) { prefs.foodUnit.collect { foodUnit = it } }
    // Keyed on Unit, each collector runs for as long as Settings stays in the composition and is
    // cancelled when it leaves. Every later write from the pickers reaches the screen through
    // these collectors.
    LaunchedEffect(Unit) { prefs.nutrientWarningThreshold.collect { warningThreshold = it } }
    MaterialBarsScaffold(
        contentMaxWidth = readingContentMaxWidth(),
        containerColor = MaterialTheme.colorScheme.background,
        topBar = {
            AppTopBar(
                title = stringResource(R.string.settings),
                modifier = it,
                onBack = onDismiss,
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Section(
                title = stringResource(R.string.display),
                modifier = Modifier.fillMaxWidth(),
            ) {
                item {
                    // Option labels are resolved with the context's getString from each entry's
                    // displayNameRes. The current value uses the same resource for foodUnit, so
                    // the label and the list entry match.
                    Picker(
                        title = stringResource(R.string.food_quantity),
                        value = stringResource(foodUnit.displayNameRes),
                        options = FoodUnit.entries,
                        optionLabel = { context.getString(it.displayNameRes) },
                        onSelect = { unit ->
                            scope.launch { prefs.setFoodUnit(unit) }
                        },
                    )
                }
            }

            val nutritionTitle = stringResource(R.string.nutrition)
            val nutritionFooter = stringResource(R.string.warning_threshold_footer)
            Section(
                title = nutritionTitle,
                modifier = Modifier.fillMaxWidth(),
                footer = {
                    Text(
                        text = nutritionFooter,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
                    )
                },
            ) {
                item {
                    // Offers fixed steps from 10 to 50. A stored threshold outside the list, such
                    // as 25, would still display as 25% but with no matching option. Selecting 30
                    // launches setNutrientWarningThreshold(30), and the value reads 30% only after
                    // the flow emits it.
                    Picker(
                        title = stringResource(R.string.warn_when_below_target_by),
                        value = "$warningThreshold%",
                        options = listOf(10, 20, 30, 40, 50),
                        optionLabel = { "$it%" },
                        onSelect = { threshold ->
                            scope.launch { prefs.setNutrientWarningThreshold(threshold) }
                        },
                    )
                }
            }

            val disclaimerTitle = stringResource(R.string.health_disclaimer)
            Section(
                title = disclaimerTitle,
                modifier = Modifier.fillMaxWidth(),
            ) {
                item {
                    AppDetails()
                }
            }

            // This untitled section groups the two legal links. Each one opens its page with an
            // ACTION_VIEW intent, which is handled by whatever app the system resolves.
            Section(modifier = Modifier.fillMaxWidth()) {
                item {
                    LinkRow(stringResource(R.string.privacy_policy)) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/otter-thrives/privacy-policy")))
                    }
                }
                item {
                    LinkRow(stringResource(R.string.terms_of_use)) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example/otter-thrives/terms")))
                    }
                }
            }

            val dataSourcesTitle = stringResource(R.string.data_sources)
            Section(
                title = dataSourcesTitle,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Each source row follows the same pattern as the legal links: a fixed page opened
                // through an ACTION_VIEW intent from the current context.
                item {
                    LinkRow(stringResource(R.string.usda_fooddata_central)) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://fdc.nal.usda.gov")))
                    }
                }
                item {
                    LinkRow(stringResource(R.string.fda_daily_values)) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fda.gov/food/nutrition-facts-label/daily-value-nutrition-and-supplement-facts-labels")))
                    }
                }
                item {
                    LinkRow(stringResource(R.string.nih_dri)) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://ods.od.nih.gov/HealthInformation/nutrientrecommendations.aspx")))
                    }
                }
            }
        }
    }
}

/**
 * Lets a composable function, which cannot receive constructor injection, pull AppPreferences out
 * of the singleton graph through EntryPointAccessors.fromApplication.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SettingsEntryPoint {
    fun appPreferences(): AppPreferences
}

@Composable
private fun AppDetails() {
    // Delegates to disclaimerSection, so the disclaimer section's item holds a single call.
    disclaimerSection()
}

@Composable
private fun LinkRow(text: String, onClick: () -> Unit) {
    AppListRow {
        // Weight 1f makes the text take all the width left over, which pushes the icon button to
        // the end of the row. Only the button reacts to taps, not the text.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium,
        )
        IconButton(
            onClick = onClick
        ) {
            openInNewIcon()
        }
    }
}
