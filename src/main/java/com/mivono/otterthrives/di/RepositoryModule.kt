/*
 * Tells Hilt which Room-backed class to supply when one of the four repository interfaces is
 * injected. Each @Binds method only maps an interface to an implementation, so Hilt must be able
 * to obtain that implementation itself.
 */
package com.mivono.otterthrives.di

import com.mivono.otterthrives.data.repository.FoodRepository
import com.mivono.otterthrives.data.repository.PlanRepository
import com.mivono.otterthrives.data.repository.RdiProfileRepository
import com.mivono.otterthrives.data.repository.RoomFoodRepository
import com.mivono.otterthrives.data.repository.RoomPlanRepository
import com.mivono.otterthrives.data.repository.RoomRdiProfileRepository
import com.mivono.otterthrives.data.repository.RoomShoppingListRepository
import com.mivono.otterthrives.data.repository.ShoppingListRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * No instance is built here, and the binding adds no scope, so whether callers share one
     * object depends on how the implementation class is provided.
     */
    @Binds
    abstract fun bindRdiProfileRepository(impl: RoomRdiProfileRepository): RdiProfileRepository

    @Binds
    abstract fun bindFoodRepository(impl: RoomFoodRepository): FoodRepository

    @Binds
    abstract fun bindPlanRepository(impl: RoomPlanRepository): PlanRepository

    @Binds
    abstract fun bindShoppingListRepository(impl: RoomShoppingListRepository): ShoppingListRepository
}
