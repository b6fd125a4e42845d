/*
 * Walks a file tree recursively, and each call returns its subtree's total size, newest
 * modification time and a list of entries. Sizes and dates are always accumulated to full depth.
 * Entries are recorded only up to maxDepth, and a parent merges a child's list only under the size
 * and depth conditions below. For example, with maxDepth 1 and minSizeBytes 100, a root holding a
 * 500-byte file a yields the entry root/a followed by root/ with size 500.
 */
package unity.cache

import java.io.File

data class DirectorySnapshot(val entries: List<DirectoryEntry>?, val size: Long, val date: Long) {

    object SnapshotScanner {

        fun scan(
            directory: File,
            fileName: String,
            currentDepth: Int,
            maxDepth: Int,
            minSizeBytes: Long,
        ): DirectorySnapshot {

            // Past maxDepth the list is null, so deeper calls still add up size and date but
            // record nothing.
            val list = if (currentDepth <= maxDepth) mutableListOf<DirectoryEntry>() else null
            val size: Long
            var date: Long = 0
            when {
                directory.isDirectory -> {
                    // listFiles can return null, for instance on an I/O error, in which case the
                    // directory counts as size 0 and date 0.
                    val subDirs = directory.listFiles()

                    size = if (subDirs != null) {
                        var directorySize: Long = 0
                        var directoryDate: Long = 0

                        subDirs.forEach { subDir ->
                            scan(
                                directory = subDir,
                                fileName = fileName + "/" + subDir.name,
                                currentDepth = currentDepth + 1,
                                maxDepth = maxDepth,
                                minSizeBytes = minSizeBytes
                            ).let { dirSnapshot ->
                                val entries = dirSnapshot.entries
                                val size = dirSnapshot.size
                                val date = dirSnapshot.date

                                directorySize += size
                                directoryDate = Math.max(directoryDate, date)

                                // Merging requires the child's size to be strictly greater than
                                // minSizeBytes, whereas a file's own entry uses greater than or
                                // equal. A 100-byte file with a limit of 100 therefore gets an
                                // entry that its parent then drops.
                                if (currentDepth < maxDepth
                                    && size > minSizeBytes
                                    && entries != null) {
                                    list?.addAll(entries)
                                }
                            }
                        }
                        date = directoryDate

                        directorySize
                    } else {
                        date = 0
                        0L
                    }

                    if (currentDepth <= maxDepth)
                        // Directory names end in a slash, appear after their children's entries
                        // and ignore minSizeBytes.
                        list?.add(DirectoryEntry(name = fileName + "/", size = size, date = date))

                    size.toLong()
                }
                directory.isFile -> {
                    size = directory.length()
                    date = directory.lastModified()

                    if (currentDepth <= maxDepth
                        && size >= minSizeBytes) {
                        list?.add(DirectoryEntry(name = fileName, size = size, date = date))
                    }

                    size.toLong()
                }
                else -> size = 0
            }

            return DirectorySnapshot(size = size, entries = list, date = date)
        }
    }
}
