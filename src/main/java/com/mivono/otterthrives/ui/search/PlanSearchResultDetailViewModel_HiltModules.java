/*
 * Registers PlanSearchResultDetailViewModel in two Hilt maps that share one class key. BindsModule
 * maps the key to the instance, typed as ViewModel. KeyModule maps the same key to a true flag.
 * Both use a lazy class key, which is a class name string rather than a Class object.
 */
package com.mivono.otterthrives.ui.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlanSearchResultDetailViewModel_HiltModules {
  private PlanSearchResultDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlanSearchResultDetailViewModel.class)
    public abstract ViewModel binds(PlanSearchResultDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlanSearchResultDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
