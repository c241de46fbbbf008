/*
 * Holds the class name string for the KeyModule map key, plus a typed field that refers to the
 * view model class.
 */
package com.mivono.otterthrives.ui.shopping;

public final class ShoppingHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ShoppingHistoryViewModel keepFieldType = null;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.shopping.ShoppingHistoryViewModel";
}
