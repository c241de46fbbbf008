/*
 * Creates FoodEditorViewModel instances for Dagger from a SavedStateHandle provider and a
 * FoodRepository provider. create stores both, and get resolves each on every call and passes them
 * to newInstance. newInstance alone calls the view model constructor, so nothing is cached here.
 */
package com.mivono.otterthrives.ui.food;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.otterthrives.data.repository.FoodRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FoodEditorViewModel_Factory implements Factory<FoodEditorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FoodRepository> foodRepositoryProvider;

  private FoodEditorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FoodRepository> foodRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.foodRepositoryProvider = foodRepositoryProvider;
  }

  @Override
  public FoodEditorViewModel get() {
    // The handle is resolved before the repository, matching the parameter order of newInstance.
    return newInstance(savedStateHandleProvider.get(), foodRepositoryProvider.get());
  }

  public static FoodEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FoodRepository> foodRepositoryProvider) {
    return new FoodEditorViewModel_Factory(savedStateHandleProvider, foodRepositoryProvider);
  }

  public static FoodEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      FoodRepository foodRepository) {
    return new FoodEditorViewModel(savedStateHandle, foodRepository);
  }
}
