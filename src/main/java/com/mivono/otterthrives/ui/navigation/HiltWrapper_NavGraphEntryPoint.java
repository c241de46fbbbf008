/*
 * Adds no members; it exposes NavGraphEntryPoint's bindings under another interface type.
 */
package com.mivono.otterthrives.ui.navigation;

public interface HiltWrapper_NavGraphEntryPoint extends NavGraphEntryPoint {
}
