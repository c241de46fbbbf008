/*
 * Supplies the KeyModule map value by delegating to KeyModule.provide, so get always returns true.
 */
package com.mivono.otterthrives.ui.shopping;

import dagger.internal.Factory;

public final class ShoppingViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingViewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized on the first create call, so exactly one factory is built and
   * create returns it every time.
   */
  private static final class InstanceHolder {
    static final ShoppingViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
