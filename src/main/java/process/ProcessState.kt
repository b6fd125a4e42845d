package process

/** The app\'s process, as the process time tracker follows it. */
internal class ProcessState private constructor() {
    companion object {
        private val instance = ProcessState()

        fun getInstance() = instance
    }
}
