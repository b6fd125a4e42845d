/*
 * Annotation for slider mode values, kept in source only and absent at runtime.
 */
package com.lorrafen.ixnerio.ui

@Retention(AnnotationRetention.SOURCE)
annotation class SliderMode
