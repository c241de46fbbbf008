/*
 * Content-type function that ignores its argument and always returns null.
 */
package com.mivono.otterthrives.ui.search

private object NullItemContentType : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
