/*
 * Holds the class name string used as RdiProfileEditorViewModel's lazy key in BindsModule's map.
 */
package com.mivono.otterthrives.ui.rdi;

public final class RdiProfileEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RdiProfileEditorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.rdi.RdiProfileEditorViewModel";
}
