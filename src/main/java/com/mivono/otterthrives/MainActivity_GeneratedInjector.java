package com.mivono.otterthrives;

/** Called only by Hilt_MainActivity; ActivityC implements it. */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
