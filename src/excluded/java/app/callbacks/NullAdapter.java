/*
 * Declares a Query implementation that adds no members of its own.
 */
package app.callbacks;

import sqlite.Query;

public final class NullAdapter implements Query
{
}
