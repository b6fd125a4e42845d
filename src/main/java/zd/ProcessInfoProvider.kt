package zd

/** The app data cleanup, under the name that the fragment factory makes it by. */
typealias ProcessInfoProvider = cleanup.ApplicationCleanupManagerImpl
