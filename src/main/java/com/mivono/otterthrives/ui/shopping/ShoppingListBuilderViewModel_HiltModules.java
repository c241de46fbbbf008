/*
 * Registers ShoppingListBuilderViewModel in two Hilt maps that share one lazy class key.
 * BindsModule maps the key to the instance as a ViewModel. KeyModule maps the same key to a
 * constant true flag. The key is a class name string rather than a Class object.
 */
package com.mivono.otterthrives.ui.shopping;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShoppingListBuilderViewModel_HiltModules {
  private ShoppingListBuilderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShoppingListBuilderViewModel.class)
    public abstract ViewModel binds(ShoppingListBuilderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShoppingListBuilderViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
