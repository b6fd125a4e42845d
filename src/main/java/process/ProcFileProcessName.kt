/*
 * Reads /proc/<pid>/cmdline through a character reader and returns the text before its first NUL
 * separator.
 */
package process

import android.content.Context
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

class ProcFileProcessName: ProcessNameProvider {

    override fun resolveName(pid: Int, context: Context): String {
        val procCmdlineBuffer = BufferedReader(InputStreamReader(FileInputStream("/proc/" + pid + "/cmdline")))
        val stringBuilder = StringBuilder()
        var ch: Int = procCmdlineBuffer.read()
        // Stops at a NUL (0) or end of stream (-1), so any later command-line arguments are
        // dropped.
        while (ch > 0) {
            stringBuilder.append(ch.toChar())
            ch = procCmdlineBuffer.read()
        }
        procCmdlineBuffer.close()
        return stringBuilder.toString()
    }

}
