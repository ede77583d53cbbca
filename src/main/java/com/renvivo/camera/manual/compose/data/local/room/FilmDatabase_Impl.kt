/*
 * Concrete Room database that lazily builds a single FilmDao per instance. It builds the SQLite
 * open helper through RoomOpenHelper with OpenDelegate and two fixed identity strings. It observes
 * changes on the film_rolls, film_photos and media_items tables. It also reports its converter
 * needs and an empty set of auto-migrations.
 */
package com.renvivo.camera.manual.compose.data.local.room

import dao.FilmDao

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

import delegate.OpenDelegate

import converter.Converters
import converter.ListConverters

import java.util.HashMap
import java.util.HashSet

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FilmDatabase_Impl : FilmDatabase() {
  /**
   * Lazy, so the DAO is built on the first filmDao() call and then reused. Kotlin's default lazy
   * mode is synchronized, so concurrent first calls still share one instance.
   */
  private val cachedFilmDao: Lazy<FilmDao> = lazy {
    FilmDao(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper is the callback the SQLite helper invokes on create, open and upgrade, and it
    // hands those events to OpenDelegate, which receives this database.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenDelegate(this),
        "e4d114f0907841f047ae34cb210c449f", "3209eee52aff09d31f51addfc58b393e")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context) .name(config.name) .callback(_openCallback) .build()
    // The concrete helper comes from the factory carried in the configuration, so its
    // implementation is whatever the database builder supplied.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables or views, so only the three named
    // tables are tracked for invalidation.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "film_rolls", "film_photos",
        "media_items")
  }

  /**
   * Each key class maps to the converter classes it needs provided. All three lists are empty, so
   * no provided converter is demanded.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(Converters::class.java, emptyList())
    _typeConvertersMap.put(ListConverters::class.java, emptyList())
    _typeConvertersMap.put(FilmDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Both this and getAutoMigrations return empty, fresh collections, so Room gets no
   * auto-migration work from this class.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the cached DAO, which is built on the first call only.
   */
  public override fun filmDao(): FilmDao = cachedFilmDao.value
}
