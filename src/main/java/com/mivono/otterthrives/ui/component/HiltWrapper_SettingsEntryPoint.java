/*
 * Exposes SettingsEntryPoint through a subtype that adds no members.
 */
package com.mivono.otterthrives.ui.component;

public interface HiltWrapper_SettingsEntryPoint extends SettingsEntryPoint {
}
