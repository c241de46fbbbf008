package com.mivono.otterthrives.ui.rdi

import com.mivono.otterthrives.model.AppError
import com.mivono.otterthrives.model.RdiProfile

/** UI 状态：展示所有营养方案、当前激活配置及标准配置。 */
data class RdiProfileListUiState(
    val profiles: List<RdiProfile> = emptyList(),
    val activeProfile: RdiProfile? = null,
    val standardProfile: RdiProfile? = null,
    val error: AppError? = null,
    val isLoading: Boolean = true,
)
