/*
 * Records the class name used as the lazy key for the ViewModel map binding of FoodListViewModel.
 */
package com.mivono.otterthrives.ui.food;

public final class FoodListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FoodListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.food.FoodListViewModel";
}
