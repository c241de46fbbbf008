/*
 * Builds ShoppingListDetailViewModel objects from four providers: a SavedStateHandle, a shopping
 * list repository, an RDI profile repository and app preferences. create() stores the providers in
 * a new factory. Each get() resolves all four and passes them to newInstance(), which calls the
 * constructor with the values in that order.
 */
package com.mivono.otterthrives.ui.shopping;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.otterthrives.data.local.AppPreferences;
import com.mivono.otterthrives.data.repository.RdiProfileRepository;
import com.mivono.otterthrives.data.repository.ShoppingListRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShoppingListDetailViewModel_Factory implements Factory<ShoppingListDetailViewModel> {
  /**
   * Supplies the SavedStateHandle, which the constructor takes as its first argument. Like the
   * other providers, it is read again on every get() call.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<RdiProfileRepository> rdiProfileRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private ShoppingListDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.rdiProfileRepositoryProvider = rdiProfileRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public ShoppingListDetailViewModel get() {
    // Java evaluates the arguments left to right, so the providers are read in the order of the
    // fields above. Each call therefore builds a new view model with a handle freshly taken from
    // its provider.
    return newInstance(savedStateHandleProvider.get(), shoppingListRepositoryProvider.get(), rdiProfileRepositoryProvider.get(), appPreferencesProvider.get());
  }

  public static ShoppingListDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new ShoppingListDetailViewModel_Factory(savedStateHandleProvider, shoppingListRepositoryProvider, rdiProfileRepositoryProvider, appPreferencesProvider);
  }

  /**
   * Takes values that are already resolved, in the same order as get() passes them. Code that
   * already holds a handle and the three dependencies can build the view model without providers.
   */
  public static ShoppingListDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      ShoppingListRepository shoppingListRepository,
      RdiProfileRepository rdiProfileRepository, AppPreferences appPreferences) {
    return new ShoppingListDetailViewModel(savedStateHandle, shoppingListRepository, rdiProfileRepository, appPreferences);
  }
}
