/*
 * Implements the StarCoolDB Room database, handing out DAO implementations and defining how its
 * SQLite file is created, dropped, opened, checked and emptied. Each DAO getter builds its
 * implementation on first use and caches it in a volatile field, guarded by this instance's lock.
 * createOpenHelper() gives an anonymous RoomOpenHelper.Delegate to the configured
 * SupportSQLiteOpenHelper factory. That delegate creates the nine tables, notifies mCallbacks,
 * records the open connection in mDatabase and compares each table's real shape with the expected
 * one. The same nine table names recur in clearAllTables(), createInvalidationTracker(),
 * createAllTables() and dropAllTables(), so adding or removing a table means editing each of them.
 */
package com.bradavex.starcool.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final subclass that supplies StarCoolDB's DAO getters and the schema hooks the RoomDatabase base
 * calls. It relies on the base class's mCallbacks and mDatabase fields and on its transaction
 * methods.
 */
public final class StarCoolDB_Impl extends StarCoolDB {
  /**
   * Starts null and is assigned once, by alarmDao() under the lock. Being volatile means a thread
   * that reads it without the lock sees either null or a fully constructed AlarmDaoImpl, never a
   * half-built one.
   */
  private volatile AlarmDao _alarmDao;

  /**
   * Each DAO field in this block follows the same rule as _alarmDao: it is written only by its own
   * getter, only while holding this instance's lock, and only when it is still null.
   */
  private volatile InboxMessageDao _inboxMessageDao;

  private volatile ConnectionHistoryDao _connectionHistoryDao;

  private volatile RepairHistoryDao _repairHistoryDao;

  private volatile ContainerPartDao _containerPartDao;

  private volatile ServiceGuideDao _serviceGuideDao;

  private volatile ErrorDao _errorDao;

  private volatile UserLocationInfoDao _userLocationInfoDao;

  /**
   * Read and written only inside claimRequestDao(); nothing else in the class clears it, so the
   * instance lives as long as the database object.
   */
  private volatile ClaimRequestDao _claimRequestDao;

  @Override
  public AlarmDao alarmDao() {
    // Fast path: once the field is set, later calls return it without taking the lock, so
    // steady-state access costs one volatile read.
    if (_alarmDao != null) {
      return _alarmDao;
    } else {
      // All nine getters synchronize on this same instance. Two threads creating different DAOs at
      // the same moment therefore wait for each other, but only until each field has been set
      // once.
      synchronized(this) {
        // The second null check matters because another thread may have set the field between the
        // unlocked check and getting the lock. Without it, two AlarmDaoImpl objects could be built
        // and one would replace the other, so callers could end up holding different instances.
        if(_alarmDao == null) {
          _alarmDao = new AlarmDaoImpl(this);
        }
        // The field is re-read inside the lock, so the caller gets whichever instance is stored,
        // including one another thread created first.
        return _alarmDao;
      }
    }
  }

  @Override
  public ClaimRequestDao claimRequestDao() {
    if (_claimRequestDao != null) {
      return _claimRequestDao;
    } else {
      synchronized(this) {
        if(_claimRequestDao == null) {
          // ClaimRequestDaoImpl is also the class whose getRequiredConverters() is registered for
          // ClaimRequestDao in getRequiredTypeConverters().
          _claimRequestDao = new ClaimRequestDaoImpl(this);
        }
        return _claimRequestDao;
      }
    }
  }

  /**
   * Returns one shared ConnectionHistoryDao per database object; once it exists, repeated calls
   * from any thread get the same instance.
   */
  @Override
  public ConnectionHistoryDao connectionHistoryDao() {
    if (_connectionHistoryDao != null) {
      return _connectionHistoryDao;
    } else {
      synchronized(this) {
        if(_connectionHistoryDao == null) {
          _connectionHistoryDao = new ConnectionHistoryDaoImpl(this);
        }
        return _connectionHistoryDao;
      }
    }
  }

  @Override
  public ContainerPartDao containerPartDao() {
    if (_containerPartDao != null) {
      return _containerPartDao;
    } else {
      synchronized(this) {
        // If the ContainerPartDaoImpl constructor throws, the exception leaves the synchronized
        // block before the assignment. The field stays null and the next call tries again.
        if(_containerPartDao == null) {
          _containerPartDao = new ContainerPartDaoImpl(this);
        }
        return _containerPartDao;
      }
    }
  }

  @Override
  public InboxMessageDao inboxMessageDao() {
    // Same double-checked pattern as alarmDao(): an unlocked volatile read first, then a locked
    // re-check before construction.
    if (_inboxMessageDao != null) {
      return _inboxMessageDao;
    } else {
      synchronized(this) {
        if(_inboxMessageDao == null) {
          // InboxMessageDao is served by InboxMessageDaoImpl. getRequiredTypeConverters() maps InboxMessageDao to the converters
          // of that same class, so the two must change together.
          _inboxMessageDao = new InboxMessageDaoImpl(this);
        }
        return _inboxMessageDao;
      }
    }
  }

  @Override
  public ErrorDao errorDao() {
    // A non-null _errorDao is returned at once; the lock is taken only while the field is still
    // null.
    if (_errorDao != null) {
      return _errorDao;
    } else {
      synchronized(this) {
        if(_errorDao == null) {
          // ErrorDao is served by ErrorDaoImpl. getRequiredTypeConverters() pairs ErrorDao with ErrorDaoImpl's converters,
          // so the two must change together.
          _errorDao = new ErrorDaoImpl(this);
        }
        return _errorDao;
      }
    }
  }

  @Override
  public RepairHistoryDao repairHistoryDao() {
    if (_repairHistoryDao != null) {
      return _repairHistoryDao;
    } else {
      synchronized(this) {
        // The DAO is given this database object as its only constructor argument, like every other
        // DAO built in this class.
        if(_repairHistoryDao == null) {
          _repairHistoryDao = new RepairHistoryDaoImpl(this);
        }
        return _repairHistoryDao;
      }
    }
  }

  @Override
  public ServiceGuideDao serviceGuideDao() {
    if (_serviceGuideDao != null) {
      return _serviceGuideDao;
    } else {
      synchronized(this) {
        // Construction happens at most once per database object; the null test under the lock
        // keeps a second ServiceGuideDaoImpl from being made.
        if(_serviceGuideDao == null) {
          _serviceGuideDao = new ServiceGuideDaoImpl(this);
        }
        return _serviceGuideDao;
      }
    }
  }

  @Override
  public UserLocationInfoDao userLocationInfoDao() {
    if (_userLocationInfoDao != null) {
      return _userLocationInfoDao;
    } else {
      synchronized(this) {
        // Like the other getters, this creates UserLocationInfoDaoImpl lazily, so no DAO object
        // exists until its getter is first called.
        if(_userLocationInfoDao == null) {
          _userLocationInfoDao = new UserLocationInfoDaoImpl(this);
        }
        return _userLocationInfoDao;
      }
    }
  }

  /**
   * Empties all nine tables in one transaction, then checkpoints and compacts the file. The
   * tables, their definitions and room_master_table stay; only the rows go.
   */
  @Override
  public void clearAllTables() {
    // assertNotMainThread() throws IllegalStateException when called on the main thread, unless
    // the database was built with main-thread queries allowed. Callers must therefore run this on
    // a background thread.
    super.assertNotMainThread();
    // Fetched before the try block, so if getWritableDatabase() throws, no transaction has started
    // and the finally block below is never entered.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // From this point on, endTransaction() in finally runs whatever happens. Without
      // setTransactionSuccessful(), every delete already done is rolled back.
      super.beginTransaction();
      // Delete order does not matter here: no table declares a foreign key (every foreign-key set
      // in onValidateSchema() is empty). This list must name the same tables as createInvalidationTracker() and the create and drop code;
      // a table left out keeps its rows.
      _db.execSQL("DELETE FROM `Alarm`");
      _db.execSQL("DELETE FROM `ConnectionHistory`");
      _db.execSQL("DELETE FROM `RepairHistory`");
      _db.execSQL("DELETE FROM `ContainerPart`");
      _db.execSQL("DELETE FROM `ServiceGuide`");
      _db.execSQL("DELETE FROM `UserLocationInfo`");
      // Media is emptied here like the other tables, even though this class has no getter that
      // returns a DAO for it.
      _db.execSQL("DELETE FROM `Media`");
      _db.execSQL("DELETE FROM `ClaimRequest`");
      _db.execSQL("DELETE FROM `InboxMessage`");
      // super.setTransactionSuccessful() is reached only if all nine deletes finish without throwing; an exception from
      // any DELETE skips it and goes straight to finally.
      super.setTransactionSuccessful();
    } finally {
      // super.endTransaction() runs whether or not a delete threw, and always before the checkpoint and VACUUM.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // inTransaction() stays true when an outer transaction on this connection was already open
      // before clearAllTables() was called, because the endTransaction() above closes only the
      // level this method began.
      if (!_db.inTransaction()) {
        // VACUUM stays in finally, after super.endTransaction(), and outside the try block that holds the
        // deletes. SQLite refuses VACUUM while a transaction is open on the connection, so it must
        // not be moved into the span where the deletes run. It runs only when _db.inTransaction() returns
        // false; otherwise the rows are gone but the file is not compacted.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that tells observers when one of these tables changes. Both maps are empty:
   * no FTS shadow table is mapped to a content table, and no view is tied to tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these nine names can be observed, and each must equal a table name created in
    // createAllTables(). A table created but not listed here would still be written, but nothing
    // could observe it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Alarm", "ConnectionHistory", "RepairHistory", "ContainerPart", "ServiceGuide", "UserLocationInfo", "Media", "ClaimRequest", "InboxMessage");
  }

  /**
   * Builds the SupportSQLiteOpenHelper that Room opens the file through. The anonymous delegate
   * handles creating, dropping, opening, migration hooks and validation, and
   * configuration.sqliteOpenHelperFactory chooses the concrete helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 18 is the schema version handed to RoomOpenHelper. getAutoMigrations() supplies no migrations, so nothing
    // here converts a file stored at another version.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
          // Runs the nine CREATE TABLE statements on db in this order, then creates and stamps
          // room_master_table. Alarm's type column defaults to 'STAR_COOL', so an insert that
          // leaves it out stores that text, and Alarm keeps lastModified as TEXT where the other
          // tables use INTEGER.
          @Override
          public void createAllTables(SupportSQLiteDatabase db) {
            // These CREATE statements and the expected columns in onValidateSchema() describe the same schema;
            // each column added or changed must be changed in both. IF NOT EXISTS leaves an
            // existing table as it is, even if its shape differs.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Alarm` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `code` TEXT NOT NULL, `language` TEXT NOT NULL, `level` TEXT NOT NULL, `lastModified` TEXT NOT NULL, `troubleShooting` TEXT NOT NULL, `guidedTroubleShooting` TEXT, `cause` TEXT NOT NULL, `description` TEXT NOT NULL, `pdfLink` TEXT NOT NULL, `publishState` TEXT NOT NULL, `type` TEXT NOT NULL DEFAULT 'STAR_COOL', PRIMARY KEY(`id`))");
            // id is AUTOINCREMENT, so SQLite never reuses an id after rows are deleted. The last
            // five columns may hold NULL, and they spell out DEFAULT null, which onValidateSchema() must mirror.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ConnectionHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `containerID` TEXT NOT NULL, `connectionTime` INTEGER NOT NULL, `macAddress` TEXT NOT NULL DEFAULT '', `dataLogFileName` TEXT, `dataLogDownloadedTime` INTEGER, `softwareVersion` TEXT NOT NULL, `softwareRevision` TEXT NOT NULL, `alarmsCodes` TEXT NOT NULL, `temperature` REAL NOT NULL DEFAULT 0, `supTemperature` REAL NOT NULL DEFAULT 0, `returnTemperature` REAL NOT NULL DEFAULT 0, `relativeHumidity` INTEGER NOT NULL DEFAULT 0, `actualHumidity` INTEGER NOT NULL DEFAULT 0, `humidityActive` INTEGER NOT NULL DEFAULT false, `oxygen` REAL DEFAULT null, `actualOxygen` REAL DEFAULT null, `co2` REAL DEFAULT null, `actualCo2` REAL DEFAULT null, `runningMode` TEXT NOT NULL DEFAULT 'STD', `availableRunningModes` TEXT NOT NULL DEFAULT '{}', `enabledITIRunningModes` TEXT NOT NULL DEFAULT '{}', `coldTreatment` TEXT DEFAULT null, `itiStatus` TEXT DEFAULT null)");
            // containerID is the only column here that may hold NULL. Every other non-key column
            // is NOT NULL with no default, so an insert that leaves one out fails with a
            // constraint error.
            db.execSQL("CREATE TABLE IF NOT EXISTS `RepairHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `containerID` TEXT, `claimNumber` TEXT NOT NULL, `itemName` TEXT NOT NULL, `itemNumber` TEXT NOT NULL, `replacedOn` TEXT NOT NULL, `newSerialNumber` TEXT NOT NULL)");
            // Rows are keyed by the text itemId, so a second row with the same itemId breaks the
            // key unless the insert replaces or ignores the existing one. The two claim flags are
            // stored as INTEGER, and only the two image columns may hold NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ContainerPart` (`itemId` TEXT NOT NULL, `description` TEXT NOT NULL, `itemName` TEXT NOT NULL, `activeStatus` TEXT NOT NULL, `originalImage` TEXT, `thumbnailImage` TEXT, `claimPhotoRequired` INTEGER NOT NULL, `claimDatalogRequired` INTEGER NOT NULL, `partType` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, PRIMARY KEY(`itemId`))");
            // bookmarked is the only column here with a default. Its literal false is recorded as
            // the default text, and onValidateSchema() expects exactly that text for this column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceGuide` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `language` TEXT NOT NULL, `name` TEXT NOT NULL, `guideLink` TEXT NOT NULL, `groupType` TEXT NOT NULL, `contentType` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `publishState` TEXT NOT NULL, `categories` TEXT, `bookmarked` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`id`))");
            // The key is b2bUnitAddressPK, not the first column. For example, two rows with the
            // same employeeId can both exist as long as their b2bUnitAddressPK values differ.
            db.execSQL("CREATE TABLE IF NOT EXISTS `UserLocationInfo` (`employeeId` TEXT NOT NULL, `b2bUnitId` TEXT NOT NULL, `b2bUnitAddressPK` TEXT NOT NULL, `customerId` TEXT NOT NULL, PRIMARY KEY(`b2bUnitAddressPK`))");
            // Media is keyed by its INTEGER time column, so two media rows with the same time
            // value collide on the key. fileSize is REAL, while isSelected and isVideo are
            // INTEGER.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Media` (`time` INTEGER NOT NULL, `fileSize` REAL NOT NULL, `url` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `isVideo` INTEGER NOT NULL, PRIMARY KEY(`time`))");
            // primaryKey is the key without AUTOINCREMENT. warrantyCheck, userLocation and jobs
            // are TEXT NOT NULL, and only localDataLogUrl and dataLogUri may hold NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS `ClaimRequest` (`primaryKey` INTEGER NOT NULL, `sessionID` TEXT NOT NULL, `claimCreatedDateTime` INTEGER NOT NULL, `warrantyCheck` TEXT NOT NULL, `userLocation` TEXT NOT NULL, `claimType` TEXT NOT NULL, `ownReference` TEXT NOT NULL, `localDataLogUrl` TEXT, `dataLogUri` TEXT, `jobs` TEXT NOT NULL, PRIMARY KEY(`primaryKey`))");
            // read is INTEGER NOT NULL with no default, so every insert must set it; the other
            // columns follow the same NOT NULL rule, and id is the text key.
            db.execSQL("CREATE TABLE IF NOT EXISTS `InboxMessage` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `language` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `link` TEXT NOT NULL, `type` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `publishState` TEXT NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // room_master_table is not one of the nine entity tables, so clearAllTables(),
            // dropAllTables() and onValidateSchema() leave it alone.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on a fixed id keeps a single row, so running this again overwrites
            // the stored hash instead of adding a row. The hash text must equal the first hash
            // string passed to RoomOpenHelper below.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cba1f09b50cfddd8a6323733305a1442')");
          }

          @Override
          public void dropAllTables(SupportSQLiteDatabase db) {
            // Drops the same nine tables that createAllTables() creates, and then calls onDestructiveMigration(db) on each entry of
            // mCallbacks. All stored rows are lost. IF EXISTS keeps a table that is already missing from
            // raising an error.
            db.execSQL("DROP TABLE IF EXISTS `Alarm`");
            db.execSQL("DROP TABLE IF EXISTS `ConnectionHistory`");
            db.execSQL("DROP TABLE IF EXISTS `RepairHistory`");
            db.execSQL("DROP TABLE IF EXISTS `ContainerPart`");
            db.execSQL("DROP TABLE IF EXISTS `ServiceGuide`");
            db.execSQL("DROP TABLE IF EXISTS `UserLocationInfo`");
            db.execSQL("DROP TABLE IF EXISTS `Media`");
            db.execSQL("DROP TABLE IF EXISTS `ClaimRequest`");
            db.execSQL("DROP TABLE IF EXISTS `InboxMessage`");
            // mCallbacks may be null; the loop runs only when it is not, and visits entries in list order.
            if (StarCoolDB_Impl.this.mCallbacks != null) {
              // size is read once before the loop, so entries appended to mCallbacks while the
              // callbacks run are not reached in this pass.
              int size = StarCoolDB_Impl.this.mCallbacks.size();
              for (int i1 = 0; i1 < size; i1++) {
                // Each callback receives the same db after all nine drops have run, one at a time
                // in list order.
                StarCoolDB_Impl.this.mCallbacks.get(i1).onDestructiveMigration(db);
              }
            }
          }

          // Only notifies mCallbacks, in list order and with the same db; the tables themselves
          // come from createAllTables(). Nothing happens when mCallbacks is null.
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
            if (StarCoolDB_Impl.this.mCallbacks != null) {
              int size = StarCoolDB_Impl.this.mCallbacks.size();
              for (int i1 = 0; i1 < size; i1++) {
                StarCoolDB_Impl.this.mCallbacks.get(i1).onCreate(db);
              }
            }
          }

          @Override
          public void onOpen(SupportSQLiteDatabase db) {
            // db is assigned to mDatabase before internalInitInvalidationTracker(db) and before the entries of mCallbacks get onOpen(db). Keep that
            // order.
            StarCoolDB_Impl.this.mDatabase = db;
            // Sets up change tracking for the names from createInvalidationTracker() on this
            // connection. It needs mDatabase set first, and placing it before the loop means each
            // callback's onOpen(db) runs with tracking already in place.
            StarCoolDB_Impl.this.internalInitInvalidationTracker(db);
            if (StarCoolDB_Impl.this.mCallbacks != null) {
              int size = StarCoolDB_Impl.this.mCallbacks.size();
              for (int i1 = 0; i1 < size; i1++) {
                StarCoolDB_Impl.this.mCallbacks.get(i1).onOpen(db);
              }
            }
          }

          // Left empty: nothing runs on db before migrations start.
          @Override
          public void onPreMigrate(SupportSQLiteDatabase db) {
          }

          @Override
          public void onPostMigrate(SupportSQLiteDatabase db) {
            // DBUtil.dropFtsSyncTriggers removes the FTS content-sync triggers Room may have left
            // in the file after migration steps have run.
            DBUtil.dropFtsSyncTriggers(db);
          }

          // Compares the expected shape of each table with what TableInfo.read returns for that
          // table, one table at a time. It returns at the first mismatch, so the message names
          // only that table and later tables go unchecked. Every column's type, not-null flag, key
          // position and default text here must match the CREATE statement in createAllTables(); changing one
          // side alone makes every open of an existing file fail validation.
          @Override
          public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The initial capacity of 13 equals the number of Alarm columns put below. A key
            // position of 1 marks id as the only primary-key column, and 0 means the column is not
            // part of the key.
            final HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<String, TableInfo.Column>(13);
            _columnsAlarm.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("lastModified", new TableInfo.Column("lastModified", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("troubleShooting", new TableInfo.Column("troubleShooting", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("guidedTroubleShooting", new TableInfo.Column("guidedTroubleShooting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("cause", new TableInfo.Column("cause", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("pdfLink", new TableInfo.Column("pdfLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsAlarm.put("publishState", new TableInfo.Column("publishState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // The expected default keeps its quotes, 'STAR_COOL', exactly as the literal appears
            // in the CREATE statement.
            _columnsAlarm.put("type", new TableInfo.Column("type", "TEXT", true, 0, "'STAR_COOL'", TableInfo.CREATED_FROM_ENTITY));
            // Both sets are empty, so the comparison expects the Alarm table to have no foreign
            // keys and no indices.
            final HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesAlarm = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoAlarm = new TableInfo("Alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
            // TableInfo.read inspects the live table in db. For a table that does not exist it
            // finds no columns, so the equals() below fails and this table is the one reported.
            final TableInfo _existingAlarm = TableInfo.read(db, "Alarm");
            if (! _infoAlarm.equals(_existingAlarm)) {
              // The message names the table and its model class, then prints the expected and
              // found TableInfo so the differing column can be spotted.
              return new RoomOpenHelper.ValidationResult(false, "Alarm(com.bradavex.starcool.model.Alarm).\n"
                      + " Expected:\n" + _infoAlarm + "\n"
                      + " Found:\n" + _existingAlarm);
            }
            // 24 entries. The nullable columns that declare DEFAULT null expect the text "null" as
            // their default, while nullable columns without a DEFAULT clause, such as
            // dataLogFileName, expect a Java null.
            final HashMap<String, TableInfo.Column> _columnsConnectionHistory = new HashMap<String, TableInfo.Column>(24);
            _columnsConnectionHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("containerID", new TableInfo.Column("containerID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("connectionTime", new TableInfo.Column("connectionTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            // macAddress expects the empty-string literal '' as its default, matching DEFAULT ''
            // in the CREATE statement.
            _columnsConnectionHistory.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("dataLogFileName", new TableInfo.Column("dataLogFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("dataLogDownloadedTime", new TableInfo.Column("dataLogDownloadedTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("softwareVersion", new TableInfo.Column("softwareVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("softwareRevision", new TableInfo.Column("softwareRevision", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("alarmsCodes", new TableInfo.Column("alarmsCodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("supTemperature", new TableInfo.Column("supTemperature", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("returnTemperature", new TableInfo.Column("returnTemperature", "REAL", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("relativeHumidity", new TableInfo.Column("relativeHumidity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("actualHumidity", new TableInfo.Column("actualHumidity", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
            // humidityActive is INTEGER NOT NULL, and its expected default is the text false, the
            // same word used in the CREATE statement.
            _columnsConnectionHistory.put("humidityActive", new TableInfo.Column("humidityActive", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
            // oxygen, actualOxygen, co2 and actualCo2 are each REAL with notNull false and the
            // default text "null".
            _columnsConnectionHistory.put("oxygen", new TableInfo.Column("oxygen", "REAL", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("actualOxygen", new TableInfo.Column("actualOxygen", "REAL", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("co2", new TableInfo.Column("co2", "REAL", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("actualCo2", new TableInfo.Column("actualCo2", "REAL", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("runningMode", new TableInfo.Column("runningMode", "TEXT", true, 0, "'STD'", TableInfo.CREATED_FROM_ENTITY));
            // Both running-mode list columns expect '{}' as default text, braces and quotes
            // included; runningMode above expects 'STD'.
            _columnsConnectionHistory.put("availableRunningModes", new TableInfo.Column("availableRunningModes", "TEXT", true, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("enabledITIRunningModes", new TableInfo.Column("enabledITIRunningModes", "TEXT", true, 0, "'{}'", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("coldTreatment", new TableInfo.Column("coldTreatment", "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
            _columnsConnectionHistory.put("itiStatus", new TableInfo.Column("itiStatus", "TEXT", false, 0, "null", TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysConnectionHistory = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesConnectionHistory = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoConnectionHistory = new TableInfo("ConnectionHistory", _columnsConnectionHistory, _foreignKeysConnectionHistory, _indicesConnectionHistory);
            final TableInfo _existingConnectionHistory = TableInfo.read(db, "ConnectionHistory");
            if (! _infoConnectionHistory.equals(_existingConnectionHistory)) {
              return new RoomOpenHelper.ValidationResult(false, "ConnectionHistory(com.bradavex.starcool.model.ConnectionHistory).\n"
                      + " Expected:\n" + _infoConnectionHistory + "\n"
                      + " Found:\n" + _existingConnectionHistory);
            }
            // Seven entries, one per RepairHistory column. containerID is the only one with
            // notNull false, matching the one nullable column in its CREATE statement.
            final HashMap<String, TableInfo.Column> _columnsRepairHistory = new HashMap<String, TableInfo.Column>(7);
            _columnsRepairHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRepairHistory.put("containerID", new TableInfo.Column("containerID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRepairHistory.put("claimNumber", new TableInfo.Column("claimNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRepairHistory.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRepairHistory.put("itemNumber", new TableInfo.Column("itemNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRepairHistory.put("replacedOn", new TableInfo.Column("replacedOn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsRepairHistory.put("newSerialNumber", new TableInfo.Column("newSerialNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysRepairHistory = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesRepairHistory = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoRepairHistory = new TableInfo("RepairHistory", _columnsRepairHistory, _foreignKeysRepairHistory, _indicesRepairHistory);
            final TableInfo _existingRepairHistory = TableInfo.read(db, "RepairHistory");
            if (! _infoRepairHistory.equals(_existingRepairHistory)) {
              return new RoomOpenHelper.ValidationResult(false, "RepairHistory(com.bradavex.starcool.model.RepairHistory).\n"
                      + " Expected:\n" + _infoRepairHistory + "\n"
                      + " Found:\n" + _existingRepairHistory);
            }
            // Ten entries. itemId has key position 1, and originalImage and thumbnailImage are the
            // two columns with notNull false.
            final HashMap<String, TableInfo.Column> _columnsContainerPart = new HashMap<String, TableInfo.Column>(10);
            _columnsContainerPart.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsContainerPart.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsContainerPart.put("itemName", new TableInfo.Column("itemName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsContainerPart.put("activeStatus", new TableInfo.Column("activeStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsContainerPart.put("originalImage", new TableInfo.Column("originalImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsContainerPart.put("thumbnailImage", new TableInfo.Column("thumbnailImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsContainerPart.put("claimPhotoRequired", new TableInfo.Column("claimPhotoRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsContainerPart.put("claimDatalogRequired", new TableInfo.Column("claimDatalogRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsContainerPart.put("partType", new TableInfo.Column("partType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsContainerPart.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysContainerPart = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesContainerPart = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoContainerPart = new TableInfo("ContainerPart", _columnsContainerPart, _foreignKeysContainerPart, _indicesContainerPart);
            final TableInfo _existingContainerPart = TableInfo.read(db, "ContainerPart");
            if (! _infoContainerPart.equals(_existingContainerPart)) {
              return new RoomOpenHelper.ValidationResult(false, "ContainerPart(com.bradavex.starcool.model.warranty.ContainerPart).\n"
                      + " Expected:\n" + _infoContainerPart + "\n"
                      + " Found:\n" + _existingContainerPart);
            }
            // Eleven entries. categories is the only nullable column, and bookmarked is the only
            // one with an expected default.
            final HashMap<String, TableInfo.Column> _columnsServiceGuide = new HashMap<String, TableInfo.Column>(11);
            _columnsServiceGuide.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("guideLink", new TableInfo.Column("guideLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("groupType", new TableInfo.Column("groupType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("publishState", new TableInfo.Column("publishState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsServiceGuide.put("bookmarked", new TableInfo.Column("bookmarked", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysServiceGuide = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesServiceGuide = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoServiceGuide = new TableInfo("ServiceGuide", _columnsServiceGuide, _foreignKeysServiceGuide, _indicesServiceGuide);
            final TableInfo _existingServiceGuide = TableInfo.read(db, "ServiceGuide");
            if (! _infoServiceGuide.equals(_existingServiceGuide)) {
              return new RoomOpenHelper.ValidationResult(false, "ServiceGuide(com.bradavex.starcool.model.ServiceGuide).\n"
                      + " Expected:\n" + _infoServiceGuide + "\n"
                      + " Found:\n" + _existingServiceGuide);
            }
            // Four entries. Only b2bUnitAddressPK has key position 1, matching PRIMARY
            // KEY(`b2bUnitAddressPK`); the order of put calls into a HashMap has no effect on the
            // comparison.
            final HashMap<String, TableInfo.Column> _columnsUserLocationInfo = new HashMap<String, TableInfo.Column>(4);
            _columnsUserLocationInfo.put("employeeId", new TableInfo.Column("employeeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsUserLocationInfo.put("b2bUnitId", new TableInfo.Column("b2bUnitId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsUserLocationInfo.put("b2bUnitAddressPK", new TableInfo.Column("b2bUnitAddressPK", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsUserLocationInfo.put("customerId", new TableInfo.Column("customerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysUserLocationInfo = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesUserLocationInfo = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoUserLocationInfo = new TableInfo("UserLocationInfo", _columnsUserLocationInfo, _foreignKeysUserLocationInfo, _indicesUserLocationInfo);
            final TableInfo _existingUserLocationInfo = TableInfo.read(db, "UserLocationInfo");
            if (! _infoUserLocationInfo.equals(_existingUserLocationInfo)) {
              return new RoomOpenHelper.ValidationResult(false, "UserLocationInfo(com.bradavex.starcool.model.warranty.UserLocationInfo).\n"
                      + " Expected:\n" + _infoUserLocationInfo + "\n"
                      + " Found:\n" + _existingUserLocationInfo);
            }
            // Five entries with time at key position 1. No column expects a default, and all are
            // NOT NULL.
            final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(5);
            _columnsMedia.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsMedia.put("fileSize", new TableInfo.Column("fileSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsMedia.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsMedia.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsMedia.put("isVideo", new TableInfo.Column("isVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoMedia = new TableInfo("Media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
            final TableInfo _existingMedia = TableInfo.read(db, "Media");
            if (! _infoMedia.equals(_existingMedia)) {
              return new RoomOpenHelper.ValidationResult(false, "Media(com.bradavex.starcool.ui.imagepicker.model.Media).\n"
                      + " Expected:\n" + _infoMedia + "\n"
                      + " Found:\n" + _existingMedia);
            }
            // Ten entries with primaryKey at key position 1. localDataLogUrl and dataLogUri are
            // the two entries with notNull false.
            final HashMap<String, TableInfo.Column> _columnsClaimRequest = new HashMap<String, TableInfo.Column>(10);
            _columnsClaimRequest.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsClaimRequest.put("sessionID", new TableInfo.Column("sessionID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsClaimRequest.put("claimCreatedDateTime", new TableInfo.Column("claimCreatedDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsClaimRequest.put("warrantyCheck", new TableInfo.Column("warrantyCheck", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsClaimRequest.put("userLocation", new TableInfo.Column("userLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsClaimRequest.put("claimType", new TableInfo.Column("claimType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsClaimRequest.put("ownReference", new TableInfo.Column("ownReference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsClaimRequest.put("localDataLogUrl", new TableInfo.Column("localDataLogUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsClaimRequest.put("dataLogUri", new TableInfo.Column("dataLogUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsClaimRequest.put("jobs", new TableInfo.Column("jobs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysClaimRequest = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesClaimRequest = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoClaimRequest = new TableInfo("ClaimRequest", _columnsClaimRequest, _foreignKeysClaimRequest, _indicesClaimRequest);
            final TableInfo _existingClaimRequest = TableInfo.read(db, "ClaimRequest");
            if (! _infoClaimRequest.equals(_existingClaimRequest)) {
              return new RoomOpenHelper.ValidationResult(false, "ClaimRequest(com.bradavex.starcool.model.warranty.ClaimRequest).\n"
                      + " Expected:\n" + _infoClaimRequest + "\n"
                      + " Found:\n" + _existingClaimRequest);
            }
            // InboxMessage is the last table checked, so a mismatch here is reported only when the
            // eight earlier tables all matched.
            final HashMap<String, TableInfo.Column> _columnsInboxMessage = new HashMap<String, TableInfo.Column>(10);
            _columnsInboxMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsInboxMessage.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsInboxMessage.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsInboxMessage.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsInboxMessage.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsInboxMessage.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsInboxMessage.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsInboxMessage.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsInboxMessage.put("publishState", new TableInfo.Column("publishState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            _columnsInboxMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            final HashSet<TableInfo.ForeignKey> _foreignKeysInboxMessage = new HashSet<TableInfo.ForeignKey>(0);
            final HashSet<TableInfo.Index> _indicesInboxMessage = new HashSet<TableInfo.Index>(0);
            final TableInfo _infoInboxMessage = new TableInfo("InboxMessage", _columnsInboxMessage, _foreignKeysInboxMessage, _indicesInboxMessage);
            final TableInfo _existingInboxMessage = TableInfo.read(db, "InboxMessage");
            if (! _infoInboxMessage.equals(_existingInboxMessage)) {
              return new RoomOpenHelper.ValidationResult(false, "InboxMessage(com.bradavex.starcool.model.InboxMessage).\n"
                      + " Expected:\n" + _infoInboxMessage + "\n"
                      + " Found:\n" + _existingInboxMessage);
            }
            // Reached only when all nine tables match; a valid result carries a null message.
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, "cba1f09b50cfddd8a6323733305a1442", "a1cf6f1ad0435b0c2fd79d2f980e7d69");
    // _openCallback is the only place the delegate above is attached, so table creation and the
    // checks in onValidateSchema() depend on it being passed here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // This method builds nothing itself beyond the configuration; it returns whatever helper the
    // factory from configuration creates.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Ignores autoMigrationSpecs and declares no automatic migrations.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments yields an empty fixed-size list, so callers cannot add to
    // it.
    return Arrays.asList();
  }

  /**
   * No AutoMigrationSpec class is required, which is consistent with getAutoMigrations() returning
   * no migrations.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // A new empty HashSet is built on every call, so callers can change it without affecting later
    // results.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares. Each key must
   * pair with the same class its getter builds, such as InboxMessageDao with InboxMessageDaoImpl and
   * ErrorDao with ErrorDaoImpl.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A new map is built on every call, and each of the nine keys below is a distinct interface,
    // so no put replaces an earlier entry.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlarmDao.class, AlarmDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(InboxMessageDao.class, InboxMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConnectionHistoryDao.class, ConnectionHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(RepairHistoryDao.class, RepairHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ContainerPartDao.class, ContainerPartDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ServiceGuideDao.class, ServiceGuideDaoImpl.getRequiredConverters());
    // ErrorDao has its own entry here just like the other getters' interfaces, paired with
    // ErrorDaoImpl's converters.
    _typeConvertersMap.put(ErrorDao.class, ErrorDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserLocationInfoDao.class, UserLocationInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClaimRequestDao.class, ClaimRequestDaoImpl.getRequiredConverters());
    // Returned mutable; nothing here keeps a reference to it after the return.
    return _typeConvertersMap;
  }
}
