/*
 * Creates FoodListViewModel instances for Dagger from a single FoodRepository provider. Each get
 * call resolves the provider and delegates to newInstance, which calls the constructor directly,
 * so every call returns a new view model.
 */
package com.mivono.otterthrives.ui.food;

import com.mivono.otterthrives.data.repository.FoodRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FoodListViewModel_Factory implements Factory<FoodListViewModel> {
  private final Provider<FoodRepository> foodRepositoryProvider;

  private FoodListViewModel_Factory(Provider<FoodRepository> foodRepositoryProvider) {
    this.foodRepositoryProvider = foodRepositoryProvider;
  }

  @Override
  public FoodListViewModel get() {
    return newInstance(foodRepositoryProvider.get());
  }

  public static FoodListViewModel_Factory create(
      Provider<FoodRepository> foodRepositoryProvider) {
    return new FoodListViewModel_Factory(foodRepositoryProvider);
  }

  /**
   * Usable without a provider when a repository is already at hand.
   */
  public static FoodListViewModel newInstance(FoodRepository foodRepository) {
    return new FoodListViewModel(foodRepository);
  }
}
