package prilatia.net.optixapp.utilities

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's local database, handed to every screen by the injector. This part of the app keeps
 * no tables in it, so it is an empty in-memory database (opened only if someone asks for it).
 */
class OptixDb(context: Context) : SQLiteOpenHelper(context, null, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
