/*
 * Supplies RdiProfileEditorViewModel's KeyModule entry, which is always true, as a Boolean. get
 * and provide both defer to KeyModule.provide, and create returns one shared instance.
 */
package com.mivono.otterthrives.ui.rdi;

import dagger.internal.Factory;

public final class RdiProfileEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RdiProfileEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RdiProfileEditorViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the shared instance until create first reads it.
   */
  private static final class InstanceHolder {
    static final RdiProfileEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RdiProfileEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
