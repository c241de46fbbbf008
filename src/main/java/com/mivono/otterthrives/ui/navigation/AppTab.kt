/*
 * Defines five tab values, whose declaration order sets each one's ordinal.
 */
package com.mivono.otterthrives.ui.navigation

enum class AppTab { Shopping, Planner, Search, Foods, Rdi }
