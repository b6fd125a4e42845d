/*
 * Wraps Compose content in MaterialTheme, overriding only the colors with the default light
 * palette.
 */
package app.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(colors = lightColors(), content = content)
}
