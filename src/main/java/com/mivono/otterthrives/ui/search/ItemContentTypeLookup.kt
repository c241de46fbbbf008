/*
 * Maps a list index to the content type computed from that index's profile; the index must lie
 * within items.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.RdiProfile

private class ItemContentTypeLookup(
    private val contentType: (RdiProfile) -> Any?,
    private val items: List<RdiProfile>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
