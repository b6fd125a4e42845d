package devicefix

import android.content.Context

/**
 * Works around the receiver limit of Huawei's framework below Android P, which ends an app that registers many
 * broadcast receivers (as the ad SDKs do) unless its package is on the framework's white list: the package is added
 * to the white list of the app's LoadedApk receiver resource.
 */
object DeviceFix {

    @JvmStatic
    fun fix(baseContext: Context) {
        val loadedApk = field(baseContext, "mPackageInfo") ?: return
        val receiverResource = field(loadedApk, "mReceiverResource") ?: return
        val whiteListField = receiverResource.javaClass.getDeclaredField("mWhiteList").apply { isAccessible = true }
        val packageName = baseContext.packageName
        when (val whiteList = whiteListField.get(receiverResource)) {
            is Array<*> -> if (packageName !in whiteList) {
                whiteListField.set(receiverResource, (whiteList.filterIsInstance<String>() + packageName).toTypedArray())
            }
            is MutableList<*> -> if (packageName !in whiteList) {
                @Suppress("UNCHECKED_CAST")
                (whiteList as MutableList<String>).add(packageName)
            }
        }
    }

    private fun field(target: Any, name: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            try {
                return type.getDeclaredField(name).apply { isAccessible = true }.get(target)
            } catch (e: NoSuchFieldException) {
                type = type.superclass
            }
        }
        return null
    }
}
