/*
 * Maps a list index to the key computed from that index's profile; the index must lie within
 * items.
 */
package com.mivono.otterthrives.ui.search

import com.mivono.otterthrives.model.RdiProfile

private class ItemKeyLookup(
    private val key: (RdiProfile) -> Any,
    private val items: List<RdiProfile>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
