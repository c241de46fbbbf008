/*
 * Supplies RoomShoppingListRepository instances to Dagger from a ShoppingListDao provider and a
 * FoodDao provider. The private constructor forces callers through create, which wraps the
 * providers. get then resolves both providers on each call and delegates to newInstance, the
 * single place that invokes the repository constructor.
 */
package com.mivono.otterthrives.data.repository;

import com.mivono.otterthrives.data.local.FoodDao;
import com.mivono.otterthrives.data.local.ShoppingListDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RoomShoppingListRepository_Factory implements Factory<RoomShoppingListRepository> {
  private final Provider<ShoppingListDao> shoppingListDaoProvider;

  private final Provider<FoodDao> foodDaoProvider;

  private RoomShoppingListRepository_Factory(Provider<ShoppingListDao> shoppingListDaoProvider,
      Provider<FoodDao> foodDaoProvider) {
    this.shoppingListDaoProvider = shoppingListDaoProvider;
    this.foodDaoProvider = foodDaoProvider;
  }

  @Override
  public RoomShoppingListRepository get() {
    return newInstance(shoppingListDaoProvider.get(), foodDaoProvider.get());
  }

  public static RoomShoppingListRepository_Factory create(
      Provider<ShoppingListDao> shoppingListDaoProvider, Provider<FoodDao> foodDaoProvider) {
    return new RoomShoppingListRepository_Factory(shoppingListDaoProvider, foodDaoProvider);
  }

  /**
   * Static, so a caller that already holds both DAOs can build a repository without wrapping them
   * in providers.
   */
  public static RoomShoppingListRepository newInstance(ShoppingListDao shoppingListDao,
      FoodDao foodDao) {
    return new RoomShoppingListRepository(shoppingListDao, foodDao);
  }
}
