/*
 * Builds ShoppingListBuilderViewModel objects from a PlanRepository provider and a
 * ShoppingListRepository provider. create() stores both providers in a new factory. Each get()
 * resolves them and passes the values to newInstance(), which calls the constructor.
 */
package com.mivono.otterthrives.ui.shopping;

import com.mivono.otterthrives.data.repository.PlanRepository;
import com.mivono.otterthrives.data.repository.ShoppingListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShoppingListBuilderViewModel_Factory implements Factory<ShoppingListBuilderViewModel> {
  private final Provider<PlanRepository> planRepositoryProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private ShoppingListBuilderViewModel_Factory(Provider<PlanRepository> planRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    this.planRepositoryProvider = planRepositoryProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  @Override
  public ShoppingListBuilderViewModel get() {
    // Both providers are read on every call, plan repository first, so each get() returns a new
    // view model. Whether the repositories themselves are shared depends on their own bindings.
    return newInstance(planRepositoryProvider.get(), shoppingListRepositoryProvider.get());
  }

  public static ShoppingListBuilderViewModel_Factory create(
      Provider<PlanRepository> planRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new ShoppingListBuilderViewModel_Factory(planRepositoryProvider, shoppingListRepositoryProvider);
  }

  /**
   * Takes repositories that are already resolved, so the view model can be built directly without
   * providers.
   */
  public static ShoppingListBuilderViewModel newInstance(PlanRepository planRepository,
      ShoppingListRepository shoppingListRepository) {
    return new ShoppingListBuilderViewModel(planRepository, shoppingListRepository);
  }
}
