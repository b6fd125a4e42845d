/*
 * Shortens a trace longer than 1024 frames to exactly 1024 by keeping its head and tail.
 */
package stacktrace;

public final class StackTraceTrimmer implements Trimmer {
	public final int maxFrames = 1024;

	@Override
	public final StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr) {
		if (stackTraceElementArr.length <= this.maxFrames) {
			return stackTraceElementArr;
		}
		int i = this.maxFrames;
		int i2 = i / 2;
		StackTraceElement[] stackTraceElementArr2 = new StackTraceElement[i];
		// For 3000 frames, i2 is 512: frames 0 to 511 are kept, then frames 2488 to 2999 fill
		// slots 512 to 1023.
		System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr2, 0, i - i2);
		System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - i2, stackTraceElementArr2, this.maxFrames - i2, i2);
		return stackTraceElementArr2;
	}
}
