/*
 * Holds one Gson-serialized snapshot row: the path name, its size and its latest modification
 * time.
 */
package unity.cache

import com.google.gson.annotations.SerializedName

data class DirectoryEntry(
    @SerializedName("name") val name: String,
    @SerializedName("size") val size: Long,
    @SerializedName("date") val date: Long
)
