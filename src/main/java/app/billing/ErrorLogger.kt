/*
 * Logs any throwable with a fixed message about fetching purchases.
 */
package app.billing

object ErrorLogger : (Throwable) -> Unit {
  override operator fun invoke(e: Throwable) {
    logBilling(e) { "Failed to fetch purchases" }
  }
}
