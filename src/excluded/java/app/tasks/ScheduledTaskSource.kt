/*
 * A TaskScope that also returns a TaskSource through getTaskSource.
 */
package app.tasks

import scope.TaskScope
import source.TaskSource

interface ScheduledTaskSource : TaskScope {
    fun getTaskSource(): TaskSource
}
