/*
 * Enumerates status values for a logged event: recorded, failed, delayed, disabled, or rejected by
 * limits or mismatches.
 */
package analytics2;

public enum EventStatus {
    kFlurryEventFailed,
    kFlurryEventRecorded,
    kFlurryEventUniqueCountExceeded,
    kFlurryEventParamsCountExceeded,
    kFlurryEventLogCountExceeded,
    kFlurryEventLoggingDelayed,
    kFlurryEventAnalyticsDisabled,
    kFlurryEventParamsMismatched;

    EventStatus() {
    }
}
