package navigation

import java.util.LinkedList

/** Buffers commands until the target navigator is set. */
class CommandBuffer : Navigator {

    val pending = LinkedList<NavCommand>()
    var target: Navigator? = null

    /**
     * Commands go straight to target when it is set. Otherwise they are queued in pending.
     */
    override fun navigate(command: NavCommand) {
        target?.navigate(command) ?: pending.add(command)
    }
}
