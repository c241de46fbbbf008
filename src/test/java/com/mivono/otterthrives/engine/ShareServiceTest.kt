/*
 * Round-trips a USDA food and a one-item plan through ShareService's exported bytes and
 * decodeContent. It also checks that malformed or unrecognised input decodes to null. createTime
 * may differ after decoding, so it is set back to 1 on the decoded food, the plan and each item's
 * food before comparing. Every other field, the USDA fdcId and publication date included, must
 * match.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.FoodCategory
import com.mivono.otterthrives.model.Nutrient
import com.mivono.otterthrives.model.Plan
import com.mivono.otterthrives.model.PlanItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ShareServiceTest {
    private val food = Food(
        name = "Kale", category = FoodCategory.VEGETABLE,
        nutrients = mapOf(Nutrient.VITAMIN_C to 93.4, Nutrient.CALCIUM to 254.0),
        isUSDA = true, fdcId = 323505, fdcPublicationDate = "2019-04-01", createTime = 1,
    )

    @Test
    fun exportedFoodAndPlanDecodeToEqualContent() {
        val food = (ShareService.decodeContent(ShareService.exportFood(food)) as ImportableContent.FoodContent).food
        assertEquals(this.food, food.copy(createTime = 1))

        val plan = Plan(name = "Greens", days = 3, items = listOf(PlanItem(food = this.food, grams = 150.0, sortOrder = 0)), createTime = 1)
        val decoded = (ShareService.decodeContent(ShareService.exportPlan(plan)) as ImportableContent.PlanContent).plan
        assertEquals(plan, decoded.copy(createTime = 1, items = decoded.items.map { it.copy(food = it.food.copy(createTime = 1)) }))
    }

    @Test
    fun brokenBytesOrUnknownTypeDecodeToNull() {
        assertNull(ShareService.decodeContent("not json".toByteArray()))
        // Valid JSON alone is not enough: an unknown type, or a plan entry without its plan, also
        // yields null.
        assertNull(ShareService.decodeContent("""{"type":"recipe","food":{"name":"x","category":"other"}}""".toByteArray()))
        assertNull(ShareService.decodeContent("""{"type":"plan"}""".toByteArray()))
    }
}
