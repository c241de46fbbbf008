/*
 * Builds PlanListViewModel objects. create wraps the plan repository provider, and each get asks
 * it for a repository and passes it to newInstance, which constructs a new view model.
 */
package com.mivono.otterthrives.ui.plan;

import com.mivono.otterthrives.data.repository.PlanRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlanListViewModel_Factory implements Factory<PlanListViewModel> {
  private final Provider<PlanRepository> planRepositoryProvider;

  private PlanListViewModel_Factory(Provider<PlanRepository> planRepositoryProvider) {
    this.planRepositoryProvider = planRepositoryProvider;
  }

  @Override
  public PlanListViewModel get() {
    return newInstance(planRepositoryProvider.get());
  }

  public static PlanListViewModel_Factory create(
      Provider<PlanRepository> planRepositoryProvider) {
    return new PlanListViewModel_Factory(planRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a PlanRepository.
   */
  public static PlanListViewModel newInstance(PlanRepository planRepository) {
    return new PlanListViewModel(planRepository);
  }
}
