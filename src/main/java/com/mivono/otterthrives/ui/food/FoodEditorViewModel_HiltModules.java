/*
 * Registers FoodEditorViewModel under a lazy class key in two Dagger maps. KeyModule maps the key
 * to true, and BindsModule maps the same key to the view model typed as ViewModel. The outer class
 * only groups the two modules.
 */
package com.mivono.otterthrives.ui.food;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FoodEditorViewModel_HiltModules {
  private FoodEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FoodEditorViewModel.class)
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
    @LazyClassKey(FoodEditorViewModel.class)
    public abstract ViewModel binds(FoodEditorViewModel vm);
  }
}
