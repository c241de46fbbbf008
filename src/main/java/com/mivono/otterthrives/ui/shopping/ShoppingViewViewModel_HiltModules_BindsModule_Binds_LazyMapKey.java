/*
 * Gives the BindsModule map entry its key as a class name string.
 */
package com.mivono.otterthrives.ui.shopping;

public final class ShoppingViewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.shopping.ShoppingViewViewModel";

  static ShoppingViewViewModel keepFieldType;
}
