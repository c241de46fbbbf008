/*
 * Supplies PlanListViewModel's KeyModule entry, which is always true, as a Boolean. get and
 * provide both defer to KeyModule.provide.
 */
package com.mivono.otterthrives.ui.plan;

import dagger.internal.Factory;

public final class PlanListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlanListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlanListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Shared instance that every create call returns, built on its first read.
   */
  private static final class InstanceHolder {
    static final PlanListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlanListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
