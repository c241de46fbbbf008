package com.mivono.otterthrives.ui.food;

import dagger.internal.Factory;

/**
 * Keeps no state, so one shared instance is reused. get() always returns true.
 */
public final class FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FoodDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is created on first use of create(); Java class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    static final FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoodDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
