/*
 * Builds PlanSearchViewModel objects from three providers: a food repository, an RDI profile
 * repository and app preferences. create() stores the providers in a new factory. Each get() reads
 * all three and passes the values to newInstance(), which calls the constructor directly.
 */
package com.mivono.otterthrives.ui.search;

import com.mivono.otterthrives.data.local.AppPreferences;
import com.mivono.otterthrives.data.repository.FoodRepository;
import com.mivono.otterthrives.data.repository.RdiProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlanSearchViewModel_Factory implements Factory<PlanSearchViewModel> {
  private final Provider<FoodRepository> foodRepositoryProvider;

  private final Provider<RdiProfileRepository> rdiProfileRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private PlanSearchViewModel_Factory(Provider<FoodRepository> foodRepositoryProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.foodRepositoryProvider = foodRepositoryProvider;
    this.rdiProfileRepositoryProvider = rdiProfileRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PlanSearchViewModel get() {
    // Every provider is read again on each call, from left to right, so each call builds a new
    // view model. Whether the dependencies themselves are shared depends on their own bindings.
    return newInstance(foodRepositoryProvider.get(), rdiProfileRepositoryProvider.get(), appPreferencesProvider.get());
  }

  public static PlanSearchViewModel_Factory create(
      Provider<FoodRepository> foodRepositoryProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new PlanSearchViewModel_Factory(foodRepositoryProvider, rdiProfileRepositoryProvider, appPreferencesProvider);
  }

  /**
   * Takes values that are already resolved, so code that holds the dependencies can build the view
   * model without any providers.
   */
  public static PlanSearchViewModel newInstance(FoodRepository foodRepository,
      RdiProfileRepository rdiProfileRepository, AppPreferences appPreferences) {
    return new PlanSearchViewModel(foodRepository, rdiProfileRepository, appPreferences);
  }
}
