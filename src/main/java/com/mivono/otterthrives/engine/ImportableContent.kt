/*
 * Holds either a Food or a Plan as one import result, and its name always comes from the wrapped
 * item.
 */
package com.mivono.otterthrives.engine

import com.mivono.otterthrives.model.Food
import com.mivono.otterthrives.model.Plan

sealed interface ImportableContent {
    val name: String

    data class FoodContent(val food: Food) : ImportableContent {
        override val name: String
            get() = food.name
    }

    data class PlanContent(val plan: Plan) : ImportableContent {
        override val name: String
            get() = plan.name
    }
}
