package stacktrace

/** The device clock, under the name that the ads module makes its calendar by. */
typealias StackTraceProvider = app.time.SystemTimeSource
