package com.mivono.otterthrives.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient

/**
 * 食物实体；category 与 nutrients 的键分别为 FoodCategory.key 与 Nutrient.key。
 */
@Entity(tableName = "food")
data class FoodEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val category: String,
    val nutrients: Map<String, Double>,
    @ColumnInfo(name = "is_usda") val isUSDA: Boolean = false,
    @ColumnInfo(name = "is_favorite") val isFavorite: Boolean = false,
    @ColumnInfo(name = "create_time") val createTime: Long,
    @ColumnInfo(name = "fdc_id") val fdcId: Int = 0,
    @ColumnInfo(name = "fdc_publication_date") val fdcPublicationDate: String? = null
)

/**
 * 将 Entity 转换为业务模型；无法识别的营养素键被丢弃。
 */
fun FoodEntity.toFood(): Food = Food(
    id = id,
    name = name,
    category = FoodCategory.fromKey(category),
    nutrients = nutrients.mapNotNull { (key, value) -> Nutrient.fromKey(key)?.let { it to value } }.toMap(),
    isUSDA = isUSDA,
    isFavorite = isFavorite,
    createTime = createTime,
    fdcId = fdcId,
    fdcPublicationDate = fdcPublicationDate,
)

/**
 * 将业务模型转换为可存储的 Entity。
 */
fun Food.toEntity(): FoodEntity = FoodEntity(
    id = id,
    name = name,
    category = category.key,
    nutrients = nutrients.mapKeys { (nutrient, _) -> nutrient.key },
    isUSDA = isUSDA,
    isFavorite = isFavorite,
    createTime = createTime,
    fdcId = fdcId,
    fdcPublicationDate = fdcPublicationDate,
)
