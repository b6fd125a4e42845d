/*
 * A content provider used only as a startup hook. onCreate initializes the app through
 * AppInitializer with the application context. Every query, insert, update, delete and type lookup
 * does nothing and returns null or zero.
 */
package com.lorrafen.modules

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.startup2.AppInitializer

/**
 * Called early in the app start process.
 */
class ModulesInitializer : ContentProvider() {

    override fun onCreate(): Boolean {
        // When context is null, initialization is skipped but onCreate still reports success.
        context?.let { context ->
            AppInitializer.instance.initialize(context.applicationContext)
        }
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

}
