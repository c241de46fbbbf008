/*
 * Hilt generates an implementation of this interface on the singleton component, so code that is
 * not constructor-injected can obtain the preferences and both repositories from it.
 */
package com.mivono.otterthrives.ui.navigation

import com.mivono.otterthrives.data.local.AppPreferences
import com.mivono.otterthrives.data.repository.FoodRepository
import com.mivono.otterthrives.data.repository.PlanRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface NavGraphEntryPoint {
    fun appPreferences(): AppPreferences
    fun foodRepository(): FoodRepository
    fun planRepository(): PlanRepository
}
