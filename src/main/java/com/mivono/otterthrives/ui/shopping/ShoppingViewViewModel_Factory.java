/*
 * Builds ShoppingViewViewModel instances for Dagger. create wraps a repository provider, and each
 * get call asks that provider for a repository and hands it to newInstance, which calls the
 * constructor directly.
 */
package com.mivono.otterthrives.ui.shopping;

import com.mivono.otterthrives.data.repository.ShoppingListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShoppingViewViewModel_Factory implements Factory<ShoppingViewViewModel> {
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private ShoppingViewViewModel_Factory(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  @Override
  public ShoppingViewViewModel get() {
    // Each call constructs a new view model. Whether the repository instance is shared between
    // calls depends on the provider's scope.
    return newInstance(shoppingListRepositoryProvider.get());
  }

  public static ShoppingViewViewModel_Factory create(
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new ShoppingViewViewModel_Factory(shoppingListRepositoryProvider);
  }

  public static ShoppingViewViewModel newInstance(ShoppingListRepository shoppingListRepository) {
    return new ShoppingViewViewModel(shoppingListRepository);
  }
}
