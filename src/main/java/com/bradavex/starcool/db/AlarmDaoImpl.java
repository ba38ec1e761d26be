/*
 * Persists and queries Alarm rows in the SQLite table "Alarm" through a Room database. Writes run
 * synchronously inside a transaction on the calling thread, each using a reusable statement held
 * in a field. Reads bind their arguments once and return a Flow that reruns the query whenever the
 * Alarm table changes. Enum fields are stored as their constant names through paired private
 * switch helpers, and the Section and GuidedSection-list fields go through Converters as text.
 * Every read maps the same thirteen columns into the Alarm constructor in the order the insert
 * binds them, so a column change must be made in every copy.
 */
package com.bradavex.starcool.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.bradavex.starcool.model.Alarm;
import com.bradavex.starcool.model.AlarmType;
import com.bradavex.starcool.model.GuidedSection;
import com.bradavex.starcool.model.Language;
import com.bradavex.starcool.model.Level;
import com.bradavex.starcool.model.PublishState;
import com.bradavex.starcool.model.Section;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class AlarmDaoImpl implements AlarmDao {
  /**
   * The database that every statement, transaction and Flow below uses; the statement holders
   * receive it in the constructor and stay tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes one Alarm per row by binding its thirteen fields to the statement text from
   * createQuery, reusing that statement across calls instead of preparing a new one for each
   * insert.
   */
  private final EntityInsertionAdapter<Alarm> __insertionAdapterOfAlarm;

  /**
   * Holder for the delete-by-id statement; a caller must acquire it, bind the id, execute it and
   * release it, in that order, as deleteAlarmById does.
   */
  private final SharedSQLiteStatement __deleteAlarmById;

  /**
   * Holder for the statement that empties the table; it takes no arguments, so acquire and release
   * are the only steps around its execution.
   */
  private final SharedSQLiteStatement __deleteAllAlarms;

  /**
   * Builds the insert adapter and both delete holders once per DAO; the SQL text from each
   * createQuery is read only when a statement is first needed.
   */
  public AlarmDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarm = new EntityInsertionAdapter<Alarm>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing key or unique constraint
        // replace the old row instead of failing, so writing an alarm a second time overwrites it.
        // The thirteen placeholders are numbered in this column order, which bind must follow
        // exactly.
        return "INSERT OR REPLACE INTO `Alarm` (`id`,`title`,`code`,`language`,`level`,`lastModified`,`troubleShooting`,`guidedTroubleShooting`,`cause`,`description`,`pdfLink`,`publishState`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Alarm entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCode());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(4);
        } else {
          // Enums are stored as their constant names; for example, Language.ES is stored as the
          // text "ES", and the matching stringToEnum helper turns that text back into the constant
          // on read.
          statement.bindString(4, __Language_enumToString(entity.getLanguage()));
        }
        if (entity.getLevel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, __Level_enumToString(entity.getLevel()));
        }
        if (entity.getLastModified() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLastModified());
        }
        // Section fields are turned into text by Converters before binding, and a null from the
        // converter is stored as NULL. The read methods require this column, cause and description
        // to convert back to a non-null Section, and they throw IllegalStateException for any row
        // where one does not.
        final String _tmp = Converters.sectionToJson(entity.getTroubleShooting());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // Unlike the three Section columns, the guided list is read back without a null check, so
        // a NULL stored here comes back as whatever Converters.jsonToGuidedSectionList returns for
        // null.
        final String _tmp_1 = Converters.guidedSectionListToJson(entity.getGuidedTroubleShooting());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final String _tmp_2 = Converters.sectionToJson(entity.getCause());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        final String _tmp_3 = Converters.sectionToJson(entity.getDescription());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        if (entity.getPdfLink() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPdfLink());
        }
        if (entity.getPublishState() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, __PublishState_enumToString(entity.getPublishState()));
        }
        if (entity.getType() == null) {
          statement.bindNull(13);
        } else {
          // The qualified AlarmDaoImpl.this call reaches the same private helper of the enclosing
          // DAO as the unqualified calls above; inside this anonymous adapter, both forms resolve
          // to the outer instance.
          statement.bindString(13, AlarmDaoImpl.this.__AlarmType_enumToString(entity.getType()));
        }
      }
    };
    // The single placeholder is bound anew on each deleteAlarmById call, between acquire and
    // execution.
    this.__deleteAlarmById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Alarm WHERE id = ?";
        return _query;
      }
    };
    // With no WHERE clause, executing this removes every row of the table; the open Flows then
    // re-emit empty lists or null.
    this.__deleteAllAlarms = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Alarm";
        return _query;
      }
    };
  }

  @Override
  public void insertAlarms(final List<Alarm> alarms) {
    // Fails fast when called from inside a suspending Room transaction, where opening this
    // blocking transaction on the current thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // The finally block makes endTransaction() run even if the adapter throws. setTransactionSuccessful() is reached only when every
    // alarm has gone through the adapter.
    try {
      // The whole list is written inside the one transaction begun above. If one alarm fails, the
      // alarms written before it in the same call are rolled back too. An empty list writes
      // nothing and still commits.
      __insertionAdapterOfAlarm.insert(alarms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAlarm(final Alarm alarm) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // This follows the same pattern as the list insert: endTransaction() always runs, and setTransactionSuccessful() runs only after
    // the adapter returns normally.
    try {
      // Because of INSERT OR REPLACE, this either adds a new row or replaces the row the alarm
      // collides with, as one committed unit.
      __insertionAdapterOfAlarm.insert(alarm);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAlarmById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins and must be handed back with
    // release in the finally block so the holder can reuse it.
    final SupportSQLiteStatement _stmt = __deleteAlarmById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and in SQL the test "id = NULL" is never true, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The count of removed rows returned here is discarded, so deleting an id that is absent is
      // not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits inside finally, so the statement is returned
      // even when the delete throws.
      __deleteAlarmById.release(_stmt);
    }
  }

  @Override
  public void deleteAllAlarms() {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, execute and release order as deleteAlarmById, with no argument to
    // bind.
    final SupportSQLiteStatement _stmt = __deleteAllAlarms.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllAlarms.release(_stmt);
    }
  }

  @Override
  public Flow<List<Alarm>> getAllAlarms() {
    final String _sql = "SELECT * FROM Alarm";
    // The pooled query holds zero bound arguments and is kept for the Flow's whole life, because
    // every table change reruns call() with this same statement; it is returned to the pool only
    // in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs each query outside a transaction. The table list makes Room rerun
    // call() and emit a new list after any committed write to Alarm, including the inserts and
    // deletes in this class.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Alarm"}, new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        // Each rerun opens a new cursor on the same bound statement; no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so their position in SELECT * does not matter. A missing
          // column makes this throw, which ends the Flow with that error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "troubleShooting");
          final int _cursorIndexOfGuidedTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "guidedTroubleShooting");
          final int _cursorIndexOfCause = CursorUtil.getColumnIndexOrThrow(_cursor, "cause");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfLink");
          final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is sized to the row count up front; a table with no rows yields an empty
          // list, never null.
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Alarm _item;
            final String _tmpId;
            // Text columns turn NULL into a null field instead of reading the column as text.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Language _tmpLanguage;
            // Language and level are read without an isNull check and rely on the helper returning
            // null for a null string. Stored text that is not one of the known names throws
            // IllegalArgumentException and fails this emission.
            _tmpLanguage = __Language_stringToEnum(_cursor.getString(_cursorIndexOfLanguage));
            final Level _tmpLevel;
            _tmpLevel = __Level_stringToEnum(_cursor.getString(_cursorIndexOfLevel));
            final String _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            }
            final Section _tmpTroubleShooting;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTroubleShooting)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTroubleShooting);
            }
            // The Alarm constructor receives a non-null Section for troubleshooting, cause and
            // description. A null from the converter therefore throws IllegalStateException, and
            // no list is emitted for that run.
            _tmpTroubleShooting = Converters.jsonToSection(_tmp);
            if (_tmpTroubleShooting == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final List<GuidedSection> _tmpGuidedTroubleShooting;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGuidedTroubleShooting)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGuidedTroubleShooting);
            }
            // There is no null check here, so a null guided list goes straight into the Alarm.
            _tmpGuidedTroubleShooting = Converters.jsonToGuidedSectionList(_tmp_1);
            final Section _tmpCause;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCause)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCause);
            }
            _tmpCause = Converters.jsonToSection(_tmp_2);
            if (_tmpCause == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final Section _tmpDescription;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDescription);
            }
            _tmpDescription = Converters.jsonToSection(_tmp_3);
            if (_tmpDescription == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final String _tmpPdfLink;
            if (_cursor.isNull(_cursorIndexOfPdfLink)) {
              _tmpPdfLink = null;
            } else {
              _tmpPdfLink = _cursor.getString(_cursorIndexOfPdfLink);
            }
            final PublishState _tmpPublishState;
            _tmpPublishState = __PublishState_stringToEnum(_cursor.getString(_cursorIndexOfPublishState));
            final AlarmType _tmpType;
            _tmpType = AlarmDaoImpl.this.__AlarmType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            // Arguments follow the same thirteen-column order as the INSERT column list, so adding
            // or moving a field means editing the binder and every read method together.
            _item = new Alarm(_tmpId,_tmpTitle,_tmpCode,_tmpLanguage,_tmpLevel,_tmpLastModified,_tmpTroubleShooting,_tmpGuidedTroubleShooting,_tmpCause,_tmpDescription,_tmpPdfLink,_tmpPublishState,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a throw from a converter or enum helper,
          // so a failed mapping does not leave it open.
          _cursor.close();
        }
      }

      // The query statement goes back to the pool only once this Callable is no longer reachable,
      // after the Flow that holds it is dropped.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Alarm>> getAlarmsByLanguage(final Language language) {
    // Filters on the stored enum name; the row mapping below repeats the one in getAllAlarms.
    final String _sql = "SELECT * FROM Alarm WHERE language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null language binds NULL, and "language = NULL" matches no row, so the Flow emits only
    // empty lists. A constant is bound by its name; for example, Language.ZH is bound as "ZH", the
    // same text the insert stored.
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __Language_enumToString(language));
    }
    // Any write to Alarm reruns the query, even one touching rows in other languages, and the
    // filtered list is emitted again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Alarm"}, new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "troubleShooting");
          final int _cursorIndexOfGuidedTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "guidedTroubleShooting");
          final int _cursorIndexOfCause = CursorUtil.getColumnIndexOrThrow(_cursor, "cause");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfLink");
          final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The mapping from here on is the same as in getAllAlarms; a change to one copy must be
          // repeated in every read method.
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Alarm _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Language _tmpLanguage;
            _tmpLanguage = __Language_stringToEnum(_cursor.getString(_cursorIndexOfLanguage));
            final Level _tmpLevel;
            _tmpLevel = __Level_stringToEnum(_cursor.getString(_cursorIndexOfLevel));
            final String _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            }
            final Section _tmpTroubleShooting;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTroubleShooting)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTroubleShooting);
            }
            _tmpTroubleShooting = Converters.jsonToSection(_tmp);
            if (_tmpTroubleShooting == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final List<GuidedSection> _tmpGuidedTroubleShooting;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGuidedTroubleShooting)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGuidedTroubleShooting);
            }
            _tmpGuidedTroubleShooting = Converters.jsonToGuidedSectionList(_tmp_1);
            final Section _tmpCause;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCause)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCause);
            }
            _tmpCause = Converters.jsonToSection(_tmp_2);
            if (_tmpCause == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final Section _tmpDescription;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDescription);
            }
            _tmpDescription = Converters.jsonToSection(_tmp_3);
            if (_tmpDescription == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final String _tmpPdfLink;
            if (_cursor.isNull(_cursorIndexOfPdfLink)) {
              _tmpPdfLink = null;
            } else {
              _tmpPdfLink = _cursor.getString(_cursorIndexOfPdfLink);
            }
            final PublishState _tmpPublishState;
            _tmpPublishState = __PublishState_stringToEnum(_cursor.getString(_cursorIndexOfPublishState));
            final AlarmType _tmpType;
            _tmpType = AlarmDaoImpl.this.__AlarmType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item = new Alarm(_tmpId,_tmpTitle,_tmpCode,_tmpLanguage,_tmpLevel,_tmpLastModified,_tmpTroubleShooting,_tmpGuidedTroubleShooting,_tmpCause,_tmpDescription,_tmpPdfLink,_tmpPublishState,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Alarm>> getAlarmsByCodesLanguageAndType(final List<String> codes,
      final Language language, final AlarmType type) {
    // The SQL text is built for each call because the IN list needs one placeholder for each code.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM Alarm WHERE code IN (");
    // codes must not be null. An empty list gives "code IN ()", which SQLite accepts and treats as
    // false, so the Flow emits empty lists.
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND language = ");
    _stringBuilder.append("?");
    // The type is matched as a substring with LIKE, with the bound name wrapped as '%' || name ||
    // '%'; for STAR_COOL the pattern is %STAR_COOL%. In LIKE the underscore matches any single
    // character, and SQLite's LIKE ignores ASCII case by default.
    _stringBuilder.append(" AND type LIKE '%' || ");
    _stringBuilder.append("?");
    _stringBuilder.append(" || '%' ");
    final String _sql = _stringBuilder.toString();
    // Placeholders run codes first, then language, then type. With three codes, the language sits
    // at index 4, the type at index 5, and the total is 1 + 3 + 1 = 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Codes fill indexes 1 to n in list order; a null entry binds NULL, which never matches in an
    // IN test.
    for (String _item : codes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The index is set from the count rather than taken from the loop, so the language always
    // lands at n + 1.
    _argIndex = 1 + _inputSize;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __Language_enumToString(language));
    }
    // A null type binds NULL, which makes the concatenated pattern NULL and the LIKE test never
    // true, so nothing matches.
    _argIndex = 1 + _inputSize + 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __AlarmType_enumToString(type));
    }
    // All three filters stay as bound above for the Flow's life; later changes to the caller's
    // codes list do not alter this query, and only writes to Alarm trigger a rerun.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Alarm"}, new Callable<List<Alarm>>() {
      @Override
      public List<Alarm> call() throws Exception {
        // Each rerun maps rows exactly as getAllAlarms does, so the same converter and enum errors
        // apply here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "troubleShooting");
          final int _cursorIndexOfGuidedTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "guidedTroubleShooting");
          final int _cursorIndexOfCause = CursorUtil.getColumnIndexOrThrow(_cursor, "cause");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfLink");
          final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Alarm _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Language _tmpLanguage;
            _tmpLanguage = __Language_stringToEnum(_cursor.getString(_cursorIndexOfLanguage));
            final Level _tmpLevel;
            _tmpLevel = __Level_stringToEnum(_cursor.getString(_cursorIndexOfLevel));
            final String _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            }
            final Section _tmpTroubleShooting;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTroubleShooting)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTroubleShooting);
            }
            _tmpTroubleShooting = Converters.jsonToSection(_tmp);
            if (_tmpTroubleShooting == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final List<GuidedSection> _tmpGuidedTroubleShooting;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGuidedTroubleShooting)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGuidedTroubleShooting);
            }
            _tmpGuidedTroubleShooting = Converters.jsonToGuidedSectionList(_tmp_1);
            final Section _tmpCause;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCause)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCause);
            }
            _tmpCause = Converters.jsonToSection(_tmp_2);
            if (_tmpCause == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final Section _tmpDescription;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDescription);
            }
            _tmpDescription = Converters.jsonToSection(_tmp_3);
            if (_tmpDescription == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final String _tmpPdfLink;
            if (_cursor.isNull(_cursorIndexOfPdfLink)) {
              _tmpPdfLink = null;
            } else {
              _tmpPdfLink = _cursor.getString(_cursorIndexOfPdfLink);
            }
            final PublishState _tmpPublishState;
            _tmpPublishState = __PublishState_stringToEnum(_cursor.getString(_cursorIndexOfPublishState));
            final AlarmType _tmpType;
            _tmpType = __AlarmType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _item_1 = new Alarm(_tmpId,_tmpTitle,_tmpCode,_tmpLanguage,_tmpLevel,_tmpLastModified,_tmpTroubleShooting,_tmpGuidedTroubleShooting,_tmpCause,_tmpDescription,_tmpPdfLink,_tmpPublishState,_tmpType);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Alarm> getAlarmByCodeAndLanguage(final String code, final Language language) {
    // The code is bound at index 1 and the language name at index 2.
    final String _sql = "SELECT * FROM Alarm WHERE code = ? AND language = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null code binds NULL, which no row equals, so the Flow emits null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    _argIndex = 2;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __Language_enumToString(language));
    }
    // Emits a single Alarm, or null, instead of a list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Alarm"}, new Callable<Alarm>() {
      @Override
      public Alarm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "troubleShooting");
          final int _cursorIndexOfGuidedTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "guidedTroubleShooting");
          final int _cursorIndexOfCause = CursorUtil.getColumnIndexOrThrow(_cursor, "cause");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfLink");
          final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final Alarm _result;
          // Only the first row is mapped, and other rows with the same code and language are
          // ignored. Without ORDER BY, the query does not fix which of them comes first.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Language _tmpLanguage;
            _tmpLanguage = __Language_stringToEnum(_cursor.getString(_cursorIndexOfLanguage));
            final Level _tmpLevel;
            _tmpLevel = __Level_stringToEnum(_cursor.getString(_cursorIndexOfLevel));
            final String _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            }
            final Section _tmpTroubleShooting;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTroubleShooting)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTroubleShooting);
            }
            _tmpTroubleShooting = Converters.jsonToSection(_tmp);
            if (_tmpTroubleShooting == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final List<GuidedSection> _tmpGuidedTroubleShooting;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGuidedTroubleShooting)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGuidedTroubleShooting);
            }
            _tmpGuidedTroubleShooting = Converters.jsonToGuidedSectionList(_tmp_1);
            final Section _tmpCause;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCause)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCause);
            }
            _tmpCause = Converters.jsonToSection(_tmp_2);
            if (_tmpCause == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final Section _tmpDescription;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDescription);
            }
            _tmpDescription = Converters.jsonToSection(_tmp_3);
            if (_tmpDescription == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final String _tmpPdfLink;
            if (_cursor.isNull(_cursorIndexOfPdfLink)) {
              _tmpPdfLink = null;
            } else {
              _tmpPdfLink = _cursor.getString(_cursorIndexOfPdfLink);
            }
            final PublishState _tmpPublishState;
            _tmpPublishState = __PublishState_stringToEnum(_cursor.getString(_cursorIndexOfPublishState));
            final AlarmType _tmpType;
            _tmpType = AlarmDaoImpl.this.__AlarmType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _result = new Alarm(_tmpId,_tmpTitle,_tmpCode,_tmpLanguage,_tmpLevel,_tmpLastModified,_tmpTroubleShooting,_tmpGuidedTroubleShooting,_tmpCause,_tmpDescription,_tmpPdfLink,_tmpPublishState,_tmpType);
          } else {
            // When no row matches, null is emitted, so collectors must accept a null value; the
            // emission repeats after each write to Alarm.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<Alarm> getAlarmById(final String id) {
    // The same single-row mapping as getAlarmByCodeAndLanguage, filtered on id alone.
    final String _sql = "SELECT * FROM Alarm WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which no row equals, so the Flow emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Alarm"}, new Callable<Alarm>() {
      @Override
      public Alarm call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "troubleShooting");
          final int _cursorIndexOfGuidedTroubleShooting = CursorUtil.getColumnIndexOrThrow(_cursor, "guidedTroubleShooting");
          final int _cursorIndexOfCause = CursorUtil.getColumnIndexOrThrow(_cursor, "cause");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPdfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfLink");
          final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final Alarm _result;
          // Only the first row is used; when no row has this id, the Flow emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Language _tmpLanguage;
            _tmpLanguage = __Language_stringToEnum(_cursor.getString(_cursorIndexOfLanguage));
            final Level _tmpLevel;
            _tmpLevel = __Level_stringToEnum(_cursor.getString(_cursorIndexOfLevel));
            final String _tmpLastModified;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmpLastModified = null;
            } else {
              _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
            }
            final Section _tmpTroubleShooting;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTroubleShooting)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTroubleShooting);
            }
            _tmpTroubleShooting = Converters.jsonToSection(_tmp);
            if (_tmpTroubleShooting == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final List<GuidedSection> _tmpGuidedTroubleShooting;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfGuidedTroubleShooting)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfGuidedTroubleShooting);
            }
            _tmpGuidedTroubleShooting = Converters.jsonToGuidedSectionList(_tmp_1);
            final Section _tmpCause;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCause)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCause);
            }
            _tmpCause = Converters.jsonToSection(_tmp_2);
            if (_tmpCause == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final Section _tmpDescription;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDescription);
            }
            _tmpDescription = Converters.jsonToSection(_tmp_3);
            if (_tmpDescription == null) {
              throw new IllegalStateException("Expected non-null com.bradavex.starcool.model.Section, but it was null.");
            }
            final String _tmpPdfLink;
            if (_cursor.isNull(_cursorIndexOfPdfLink)) {
              _tmpPdfLink = null;
            } else {
              _tmpPdfLink = _cursor.getString(_cursorIndexOfPdfLink);
            }
            final PublishState _tmpPublishState;
            _tmpPublishState = __PublishState_stringToEnum(_cursor.getString(_cursorIndexOfPublishState));
            final AlarmType _tmpType;
            _tmpType = AlarmDaoImpl.this.__AlarmType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            _result = new Alarm(_tmpId,_tmpTitle,_tmpCode,_tmpLanguage,_tmpLevel,_tmpLastModified,_tmpTroubleShooting,_tmpGuidedTroubleShooting,_tmpCause,_tmpDescription,_tmpPdfLink,_tmpPublishState,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Write-side mapping in which each Language constant becomes its exact name. A constant with no
   * case here reaches default and throws IllegalArgumentException, which aborts the insert and
   * rolls back its transaction.
   */
  private String __Language_enumToString(final Language _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case EN: return "EN";
      case ES: return "ES";
      case ZH: return "ZH";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the helper above. A null input returns null, and matching is exact and
   * case-sensitive, so stored "en" throws instead of mapping to EN.
   */
  private Language __Language_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "EN": return Language.EN;
      case "ES": return Language.ES;
      case "ZH": return Language.ZH;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * The seven Level names map one-to-one to the same text; this switch and __Level_stringToEnum
   * must list the same cases.
   */
  private String __Level_enumToString(final Level _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case WARNING: return "WARNING";
      case ALARM: return "ALARM";
      case LOG_ALARM: return "LOG_ALARM";
      case LOG: return "LOG";
      case FATAL_ALARM: return "FATAL_ALARM";
      case UNKNOWN: return "UNKNOWN";
      case FATAL: return "FATAL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Any text outside the seven names, including the same name in different case, throws and fails
   * the read that is emitting.
   */
  private Level __Level_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "WARNING": return Level.WARNING;
      case "ALARM": return Level.ALARM;
      case "LOG_ALARM": return Level.LOG_ALARM;
      case "LOG": return Level.LOG;
      case "FATAL_ALARM": return Level.FATAL_ALARM;
      case "UNKNOWN": return Level.UNKNOWN;
      case "FATAL": return Level.FATAL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * The three PublishState constants are stored by name; DELETED is written as an ordinary column
   * value and removes no row.
   */
  private String __PublishState_enumToString(final PublishState _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case UNPUBLISHED: return "UNPUBLISHED";
      case PUBLISHED: return "PUBLISHED";
      case DELETED: return "DELETED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Turns the stored name back into a constant; a null input returns null and unknown text throws.
   */
  private PublishState __PublishState_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "UNPUBLISHED": return PublishState.UNPUBLISHED;
      case "PUBLISHED": return PublishState.PUBLISHED;
      case "DELETED": return PublishState.DELETED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * The two AlarmType names stored here are also the text the LIKE filter in
   * getAlarmsByCodesLanguageAndType searches for.
   */
  private String __AlarmType_enumToString(final AlarmType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case STAR_COOL: return "STAR_COOL";
      case STAR_FREEZE: return "STAR_FREEZE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Exact, case-sensitive inverse of the helper above; text other than the two names throws
   * IllegalArgumentException.
   */
  private AlarmType __AlarmType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "STAR_COOL": return AlarmType.STAR_COOL;
      case "STAR_FREEZE": return AlarmType.STAR_FREEZE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Returns an empty list; Converters is used in this class only through static calls, so no
   * converter instance has to be supplied.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
