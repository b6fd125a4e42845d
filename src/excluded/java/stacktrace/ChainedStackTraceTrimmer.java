/*
 * Caps a stack trace at 1024 frames by trying each supplied trimmer in order. If no result gets
 * under the cap, a StackTraceTrimmer cuts the last result.
 */
package stacktrace;

public final class ChainedStackTraceTrimmer implements Trimmer {

	public final Trimmer[] trimmers;
	public final StackTraceTrimmer fallbackTrimmer;

	public ChainedStackTraceTrimmer(Trimmer... trimmerArr) {
		this.trimmers = trimmerArr;
		this.fallbackTrimmer = new StackTraceTrimmer();
	}

	@Override
	public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
		if (stackTrace.length <= 1024) {
			return stackTrace;
		}
		// Each trimmer is given the original trace until one result fits the limit
		StackTraceElement[] trimmed = stackTrace;
		for (Trimmer trimmer : this.trimmers) {
			if (trimmed.length <= 1024) {
				break;
			}
			trimmed = trimmer.trim(stackTrace);
		}
		// With no trimmers, a 2000-frame trace skips the loop and goes straight to the fallback.
		return trimmed.length > 1024 ? this.fallbackTrimmer.trim(trimmed) : trimmed;
	}
}
