package com.mivono.otterthrives.ui.navigation

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.Today
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.IntentCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.mivono.otterthrives.R
import com.mivono.otterthrives.engine.ImportableContent
import com.mivono.otterthrives.engine.ShareService
import com.mivono.otterthrives.ui.component.ImportPreview
import com.mivono.otterthrives.ui.component.Settings
import com.mivono.otterthrives.ui.search.PlanSearchAction
import com.mivono.otterthrives.ui.search.PlanSearchResultDetail
import com.mivono.otterthrives.ui.search.PlanSearchViewModel
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private val tabItems = listOf(
    TabItem(AppTab.Shopping, R.string.tab_shopping, Icons.Default.ShoppingCart),
    TabItem(AppTab.Planner, R.string.tab_planner, Icons.Default.Today),
    TabItem(AppTab.Search, R.string.tab_search, Icons.Default.Search),
    TabItem(AppTab.Foods, R.string.tab_foods, Icons.Default.Eco),
    TabItem(AppTab.Rdi, R.string.tab_rdi, Icons.Default.TrackChanges),
)

private fun AppTab.route(): Route = when (this) {
    AppTab.Shopping -> Route.Shopping
    AppTab.Planner -> Route.Planner
    AppTab.Search -> Route.PlanSearch
    AppTab.Foods -> Route.FoodList
    AppTab.Rdi -> Route.RdiProfileList
}

/** The `.otter` file an ACTION_VIEW or ACTION_SEND intent hands to the app, if any. */
private fun Intent.sharedFileUri(): Uri? = when (action) {
    Intent.ACTION_VIEW -> data
    Intent.ACTION_SEND -> IntentCompat.getParcelableExtra(this, Intent.EXTRA_STREAM, Uri::class.java)
    else -> null
}

/**
 * Root of the UI: the bottom tabs and every route, the health disclaimer until it is accepted, and
 * the preview of a shared file that the launch intent opens.
 */
@Composable
fun NavGraph(intent: Intent) {
    val context = LocalContext.current
    val navController = rememberNavController()
    val entryPoint = remember {
        EntryPointAccessors.fromApplication(context.applicationContext, NavGraphEntryPoint::class.java)
    }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Starts as accepted so the dialog does not flash before the stored value arrives.
    val disclaimerAccepted = remember { mutableStateOf(true) }
    val importState = remember { mutableStateOf<ImportableContent?>(null) }
    // Saved across recreation: once the preview is answered, the launch intent's file is not read again.
    var importAnswered by rememberSaveable { mutableStateOf(false) }
    val dismissImport = { importState.value = null; importAnswered = true }

    LaunchedEffect(Unit) {
        entryPoint.appPreferences().disclaimerAccepted.collect(DisclaimerCollector(disclaimerAccepted))
    }
    LaunchedEffect(intent) {
        if (importAnswered) return@LaunchedEffect
        val uri = intent.sharedFileUri() ?: return@LaunchedEffect
        val bytes = withContext(Dispatchers.IO) {
            runCatching { context.contentResolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
        }
        val content = bytes?.let(ShareService::decodeContent)
        if (content == null) {
            snackbarHostState.showSnackbar(context.getString(R.string.import_failed))
        } else {
            importState.value = content
        }
    }

    CompositionLocalProvider(LocalNavigator provides navController) {
        val backStackEntry by navController.currentBackStackEntryAsState()
        Scaffold(
            bottomBar = {
                NavigationBar {
                    tabItems.forEach { item ->
                        val route = item.tab.route()
                        NavigationBarItem(
                            selected = backStackEntry?.destination?.hierarchy?.any { it.hasRoute(route::class) } == true,
                            onClick = {
                                navController.navigate(route) {
                                    popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                    launchSingleTop = true
                                    restoreState = true
                                }
                            },
                            icon = { Icon(item.icon, contentDescription = null) },
                            label = { Text(stringResource(item.labelId)) },
                        )
                    }
                }
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            Box(Modifier.padding(padding).consumeWindowInsets(padding)) {
                NavHost(navController = navController, startDestination = Route.Shopping) {
                    composable<Route.Shopping>(content = ComposableSingletonsNavGraphKt.shoppingViewScreen)
                    composable<Route.ShoppingListBuilder>(content = ComposableSingletonsNavGraphKt.shoppingListBuilderScreen)
                    composable<Route.ShoppingListDetail>(content = ComposableSingletonsNavGraphKt.shoppingListDetailScreen)
                    composable<Route.ShoppingHistory>(content = ComposableSingletonsNavGraphKt.shoppingHistoryScreen)
                    composable<Route.Settings> { Settings(onDismiss = { navController.popBackStack() }) }
                    composable<Route.Planner>(content = ComposableSingletonsNavGraphKt.plannerScreen)
                    composable<Route.PlanBuilder>(content = ComposableSingletonsNavGraphKt.planBuilderScreen)
                    composable<Route.PlanSearch>(content = ComposableSingletonsNavGraphKt.planSearchScreen)
                    composable<Route.PlanSearchResultDetail> { entry ->
                        // The results live in the search screen's ViewModel, scoped to its entry.
                        val index = entry.toRoute<Route.PlanSearchResultDetail>().index
                        val parent = remember(entry) { navController.getBackStackEntry<Route.PlanSearch>() }
                        val model: PlanSearchViewModel = hiltViewModel(parent)
                        val uiState by model.uiState.collectAsStateWithLifecycle()
                        uiState.results.getOrNull(index)?.let { result ->
                            PlanSearchResultDetail(
                                result, uiState.days, uiState.foodUnit, uiState.activeProfile, uiState.warningThresholdPercent,
                                saved = index in uiState.savedResultIndices,
                                onBack = { navController.popBackStack() },
                                onSaveAsPlan = { model.onAction(PlanSearchAction.OnResultSaved(index)) },
                            )
                        }
                    }
                    composable<Route.FoodList>(content = ComposableSingletonsNavGraphKt.foodListScreen)
                    composable<Route.FoodDetail>(content = ComposableSingletonsNavGraphKt.foodDetailScreen)
                    composable<Route.FoodEditor>(content = ComposableSingletonsNavGraphKt.foodEditorScreen)
                    composable<Route.RdiProfileList>(content = ComposableSingletonsNavGraphKt.rdiProfileListScreen)
                    composable<Route.RdiProfileEditor>(content = ComposableSingletonsNavGraphKt.rdiProfileEditorScreen)
                }

                // Shown over the current screen, so the snackbar that reports the outcome stays visible.
                importState.value?.let { content ->
                    BackHandler(onBack = dismissImport)
                    ImportPreview(
                        content = content,
                        onImport = {
                            importAnswered = true
                            scope.launch { importContent(content, entryPoint, snackbarHostState, context, importState) }
                        },
                        onDismiss = dismissImport,
                    )
                }
            }
        }
    }

    if (!disclaimerAccepted.value) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text(stringResource(R.string.health_disclaimer)) },
            text = { Text(stringResource(R.string.disclaimer_text)) },
            confirmButton = {
                TextButton(onClick = { scope.launch { acceptDisclaimer(entryPoint.appPreferences()) } }) {
                    Text(stringResource(R.string.i_understand))
                }
            },
        )
    }
}
