/*
 * Inspects a refresh result: successes do nothing, and failures only stringify their exception.
 */
package auth.facebook

import facebook.TokenRefreshResult

object TokenRefreshLogger : (Any?) -> Unit {
  override operator fun invoke(any: Any?) {
    when (any) {
      is TokenRefreshResult.Success -> Unit
      is TokenRefreshResult.Failure -> any.exception.toString()
    }
  }
}
