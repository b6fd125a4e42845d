/*
 * Room entity for one row of the events table: id, time, name, text payload and an immediate flag.
 */
package app.events.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "events")
internal data class EventDbo(
    @PrimaryKey @ColumnInfo(name = "id") var id: Long,
    @ColumnInfo(name = "time") val timestamp: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "payload_text") val payloadText: String,
    @ColumnInfo(name = "immediate_event") val isImmediate: Boolean
) {

    companion object {

        /**
         * Keeps every field of the event except isImmediate, which is always false in the copy.
         */
        fun copy(event: EventDbo): EventDbo {
            return EventDbo(
                id = event.id,
                timestamp = event.timestamp,
                name = event.name,
                payloadText = event.payloadText,
                isImmediate = false
            )
        }
    }
}
