/*
 * Declares abstract component classes, so a concrete subclass must supply their methods, and Hilt
 * reaches each one through an interface cast. SingletonC injects the application and hands out the
 * retained-component builder; ActivityRetainedC hands out activity builders; ActivityC injects
 * MainActivity and supplies the default ViewModel factory; ViewModelC supplies the ViewModel
 * factories.
 */
package com.mivono.otterthrives;

import com.mivono.otterthrives.ui.component.HiltWrapper_SettingsEntryPoint;
import com.mivono.otterthrives.ui.navigation.HiltWrapper_NavGraphEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component tree SingletonC > ActivityRetainedC > ActivityC, ActivityRetainedC > ViewModelC,
 * holding only the interfaces the Hilt runtime casts to. Every component implements
 * GeneratedComponent, because EntryPoints.get() casts only objects that do.
 */
public final class OtterThrivesApp_HiltComponents {
  /**
   * Never instantiated; the class only groups the nested components.
   */
  private OtterThrivesApp_HiltComponents() {
  }

  /**
   * Each entry point installed in the singleton scope must be listed here, or the EntryPoints.get
   * cast throws ClassCastException.
   */
  public abstract static class SingletonC implements OtterThrivesApp_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      HiltWrapper_NavGraphEntryPoint,
      HiltWrapper_SettingsEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Sits between SingletonC and both ActivityC and ViewModelC.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Reached through SingletonC's builder entry point.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * MainActivity's injector lands here, next to the factory entry points that wrap the activity's
   * default ViewModel factory.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The parent is ActivityRetainedC, not ActivityC.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }
}
