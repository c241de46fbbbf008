package com.mivono.otterthrives.ui.navigation

import com.mivono.otterthrives.data.local.AppPreferences

/**
 * Persists that the user has accepted the disclaimer.
 */
internal suspend fun acceptDisclaimer(appPreferences: AppPreferences) {
    // Only ever writes true; acceptance is never reset here.
    appPreferences.setDisclaimerAccepted(true)
}
