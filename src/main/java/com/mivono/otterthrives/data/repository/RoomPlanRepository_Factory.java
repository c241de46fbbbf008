/*
 * Builds RoomPlanRepository instances for Dagger from two providers, one for PlanDao and one for
 * FoodDao. Each get call asks both providers again and passes their results to newInstance, so
 * whether the DAOs are shared depends on the providers given to create.
 */
package com.mivono.otterthrives.data.repository;

import com.mivono.otterthrives.data.local.FoodDao;
import com.mivono.otterthrives.data.local.PlanDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomPlanRepository_Factory implements Factory<RoomPlanRepository> {
  private final Provider<PlanDao> planDaoProvider;

  private final Provider<FoodDao> foodDaoProvider;

  private RoomPlanRepository_Factory(Provider<PlanDao> planDaoProvider,
      Provider<FoodDao> foodDaoProvider) {
    this.planDaoProvider = planDaoProvider;
    this.foodDaoProvider = foodDaoProvider;
  }

  @Override
  public RoomPlanRepository get() {
    // The plan DAO is fetched before the food DAO, matching the repository constructor's parameter
    // order.
    return newInstance(planDaoProvider.get(), foodDaoProvider.get());
  }

  public static RoomPlanRepository_Factory create(Provider<PlanDao> planDaoProvider,
      Provider<FoodDao> foodDaoProvider) {
    return new RoomPlanRepository_Factory(planDaoProvider, foodDaoProvider);
  }

  public static RoomPlanRepository newInstance(PlanDao planDao, FoodDao foodDao) {
    return new RoomPlanRepository(planDao, foodDao);
  }
}
