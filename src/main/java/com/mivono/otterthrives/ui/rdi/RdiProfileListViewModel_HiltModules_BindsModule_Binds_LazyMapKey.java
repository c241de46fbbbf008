/*
 * Holds the class name string used as RdiProfileListViewModel's lazy key in BindsModule's map.
 */
package com.mivono.otterthrives.ui.rdi;

public final class RdiProfileListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RdiProfileListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.rdi.RdiProfileListViewModel";
}
