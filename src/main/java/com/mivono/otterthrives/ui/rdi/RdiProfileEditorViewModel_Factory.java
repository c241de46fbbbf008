/*
 * Builds RdiProfileEditorViewModel objects. create stores providers for the saved state handle and
 * the Rdi profile repository. Each get takes one value from both providers and passes them to
 * newInstance, which calls the constructor. Nothing is cached, so every get returns a new view
 * model.
 */
package com.mivono.otterthrives.ui.rdi;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.otterthrives.data.repository.RdiProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RdiProfileEditorViewModel_Factory implements Factory<RdiProfileEditorViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<RdiProfileRepository> rdiProfileRepositoryProvider;

  private RdiProfileEditorViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.rdiProfileRepositoryProvider = rdiProfileRepositoryProvider;
  }

  /**
   * Saved state goes first, matching the constructor's parameter order.
   */
  @Override
  public RdiProfileEditorViewModel get() {
    return newInstance(savedStateHandleProvider.get(), rdiProfileRepositoryProvider.get());
  }

  public static RdiProfileEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider) {
    return new RdiProfileEditorViewModel_Factory(savedStateHandleProvider, rdiProfileRepositoryProvider);
  }

  /**
   * Lets callers that already hold both instances skip the providers.
   */
  public static RdiProfileEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      RdiProfileRepository rdiProfileRepository) {
    return new RdiProfileEditorViewModel(savedStateHandle, rdiProfileRepository);
  }
}
