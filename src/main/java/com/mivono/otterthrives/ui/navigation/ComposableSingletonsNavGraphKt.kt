/*
 * Holds one shared lambda per screen, each typed as the content block a navigation-compose
 * destination takes: a composable extension on AnimatedContentScope that receives the
 * NavBackStackEntry. Every lambda ignores both the scope and the entry and calls its screen with
 * no arguments, so nothing from a route reaches a screen through these lambdas.
 */
package com.mivono.otterthrives.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.mivono.otterthrives.ui.food.FoodDetail
import com.mivono.otterthrives.ui.food.FoodEditor
import com.mivono.otterthrives.ui.food.FoodList
import com.mivono.otterthrives.ui.plan.PlanBuilder
import com.mivono.otterthrives.ui.planner.Planner
import com.mivono.otterthrives.ui.rdi.RdiProfileEditor
import com.mivono.otterthrives.ui.rdi.RdiProfileList
import com.mivono.otterthrives.ui.search.PlanSearch
import com.mivono.otterthrives.ui.shopping.ShoppingHistory
import com.mivono.otterthrives.ui.shopping.ShoppingListBuilder
import com.mivono.otterthrives.ui.shopping.ShoppingListDetail
import com.mivono.otterthrives.ui.shopping.ShoppingView

/**
 * As an object, it builds each lambda once and returns the same instance on every read.
 */
internal object ComposableSingletonsNavGraphKt {
    /**
     * The back-stack entry parameter is unused, so FoodList receives nothing from the route.
     */
    val foodListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FoodList()
    }

    /**
     * Like all twelve lambdas here, this one passes nothing from the entry on to FoodDetail.
     */
    val foodDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FoodDetail()
    }

    val foodEditorScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        FoodEditor()
    }

    val plannerScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        Planner()
    }

    val planBuilderScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PlanBuilder()
    }

    val planSearchScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PlanSearch()
    }

    val shoppingViewScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ShoppingView()
    }

    val shoppingListDetailScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ShoppingListDetail()
    }

    val shoppingListBuilderScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ShoppingListBuilder()
    }

    val shoppingHistoryScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ShoppingHistory()
    }

    val rdiProfileListScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RdiProfileList()
    }

    /**
     * This is the last of the twelve; another screen would need another property of this same
     * type.
     */
    val rdiProfileEditorScreen: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        RdiProfileEditor()
    }
}
