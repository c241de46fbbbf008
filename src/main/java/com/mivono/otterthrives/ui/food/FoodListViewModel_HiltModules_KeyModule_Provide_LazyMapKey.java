/*
 * Records the class name used as the lazy key for the true-valued map entry of FoodListViewModel.
 */
package com.mivono.otterthrives.ui.food;

public final class FoodListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FoodListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.food.FoodListViewModel";
}
