/*
 * Holds a loading state flag together with its text label.
 */
package com.velnevio.eslive.model

data class LoadingEvent(val state: Boolean,
val label: String) {

}
