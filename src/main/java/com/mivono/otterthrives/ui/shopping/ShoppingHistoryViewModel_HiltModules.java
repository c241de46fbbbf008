/*
 * Registers ShoppingHistoryViewModel in two Hilt maps under one lazy class key. BindsModule maps
 * the key to the instance, typed as ViewModel. KeyModule maps the same key to a constant true
 * flag. The key is stored as a class name string.
 */
package com.mivono.otterthrives.ui.shopping;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingHistoryViewModel_HiltModules {
  private ShoppingHistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShoppingHistoryViewModel.class)
    public abstract ViewModel binds(ShoppingHistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShoppingHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
