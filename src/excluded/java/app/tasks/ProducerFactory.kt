/*
 * Turns a Task into a Producer.Output through its single create method.
 */
package app.tasks

import producer.Producer
import work.Task

interface ProducerFactory {
    fun create(task: Task): Producer.Output
}
