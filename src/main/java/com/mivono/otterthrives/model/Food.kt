package com.mivono.otterthrives.model

/**
 * 食物数据类，封装食物名称、分类、营养素和元数据
 *
 * @property id 标识
 * @property name 食物名称
 * @property category 食物分类
 * @property nutrients 营养素映射，键为 Nutrient，值为数量
 * @property isUSDA 是否来自 USDA 数据库
 * @property isFavorite 是否已收藏
 * @property createTime 创建时间戳
 * @property fdcId USDA FoodData Central 食物标识
 * @property fdcPublicationDate USDA 数据发布日期
 */
data class Food(
    val id: Long = 0,
    val name: String,
    val category: FoodCategory,
    val nutrients: Map<Nutrient, Double>,
    val isUSDA: Boolean = false,
    val isFavorite: Boolean = false,
    val createTime: Long = System.currentTimeMillis(),
    val fdcId: Int = 0,
    val fdcPublicationDate: String? = null
)
