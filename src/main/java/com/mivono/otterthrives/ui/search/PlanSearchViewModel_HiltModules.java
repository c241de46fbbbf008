/*
 * Registers PlanSearchViewModel in two Hilt maps that share one lazy class key. BindsModule maps
 * the key to the instance as a ViewModel. KeyModule maps the key to a constant true flag. The key
 * is a class name string rather than a Class object.
 */
package com.mivono.otterthrives.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlanSearchViewModel_HiltModules {
  private PlanSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlanSearchViewModel.class)
    public abstract ViewModel binds(PlanSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlanSearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
