/*
 * Room migration from schema version 1 to 2 that rebuilds the events table with the same five
 * columns.
 */
package app.events.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object EventsMigrations {

    /**
     * The order matters. Rows are copied into events_new before the old table is dropped, and the
     * rename can run only after the drop frees the name. The new table declares id as
     * AUTOINCREMENT, and the existing ids are copied unchanged.
     */
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // create the new table if needed
            database.execSQL("""
            CREATE TABLE IF NOT EXISTS `events_new` (
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, 
                `time` INTEGER NOT NULL, 
                `name` TEXT NOT NULL, 
                `payload_text` TEXT NOT NULL, 
                `immediate_event` INTEGER NOT NULL
            )""".trimIndent())
            // copy data into new table
            database.execSQL("""
            INSERT INTO `events_new` (`id`, `time`, `name`, `payload_text`, `immediate_event`) 
                SELECT `id`, `time`, `name`, `payload_text`, `immediate_event` FROM `events`""".trimIndent())
            // remove old table
            database.execSQL("DROP TABLE `events`")
            // update name of a new table
            database.execSQL("ALTER TABLE `events_new` RENAME TO `events`")
        }
    }
}
