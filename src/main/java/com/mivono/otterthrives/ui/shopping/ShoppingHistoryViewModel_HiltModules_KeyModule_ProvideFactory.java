/*
 * Exposes the KeyModule flag as a Factory. get() and provide() both end in KeyModule.provide(),
 * which always returns true.
 */
package com.mivono.otterthrives.ui.shopping;

import dagger.internal.Factory;

public final class ShoppingHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingHistoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this holder once, on first use, so every create() call returns this same
     * stateless object.
     */
    static final ShoppingHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
