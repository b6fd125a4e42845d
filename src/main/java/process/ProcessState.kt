package process

/** The app\'s process, as the process time tracker follows it. The rewarded format is issue 10 (see the README). */
internal class ProcessState private constructor() {
    companion object {
        private val instance = ProcessState()

        fun getInstance() = instance
    }
}
