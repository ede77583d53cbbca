/*
 * Declares the Room database; its one abstract accessor returns a FilmDao.
 */
package com.renvivo.camera.manual.compose.data.local.room

import dao.FilmDao

import androidx.room.RoomDatabase

abstract class FilmDatabase : RoomDatabase() {
    abstract fun filmDao(): FilmDao
}
