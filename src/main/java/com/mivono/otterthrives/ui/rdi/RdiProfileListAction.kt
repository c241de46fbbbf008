/*
 * List screen actions; each except adding targets a profile by its id, for opening, deleting,
 * duplicating or activating.
 */
package com.mivono.otterthrives.ui.rdi

sealed interface RdiProfileListAction {
    data class OnProfileClick(val id: Long) : RdiProfileListAction
    data object OnAddClick : RdiProfileListAction
    data class OnDelete(val id: Long) : RdiProfileListAction
    data class OnDuplicate(val id: Long) : RdiProfileListAction
    data class OnSetActive(val id: Long) : RdiProfileListAction
}
