/*
 * Exposes the KeyModule flag through the Factory interface. get() delegates to provide(), which
 * returns KeyModule.provide() and so is always true.
 */
package com.mivono.otterthrives.ui.search;

import dagger.internal.Factory;

public final class PlanSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlanSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlanSearchViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this holder on the first create() call, so every caller receives the
     * same instance.
     */
    static final PlanSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
