package com.mivono.otterthrives;

/** Called only by Hilt_OtterThrivesApp; SingletonC implements it. */
public interface OtterThrivesApp_GeneratedInjector {
  void injectOtterThrivesApp(OtterThrivesApp otterThrivesApp);
}
