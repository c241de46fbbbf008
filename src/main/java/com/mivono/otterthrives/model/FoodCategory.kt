/*
 * Lists the food categories, each pairing a stable key for storage with a display-name string
 * resource; fromKey turns a stored key back into its entry through a map built once from all
 * entries.
 */
package com.mivono.otterthrives.model

import androidx.annotation.StringRes
import com.mivono.otterthrives.R

/**
 * 食物分类枚举
 *
 * @property key 稳定键，用于持久化存储和比较
 * @property displayNameId 本地化显示名称的字符串资源 ID
 */
enum class FoodCategory(val key: String, @StringRes val displayNameId: Int) {
    VEGETABLE("vegetable", R.string.food_category_vegetable),
    FRUIT("fruit", R.string.food_category_fruit),
    GRAIN("grain", R.string.food_category_grain),
    MEAT("meat", R.string.food_category_meat),
    POULTRY("poultry", R.string.food_category_poultry),
    SEAFOOD("seafood", R.string.food_category_seafood),
    DAIRY("dairy", R.string.food_category_dairy),
    EGG("egg", R.string.food_category_egg),
    LEGUME("legume", R.string.food_category_legume),
    NUT("nut", R.string.food_category_nut),
    SEED("seed", R.string.food_category_seed),
    OIL("oil", R.string.food_category_oil),
    HERB("herb", R.string.food_category_herb),
    OTHER("other", R.string.food_category_other);
    
    companion object {
        /**
         * All keys are distinct, so no entry overwrites another in this map.
         */
        private val keyMap = entries.associateBy { it.key }
        
        /**
         * 根据稳定键查找 FoodCategory，未知键返回 OTHER 作为回退
         */
        fun fromKey(key: String): FoodCategory {
            // Matching is exact and case-sensitive: "fruit" gives FRUIT, but "Fruit" or an unknown
            // key gives OTHER.
            return keyMap[key] ?: OTHER
        }
    }
}
