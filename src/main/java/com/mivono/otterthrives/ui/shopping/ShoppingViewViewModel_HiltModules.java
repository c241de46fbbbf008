/*
 * Registers ShoppingViewViewModel in two Dagger maps keyed lazily by its class. KeyModule stores
 * true under that key, and BindsModule maps the same key to the view model bound as a ViewModel.
 */
package com.mivono.otterthrives.ui.shopping;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingViewViewModel_HiltModules {
  private ShoppingViewViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShoppingViewViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShoppingViewViewModel.class)
    public abstract ViewModel binds(ShoppingViewViewModel vm);
  }
}
