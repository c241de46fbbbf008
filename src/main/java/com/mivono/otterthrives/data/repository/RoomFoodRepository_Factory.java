package com.mivono.otterthrives.data.repository;

import com.mivono.otterthrives.data.local.FoodDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new RoomFoodRepository around the DAO the provider returns at that call.
 */
public final class RoomFoodRepository_Factory implements Factory<RoomFoodRepository> {
  private final Provider<FoodDao> daoProvider;

  private RoomFoodRepository_Factory(Provider<FoodDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public RoomFoodRepository get() {
    return newInstance(daoProvider.get());
  }

  public static RoomFoodRepository_Factory create(Provider<FoodDao> daoProvider) {
    return new RoomFoodRepository_Factory(daoProvider);
  }

  public static RoomFoodRepository newInstance(FoodDao dao) {
    return new RoomFoodRepository(dao);
  }
}
