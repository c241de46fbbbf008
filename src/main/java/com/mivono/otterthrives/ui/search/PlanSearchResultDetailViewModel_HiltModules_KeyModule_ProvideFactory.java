/*
 * Exposes the KeyModule flag as a Factory. get() and provide() both return KeyModule.provide(),
 * which always yields true.
 */
package com.mivono.otterthrives.ui.search;

import dagger.internal.Factory;

public final class PlanSearchResultDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlanSearchResultDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlanSearchResultDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this holder once, on the first create() call, so every caller shares
     * this one stateless factory.
     */
    static final PlanSearchResultDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanSearchResultDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
