/*
 * Records the class name used as the lazy key for the ViewModel map binding of
 * FoodEditorViewModel.
 */
package com.mivono.otterthrives.ui.food;

public final class FoodEditorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static FoodEditorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.food.FoodEditorViewModel";
}
