/*
 * Registers RdiProfileEditorViewModel in two Dagger maps, each keyed lazily by its class.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.mivono.otterthrives.ui.rdi;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RdiProfileEditorViewModel_HiltModules {
  /**
   * Holder for the two modules only; it is never instantiated.
   */
  private RdiProfileEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RdiProfileEditorViewModel.class)
    public abstract ViewModel binds(RdiProfileEditorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RdiProfileEditorViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
