/*
 * Supplies the true value for the key-map entry of FoodEditorViewModel as a Factory of Boolean.
 * create returns one shared instance held by InstanceHolder, which is built on first use. get
 * boxes the value returned by KeyModule.provide.
 */
package com.mivono.otterthrives.ui.food;

import dagger.internal.Factory;

public final class FoodEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FoodEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FoodEditorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FoodEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoodEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
