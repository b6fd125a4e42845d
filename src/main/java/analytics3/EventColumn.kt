/*
 * Declaration order fixes column positions in the parsed config CSV, so reordering shifts every
 * read.
 */
package analytics3

enum class EventColumn { EVENT_NAME, GDPR, ADJUST_TOKEN, ADJUST, FACEBOOK, FIREBASE, ETS, IMMEDIATE }
