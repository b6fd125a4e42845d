/*
 * Names the function type (P) -> R, so a Mapper is called like a plain function.
 */
package app.sync

interface Mapper<P, R> : (P) -> R
