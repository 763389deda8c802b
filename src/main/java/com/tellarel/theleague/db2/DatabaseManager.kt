/*
 * Empties every table of the app database on a new thread, so the call returns before the clearing
 * finishes.
 */
package com.tellarel.theleague.db2

class DatabaseManager(private val appDatabase2: AppDatabase2) {
    fun clearAllTables(){
        Thread{
            appDatabase2.clearAllTables()
        }.start()
    }
}
