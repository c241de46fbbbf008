package com.mivono.otterthrives;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @HiltAndroidApp application. EntryPointAccessors.fromApplication(ctx, X.class) ends in
 * EntryPoints.get(application, X.class): the application is a GeneratedComponentManager, so its
 * generatedComponent() (the SingletonC, created once by ApplicationComponentManager) is cast to X.
 */
public abstract class Hilt_OtterThrivesApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerOtterThrivesApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_OtterThrivesApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // Safe: OtterThrivesApp is the only subclass.
      ((OtterThrivesApp_GeneratedInjector) generatedComponent()).injectOtterThrivesApp(UnsafeCasts.<OtterThrivesApp>unsafeCast(this));
    }
  }
}
