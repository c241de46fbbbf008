/*
 * Records the class name used as the lazy key for the ViewModel map binding of
 * FoodDetailViewModel.
 */
package com.mivono.otterthrives.ui.food;

public final class FoodDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FoodDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.food.FoodDetailViewModel";
}
