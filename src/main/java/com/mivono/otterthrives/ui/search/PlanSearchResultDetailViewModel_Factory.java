/*
 * Builds PlanSearchResultDetailViewModel objects from two providers, one for a Context and one for
 * a PlanRepository. create() stores the providers in a new factory. Each get() asks both providers
 * for a value and passes them to newInstance(), which calls the constructor.
 */
package com.mivono.otterthrives.ui.search;

import android.content.Context;

import com.mivono.otterthrives.data.repository.PlanRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlanSearchResultDetailViewModel_Factory implements Factory<PlanSearchResultDetailViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  private PlanSearchResultDetailViewModel_Factory(Provider<Context> contextProvider,
      Provider<PlanRepository> planRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.planRepositoryProvider = planRepositoryProvider;
  }

  @Override
  public PlanSearchResultDetailViewModel get() {
    // Both providers are read again on every call, in argument order, so each get() returns a new
    // view model and the factory caches nothing.
    return newInstance(contextProvider.get(), planRepositoryProvider.get());
  }

  public static PlanSearchResultDetailViewModel_Factory create(Provider<Context> contextProvider,
      Provider<PlanRepository> planRepositoryProvider) {
    return new PlanSearchResultDetailViewModel_Factory(contextProvider, planRepositoryProvider);
  }

  /**
   * Takes values that are already resolved, so a caller can build the view model without
   * providers.
   */
  public static PlanSearchResultDetailViewModel newInstance(Context context,
      PlanRepository planRepository) {
    return new PlanSearchResultDetailViewModel(context, planRepository);
  }
}
