/*
 * Creates FoodDetailViewModel instances for Dagger from three providers: a SavedStateHandle, a
 * FoodRepository and an RdiProfileRepository. create keeps the providers, and each get call
 * resolves all three again before delegating to newInstance, so every call yields a new view
 * model. newInstance is the only place that calls the view model constructor. Any change to that
 * constructor's parameters must be mirrored in the fields, in create and in get.
 */
package com.mivono.otterthrives.ui.food;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.otterthrives.data.repository.FoodRepository;
import com.mivono.otterthrives.data.repository.RdiProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FoodDetailViewModel_Factory implements Factory<FoodDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FoodRepository> foodRepositoryProvider;

  private final Provider<RdiProfileRepository> rdiProfileRepositoryProvider;

  private FoodDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FoodRepository> foodRepositoryProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.foodRepositoryProvider = foodRepositoryProvider;
    this.rdiProfileRepositoryProvider = rdiProfileRepositoryProvider;
  }

  @Override
  public FoodDetailViewModel get() {
    // Providers are resolved in constructor order: the saved state first, then the food
    // repository, then the Rdi profile repository.
    return newInstance(savedStateHandleProvider.get(), foodRepositoryProvider.get(), rdiProfileRepositoryProvider.get());
  }

  public static FoodDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FoodRepository> foodRepositoryProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider) {
    return new FoodDetailViewModel_Factory(savedStateHandleProvider, foodRepositoryProvider, rdiProfileRepositoryProvider);
  }

  public static FoodDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      FoodRepository foodRepository, RdiProfileRepository rdiProfileRepository) {
    return new FoodDetailViewModel(savedStateHandle, foodRepository, rdiProfileRepository);
  }
}
