/*
 * Records the class name used as the lazy key for the true-valued map entry of
 * FoodEditorViewModel.
 */
package com.mivono.otterthrives.ui.food;

public final class FoodEditorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FoodEditorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.food.FoodEditorViewModel";
}
