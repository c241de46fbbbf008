/*
 * Groups nutrients into macronutrient, vitamin and mineral, each tied to a display string
 * resource.
 */
package com.mivono.otterthrives.model

import com.mivono.otterthrives.R

enum class NutrientCategory(val displayNameId: Int) {
    MACRONUTRIENT(R.string.nutrient_category_macronutrient),
    VITAMIN(R.string.nutrient_category_vitamin),
    MINERAL(R.string.nutrient_category_mineral)
}
