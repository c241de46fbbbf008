/*
 * Builds ShoppingHistoryViewModel objects from a single ShoppingListRepository provider. create()
 * wraps the provider in a new factory. Each get() reads it and passes the repository to
 * newInstance(), which calls the constructor.
 */
package com.mivono.otterthrives.ui.shopping;

import com.mivono.otterthrives.data.repository.ShoppingListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShoppingHistoryViewModel_Factory implements Factory<ShoppingHistoryViewModel> {
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private ShoppingHistoryViewModel_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  @Override
  public ShoppingHistoryViewModel get() {
    // The provider is read on every call, so each get() builds a new view model and nothing is
    // cached here.
    return newInstance(shoppingListRepositoryProvider.get());
  }

  public static ShoppingHistoryViewModel_Factory create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new ShoppingHistoryViewModel_Factory(shoppingListRepositoryProvider);
  }

  /**
   * Takes a repository that is already resolved, so no provider is needed.
   */
  public static ShoppingHistoryViewModel newInstance(
      ShoppingListRepository shoppingListRepository) {
    return new ShoppingHistoryViewModel(shoppingListRepository);
  }
}
