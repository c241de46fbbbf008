/*
 * Gives the KeyModule map entry its key as a class name string, the same name the BindsModule key
 * uses.
 */
package com.mivono.otterthrives.ui.shopping;

public final class ShoppingViewViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.shopping.ShoppingViewViewModel";

  static ShoppingViewViewModel keepFieldType;
}
