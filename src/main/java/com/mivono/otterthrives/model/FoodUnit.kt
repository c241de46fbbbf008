package com.mivono.otterthrives.model

import androidx.annotation.StringRes
import com.mivono.otterthrives.R

/**
 * 食物重量单位系统
 *
 * 数量以克(g)为基准，展示时按单位转换
 *
 * 转换系数：1 oz = 28.3495 g
 *
 * @property key 稳定键，用于持久化存储
 * @property displayNameRes 本地化显示名称的字符串资源 ID
 */
enum class FoodUnit(val key: String, @StringRes val displayNameRes: Int) {
    GRAMS("grams", R.string.unit_grams),
    OUNCES("ounces", R.string.unit_ounces);
    
    companion object {
        /**
         * 根据稳定键查找 FoodUnit，未知键返回 null
         */
        fun fromKey(key: String?): FoodUnit? = entries.find { it.key == key }
    }
    
    /**
     * 将克数格式化为该单位的字符串表示
     * @param grams 以克为单位的数量
     * @return 格式化后的字符串，如 "500g" 或 "17.6oz"
     */
    fun format(grams: Double): String = when (this) {
        // toInt truncates, so 99.9 g prints "99g".
        GRAMS -> String.format("%dg", grams.toInt())
        // For example, 500 g / 28.3495 gives 17.637, printed "17.6oz". The default locale may use
        // a comma separator.
        OUNCES -> String.format("%.1foz", grams / 28.3495)
    }
}
