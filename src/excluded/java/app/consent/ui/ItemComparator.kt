/*
 * Orders list entries alphabetically by Partner name; any element that is not a Partner throws
 * ClassCastException.
 */
package app.consent.ui

import app.partners.Partner

public class ItemComparator<T> : Comparator<T> {
  public override fun compare(a: T, b: T): Int {
    val a = (a as Partner)
    val b = (b as Partner)
    return compareValues(a.name, b.name)
  }
}
