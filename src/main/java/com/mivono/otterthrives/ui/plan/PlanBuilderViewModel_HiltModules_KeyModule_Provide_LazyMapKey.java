/*
 * Holds the class name string for PlanBuilderViewModel's lazy key in KeyModule's map.
 */
package com.mivono.otterthrives.ui.plan;

public final class PlanBuilderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PlanBuilderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.mivono.otterthrives.ui.plan.PlanBuilderViewModel";
}
