/*
 * Defines the fixed set of nutrients the model tracks, each pairing a string key, a category, a
 * unit, whether the target is a floor or a ceiling, a default percent range and a display string
 * resource. Entries are grouped as macronutrients, then vitamins, then minerals, so iterating over
 * entries follows that order. Callers turn raw amounts into labelled text with formatAmount and
 * map stored keys back to entries with fromKey, which reads a lookup table built once from all
 * entries.
 */
package com.mivono.otterthrives.model

import com.mivono.otterthrives.R

/**
 * The two default percents are whole numbers; MINIMUM entries here start at 50, 80 or 100, while
 * MAXIMUM entries start at 0 except sodium.
 */
enum class Nutrient(
    val key: String,
    val category: NutrientCategory,
    val unit: String,
    val targetKind: TargetKind,
    val defaultMinPercent: Int,
    val defaultMaxPercent: Int,
    val displayNameId: Int
) {
    // Macronutrients
    CALORIES("calories", NutrientCategory.MACRONUTRIENT, "kcal", TargetKind.MINIMUM, 80, 110, R.string.nutrient_calories),
    /**
     * MINIMUM macronutrients share the 80 to 110 default band, narrower than the 100 to 200 band
     * used by the vitamins and minerals.
     */
    TOTAL_FAT("totalFat", NutrientCategory.MACRONUTRIENT, "g", TargetKind.MINIMUM, 80, 110, R.string.nutrient_total_fat),
    SATURATED_FAT("saturatedFat", NutrientCategory.MACRONUTRIENT, "g", TargetKind.MAXIMUM, 0, 100, R.string.nutrient_saturated_fat),
    TRANS_FAT("transFat", NutrientCategory.MACRONUTRIENT, "g", TargetKind.MAXIMUM, 0, 100, R.string.nutrient_trans_fat),
    CHOLESTEROL("cholesterol", NutrientCategory.MACRONUTRIENT, "mg", TargetKind.MAXIMUM, 0, 100, R.string.nutrient_cholesterol),
    /**
     * Sodium is the only MAXIMUM entry with a nonzero default minimum, 65.
     */
    SODIUM("sodium", NutrientCategory.MACRONUTRIENT, "mg", TargetKind.MAXIMUM, 65, 100, R.string.nutrient_sodium),
    TOTAL_CARBOHYDRATE("totalCarbohydrate", NutrientCategory.MACRONUTRIENT, "g", TargetKind.MINIMUM, 80, 110, R.string.nutrient_total_carbohydrate),
    DIETARY_FIBER("dietaryFiber", NutrientCategory.MACRONUTRIENT, "g", TargetKind.MINIMUM, 80, 110, R.string.nutrient_dietary_fiber),
    TOTAL_SUGARS("totalSugars", NutrientCategory.MACRONUTRIENT, "g", TargetKind.MAXIMUM, 0, 100, R.string.nutrient_total_sugars),
    ADDED_SUGARS("addedSugars", NutrientCategory.MACRONUTRIENT, "g", TargetKind.MAXIMUM, 0, 100, R.string.nutrient_added_sugars),
    PROTEIN("protein", NutrientCategory.MACRONUTRIENT, "g", TargetKind.MINIMUM, 80, 110, R.string.nutrient_protein),

    // Vitamins
    VITAMIN_A("vitaminA", NutrientCategory.VITAMIN, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_vitamin_a),
    VITAMIN_C("vitaminC", NutrientCategory.VITAMIN, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_vitamin_c),
    VITAMIN_D("vitaminD", NutrientCategory.VITAMIN, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_vitamin_d),
    VITAMIN_E("vitaminE", NutrientCategory.VITAMIN, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_vitamin_e),
    VITAMIN_K("vitaminK", NutrientCategory.VITAMIN, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_vitamin_k),
    THIAMIN("thiamin", NutrientCategory.VITAMIN, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_thiamin),
    RIBOFLAVIN("riboflavin", NutrientCategory.VITAMIN, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_riboflavin),
    NIACIN("niacin", NutrientCategory.VITAMIN, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_niacin),
    VITAMIN_B6("vitaminB6", NutrientCategory.VITAMIN, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_vitamin_b6),
    FOLATE("folate", NutrientCategory.VITAMIN, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_folate),
    VITAMIN_B12("vitaminB12", NutrientCategory.VITAMIN, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_vitamin_b12),
    BIOTIN("biotin", NutrientCategory.VITAMIN, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_biotin),
    PANTOTHENIC_ACID("pantothenicAcid", NutrientCategory.VITAMIN, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_pantothenic_acid),
    /**
     * Choline is the only vitamin whose default minimum is 50 rather than 100.
     */
    CHOLINE("choline", NutrientCategory.VITAMIN, "mg", TargetKind.MINIMUM, 50, 200, R.string.nutrient_choline),

    // Minerals
    CALCIUM("calcium", NutrientCategory.MINERAL, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_calcium),
    IRON("iron", NutrientCategory.MINERAL, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_iron),
    PHOSPHORUS("phosphorus", NutrientCategory.MINERAL, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_phosphorus),
    IODINE("iodine", NutrientCategory.MINERAL, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_iodine),
    MAGNESIUM("magnesium", NutrientCategory.MINERAL, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_magnesium),
    ZINC("zinc", NutrientCategory.MINERAL, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_zinc),
    SELENIUM("selenium", NutrientCategory.MINERAL, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_selenium),
    COPPER("copper", NutrientCategory.MINERAL, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_copper),
    MANGANESE("manganese", NutrientCategory.MINERAL, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_manganese),
    CHROMIUM("chromium", NutrientCategory.MINERAL, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_chromium),
    MOLYBDENUM("molybdenum", NutrientCategory.MINERAL, "mcg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_molybdenum),
    CHLORIDE("chloride", NutrientCategory.MINERAL, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_chloride),
    POTASSIUM("potassium", NutrientCategory.MINERAL, "mg", TargetKind.MINIMUM, 100, 200, R.string.nutrient_potassium);

    /**
     * Picks precision from the raw value: below 10 gives two decimals, otherwise one, so 4.567
     * becomes "4.57 mg" and 123.46 becomes "123.5 g". The check runs before rounding, so 9.999
     * prints as "10.00", and negative values always take the two-decimal branch. String.format
     * uses the default locale, so the decimal separator may differ by device.
     */
    fun formatAmount(value: Double): String {
        val formatted = if (value < 10) {
            String.format("%.2f", value)
        } else {
            String.format("%.1f", value)
        }
        return "$formatted $unit"
    }

    companion object {
        /**
         * Built once when the companion loads; associateBy keeps the last entry on a duplicate
         * key, so each key must stay unique for lookups to reach the intended entry.
         */
        private val keyMap = entries.associateBy { it.key }

        /**
         * Exact, case-sensitive match on key; any string not used by an entry yields null.
         */
        fun fromKey(key: String): Nutrient? = keyMap[key]
    }
}
