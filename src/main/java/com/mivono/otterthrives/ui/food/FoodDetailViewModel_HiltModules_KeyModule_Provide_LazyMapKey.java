/*
 * Records the class name used as the lazy key for the true-valued map entry of
 * FoodDetailViewModel.
 */
package com.mivono.otterthrives.ui.food;

public final class FoodDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FoodDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.food.FoodDetailViewModel";
}
