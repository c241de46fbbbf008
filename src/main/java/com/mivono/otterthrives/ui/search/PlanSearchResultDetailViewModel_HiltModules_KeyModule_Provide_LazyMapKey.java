/*
 * Pairs the class name string used as the KeyModule map key with a typed field that refers to the
 * view model class.
 */
package com.mivono.otterthrives.ui.search;

public final class PlanSearchResultDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PlanSearchResultDetailViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.search.PlanSearchResultDetailViewModel";
}
