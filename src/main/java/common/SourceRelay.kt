package common

/** A subject fed by the sources added to it, under the name that AdsSetup makes it by. */
internal typealias SourceRelay<T> = app.core2.ForwardingSubject<T>
