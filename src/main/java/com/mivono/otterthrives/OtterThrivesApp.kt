/*
 * Application class that Hilt uses as the app-wide root for dependency injection.
 */
package com.mivono.otterthrives

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class OtterThrivesApp : Hilt_OtterThrivesApp()
