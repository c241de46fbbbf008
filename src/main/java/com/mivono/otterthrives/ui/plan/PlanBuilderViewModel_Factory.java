/*
 * Builds PlanBuilderViewModel objects for Dagger. create wraps five providers in a factory. Each
 * get call asks every provider for a value and hands the five values to newInstance, which calls
 * the view model constructor. The factory holds nothing but the providers and caches no result, so
 * every get returns a new view model.
 */
package com.mivono.otterthrives.ui.plan;

import androidx.lifecycle.SavedStateHandle;

import com.mivono.otterthrives.data.local.AppPreferences;
import com.mivono.otterthrives.data.repository.FoodRepository;
import com.mivono.otterthrives.data.repository.PlanRepository;
import com.mivono.otterthrives.data.repository.RdiProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlanBuilderViewModel_Factory implements Factory<PlanBuilderViewModel> {
  /**
   * Providers are held instead of values, so each dependency is looked up at every get rather than
   * once when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PlanRepository> planRepositoryProvider;

  private final Provider<FoodRepository> foodRepositoryProvider;

  private final Provider<RdiProfileRepository> rdiProfileRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Private, so instances come only from create, which forwards the five providers unchanged.
   */
  private PlanBuilderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<FoodRepository> foodRepositoryProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.planRepositoryProvider = planRepositoryProvider;
    this.foodRepositoryProvider = foodRepositoryProvider;
    this.rdiProfileRepositoryProvider = rdiProfileRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Argument order must match the PlanBuilderViewModel constructor: saved state, plans, foods, Rdi
   * profiles, then preferences.
   */
  @Override
  public PlanBuilderViewModel get() {
    return newInstance(savedStateHandleProvider.get(), planRepositoryProvider.get(), foodRepositoryProvider.get(), rdiProfileRepositoryProvider.get(), appPreferencesProvider.get());
  }

  public static PlanBuilderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PlanRepository> planRepositoryProvider,
      Provider<FoodRepository> foodRepositoryProvider,
      Provider<RdiProfileRepository> rdiProfileRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new PlanBuilderViewModel_Factory(savedStateHandleProvider, planRepositoryProvider, foodRepositoryProvider, rdiProfileRepositoryProvider, appPreferencesProvider);
  }

  /**
   * Static, so callers that already hold the five instances can build the view model without any
   * providers.
   */
  public static PlanBuilderViewModel newInstance(SavedStateHandle savedStateHandle,
      PlanRepository planRepository, FoodRepository foodRepository,
      RdiProfileRepository rdiProfileRepository, AppPreferences appPreferences) {
    return new PlanBuilderViewModel(savedStateHandle, planRepository, foodRepository, rdiProfileRepository, appPreferences);
  }
}
