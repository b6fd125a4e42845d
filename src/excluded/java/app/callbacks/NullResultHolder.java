/*
 * An empty SqlDatabase implementation that declares no fields or methods of its own.
 */
package app.callbacks;

public final class NullResultHolder implements sqlitedb.SqlDatabase {
}
