/*
 * Returns the same fragment instance on every call, serving as a Fragment source for code that
 * takes a function.
 */
package app.consent.ui

import androidx.fragment.app.Fragment

public class FragmentProvider public constructor(fragment: Fragment) : Function0<Fragment> {
  public final val fragment: Fragment

  init {
    this.fragment = fragment
  }

  public override operator fun invoke(): Fragment {
    return fragment
  }
}
