/*
 * Names the function type (P) -> R, so a Transform is called like a plain function.
 */
package app.sync

interface Transform<P, R> : (P) -> R
