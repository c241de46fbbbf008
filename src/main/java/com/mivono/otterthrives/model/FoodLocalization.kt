/*
 * Chooses a food's display name: USDA foods with a positive fdcId use a string resource named from
 * that ID, otherwise the stored name.
 */
package com.mivono.otterthrives.model

import android.content.Context
import com.mivono.otterthrives.R

/**
 * 获取食物的本地化显示名称
 * - 自定义食物返回原始名称
 * - USDA 食物按资源 usda_food_<fdcId> 返回本地化名称
 * - 若无该资源则回退到原始名称
 */
fun Food.localizedName(context: Context): String {
    if (isUSDA && fdcId > 0) {
        val resName = "usda_food_$fdcId"
        val pkg = R::class.java.`package`?.name ?: context.packageName
        val resId = context.resources.getIdentifier(resName, "string", pkg)
        // getIdentifier returns 0 when nothing matches.
        return if (resId != 0) context.getString(resId) else name
    }
    return name
}
