/*
 * Exposes the KeyModule flag through the Factory interface. get() returns provide(), which returns
 * KeyModule.provide() and is always true.
 */
package com.mivono.otterthrives.ui.shopping;

import dagger.internal.Factory;

public final class ShoppingListBuilderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ShoppingListBuilderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShoppingListBuilderViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initialises this holder once, on the first create() call, so every caller shares
     * this single stateless factory.
     */
    static final ShoppingListBuilderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShoppingListBuilderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
