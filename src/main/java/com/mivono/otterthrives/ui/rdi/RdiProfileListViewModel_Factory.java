/*
 * Builds RdiProfileListViewModel objects. create wraps the Rdi profile repository provider. Each
 * get asks that provider for a repository and passes it to newInstance, which constructs a new
 * view model, so no instance is reused.
 */
package com.mivono.otterthrives.ui.rdi;

import com.mivono.otterthrives.data.repository.RdiProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RdiProfileListViewModel_Factory implements Factory<RdiProfileListViewModel> {
  private final Provider<RdiProfileRepository> rdiProfileRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private RdiProfileListViewModel_Factory(
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider) {
    this.rdiProfileRepositoryProvider = rdiProfileRepositoryProvider;
  }

  @Override
  public RdiProfileListViewModel get() {
    return newInstance(rdiProfileRepositoryProvider.get());
  }

  public static RdiProfileListViewModel_Factory create(
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider) {
    return new RdiProfileListViewModel_Factory(rdiProfileRepositoryProvider);
  }

  /**
   * Static path for callers that already hold an RdiProfileRepository.
   */
  public static RdiProfileListViewModel newInstance(RdiProfileRepository rdiProfileRepository) {
    return new RdiProfileListViewModel(rdiProfileRepository);
  }
}
