/*
 * Lists every navigation destination as a sealed hierarchy of serializable routes: screens without
 * arguments are objects, while screens that need a record carry a Long id or an Int index.
 */
package com.mivono.otterthrives.ui.navigation

import kotlinx.serialization.Serializable

sealed class Route {
    @Serializable data object Planner : Route()
    /**
     * Builder and editor routes default id to 0L, so they can be opened without passing one.
     */
    @Serializable data class PlanBuilder(val id: Long = 0L) : Route()
    @Serializable data class FoodDetail(val id: Long) : Route()
    @Serializable data object FoodList : Route()
    @Serializable data class FoodEditor(val id: Long = 0L) : Route()
    @Serializable data object Shopping : Route()
    @Serializable data object ShoppingListBuilder : Route()
    @Serializable data class ShoppingListDetail(val id: Long) : Route()
    @Serializable data object ShoppingHistory : Route()
    @Serializable data object Settings : Route()
    @Serializable data object RdiProfileList : Route()
    @Serializable data class RdiProfileEditor(val id: Long = 0L) : Route()
    @Serializable data object PlanSearch : Route()
    /**
     * Unlike the other detail routes, this takes an Int index rather than a Long id.
     */
    @Serializable data class PlanSearchResultDetail(val index: Int) : Route()
}
