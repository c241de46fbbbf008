/*
 * Holds the class name string for the BindsModule map key, plus a typed field that refers to the
 * view model class.
 */
package com.mivono.otterthrives.ui.search;

public final class PlanSearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PlanSearchViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.search.PlanSearchViewModel";
}
