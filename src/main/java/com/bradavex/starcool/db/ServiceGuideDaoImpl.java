/*
 * Stores and reads ServiceGuide rows in a Room SQLite database. Writes go through one entity
 * insertion adapter and three shared prepared statements, all built once in the constructor, and
 * each write runs in its own transaction on the calling thread. Reads return coroutine Flows that
 * re-run their SELECT whenever the ServiceGuide table changes, so a bookmark update or delete made
 * here reaches every open observer. Enum fields cross the table boundary as their constant names
 * through private paired converters, and the category list is stored as JSON text through
 * Converters.INSTANCE. Each reader turns cursor rows into ServiceGuide objects using column
 * positions resolved by name.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradavex.starcool.model.Language;
import com.bradavex.starcool.model.PublishState;
import com.bradavex.starcool.model.ServiceGuide;
import com.bradavex.starcool.model.ServiceGuideCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceGuideDaoImpl implements ServiceGuideDao {
  // Database handle that every transaction, statement and observed query in this class goes
  // through.
  private final RoomDatabase __db;

  // Binds a whole ServiceGuide to the upsert statement and is reused by every insert call.
  private final EntityInsertionAdapter<ServiceGuide> __insertionAdapterOfServiceGuide;

  // Compiled statement holders like this one are handed out by acquire and must be given back by
  // release after use, so the next caller reuses the statement instead of compiling it again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapter and the statement holders; no SQL is executed here.
  public ServiceGuideDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceGuide = new EntityInsertionAdapter<ServiceGuide>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes insert an upsert: a row that clashes with an existing one on a
        // key or unique constraint replaces it instead of failing. Placeholders 1 to 11 follow the
        // column order listed here, and bind must keep that order.
        return "INSERT OR REPLACE INTO `ServiceGuide` (`id`,`groupId`,`language`,`name`,`guideLink`,`groupType`,`contentType`,`lastModified`,`publishState`,`categories`,`bookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders in column order. Each nullable field binds NULL when absent rather
      // than passing null to bindString.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ServiceGuide entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGroupId());
        }
        if (entity.getLanguage() == null) {
          statement.bindNull(3);
        } else {
          // Enums are stored as their constant names, e.g. Language.ES becomes "ES", and the
          // matching stringToEnum helper reads them back.
          statement.bindString(3, __Language_enumToString(entity.getLanguage()));
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getGuideLink() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGuideLink());
        }
        if (entity.getGroupType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, __GroupType_enumToString(entity.getGroupType()));
        }
        if (entity.getContentType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, __ContentType_enumToString(entity.getContentType()));
        }
        // lastModified is a primitive long, so it is always bound and never stored as NULL.
        statement.bindLong(8, entity.getLastModified());
        if (entity.getPublishState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, __PublishState_enumToString(entity.getPublishState()));
        }
        // The category list is flattened into one JSON text column; a null result from the
        // converter stores NULL.
        final String _tmp = Converters.INSTANCE.serviceGuideCategoryListToJson(entity.getCategories());
        if (_tmp == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp_1 = entity.getBookmarked() ? 1 : 0;
        statement.bindLong(11, (long) _tmp_1);
      }
    };
    // Parameter 1 is the new flag and parameter 2 the id; updateBookmark binds them in that order.
    this.__preparedStmtOfUpdateBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE ServiceGuide SET bookmarked = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ServiceGuide WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ServiceGuide";
      }
    };
  }

  // Blocking upsert of one guide in its own transaction. If the adapter throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void insert(final ServiceGuide guide) {
    // Rejects this blocking call when it is made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceGuide.insert(guide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the flag on the row with this id, e.g. (true, "g1") runs the UPDATE with bookmarked = 1
  // and id = 'g1'. An unknown id changes nothing, and a null id binds NULL; because id = NULL is
  // never true in SQL, no row is updated.
  @Override
  public void updateBookmark(final boolean bookmarked, final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmark.acquire();
    int _argIndex = 1;
    final int _tmp = bookmarked ? 1 : 0;
    _stmt.bindLong(_argIndex, (long) _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // The statement is bound before the transaction opens. It is released in finally, after
    // endTransaction, so the shared statement goes back to its holder even when the update throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookmark.release(_stmt);
    }
  }

  // Removes the row with this id. No match, or a null id, deletes nothing and does not throw.
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Empties the table with a single statement; open observers of ServiceGuide then receive an
  // empty list.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Emits the whole table as a list, then emits again after each change to ServiceGuide. An empty
  // table yields an empty list, not null.
  @Override
  public Flow<List<ServiceGuide>> observeAll() {
    final String _sql = "SELECT * FROM ServiceGuide";
    final int _argCount = 0;
    // The query object comes from a pool. The callable keeps it for the flow's whole life because
    // every re-run needs it, and it goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // false means the read is not wrapped in a transaction. The table-name array is what Room
    // watches to decide when to re-run the callable.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ServiceGuide"},
        new Callable<List<ServiceGuide>>() {
          @Override
          public List<ServiceGuide> call() throws Exception {
            // The cursor is closed in finally, so a row that fails to convert does not leak it.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              // Column positions are resolved by name once per run; a missing column throws
              // instead of reading the wrong field.
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
              final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
              final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
              final int _cursorIndexOfGuideLink = CursorUtil.getColumnIndexOrThrow(_cursor, "guideLink");
              final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
              final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
              final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
              final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
              final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
              final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
              // The list is pre-sized to the number of rows in the cursor.
              final List<ServiceGuide> _result = new ArrayList<ServiceGuide>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final ServiceGuide _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                  _tmpGroupId = null;
                } else {
                  _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                final Language _tmpLanguage;
                // Unlike the nullable string columns, this has no isNull check, so the stored text
                // goes straight to the converter. The converter returns null for null and throws
                // IllegalArgumentException for any text other than EN, ES or ZH, which aborts that
                // emission.
                final String _tmp = _cursor.getString(_cursorIndexOfLanguage);
                _tmpLanguage = __Language_stringToEnum(_tmp);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpGuideLink;
                if (_cursor.isNull(_cursorIndexOfGuideLink)) {
                  _tmpGuideLink = null;
                } else {
                  _tmpGuideLink = _cursor.getString(_cursorIndexOfGuideLink);
                }
                final ServiceGuide.GroupType _tmpGroupType;
                final String _tmp_1 = _cursor.getString(_cursorIndexOfGroupType);
                _tmpGroupType = __GroupType_stringToEnum(_tmp_1);
                final ServiceGuide.ContentType _tmpContentType;
                final String _tmp_2 = _cursor.getString(_cursorIndexOfContentType);
                _tmpContentType = __ContentType_stringToEnum(_tmp_2);
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                final PublishState _tmpPublishState;
                final String _tmp_3 = _cursor.getString(_cursorIndexOfPublishState);
                _tmpPublishState = __PublishState_stringToEnum(_tmp_3);
                final List<ServiceGuideCategory> _tmpCategories;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
                }
                // The JSON text, or null for a NULL column, is parsed back into the category list
                // by the shared converter.
                _tmpCategories = Converters.INSTANCE.jsonToServiceGuideCategoryList(_tmp_4);
                final boolean _tmpBookmarked;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfBookmarked);
                // Any nonzero stored value reads as true, e.g. 1 gives true and 0 gives false.
                _tmpBookmarked = _tmp_5 != 0;
                _item = new ServiceGuide(_tmpId,_tmpGroupId,_tmpLanguage,_tmpName,_tmpGuideLink,_tmpGroupType,_tmpContentType,_tmpLastModified,_tmpPublishState,_tmpCategories,_tmpBookmarked);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
            }
          }

          // Returns the pooled query when the callable is garbage collected; nothing else releases
          // it.
          @Override
          protected void finalize() {
            _statement.release();
          }
        });
  }

  // Uses the same row mapping as observeAll, limited to one language. The argument is bound once
  // when the flow is created, e.g. Language.ZH binds "ZH". A null language binds NULL, which
  // matches no row, so the flow emits empty lists.
  @Override
  public Flow<List<ServiceGuide>> observeByLanguage(final Language language) {
    final String _sql = "SELECT * FROM ServiceGuide WHERE language = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (language == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __Language_enumToString(language));
    }
    // This still watches the whole ServiceGuide table, so a change to a guide in another language
    // also triggers a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ServiceGuide"},
        new Callable<List<ServiceGuide>>() {
          @Override
          public List<ServiceGuide> call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
              final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
              final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
              final int _cursorIndexOfGuideLink = CursorUtil.getColumnIndexOrThrow(_cursor, "guideLink");
              final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
              final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
              final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
              final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
              final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
              final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
              final List<ServiceGuide> _result = new ArrayList<ServiceGuide>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final ServiceGuide _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                  _tmpGroupId = null;
                } else {
                  _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                final Language _tmpLanguage;
                final String _tmp = _cursor.getString(_cursorIndexOfLanguage);
                _tmpLanguage = __Language_stringToEnum(_tmp);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpGuideLink;
                if (_cursor.isNull(_cursorIndexOfGuideLink)) {
                  _tmpGuideLink = null;
                } else {
                  _tmpGuideLink = _cursor.getString(_cursorIndexOfGuideLink);
                }
                final ServiceGuide.GroupType _tmpGroupType;
                final String _tmp_1 = _cursor.getString(_cursorIndexOfGroupType);
                _tmpGroupType = __GroupType_stringToEnum(_tmp_1);
                final ServiceGuide.ContentType _tmpContentType;
                final String _tmp_2 = _cursor.getString(_cursorIndexOfContentType);
                _tmpContentType = __ContentType_stringToEnum(_tmp_2);
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                final PublishState _tmpPublishState;
                final String _tmp_3 = _cursor.getString(_cursorIndexOfPublishState);
                _tmpPublishState = __PublishState_stringToEnum(_tmp_3);
                final List<ServiceGuideCategory> _tmpCategories;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
                }
                _tmpCategories = Converters.INSTANCE.jsonToServiceGuideCategoryList(_tmp_4);
                final boolean _tmpBookmarked;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfBookmarked);
                _tmpBookmarked = _tmp_5 != 0;
                _item = new ServiceGuide(_tmpId,_tmpGroupId,_tmpLanguage,_tmpName,_tmpGuideLink,_tmpGroupType,_tmpContentType,_tmpLastModified,_tmpPublishState,_tmpCategories,_tmpBookmarked);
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

  // Emits the guide with this id, or null when no row matches, including when the id is null. The
  // query is re-run on every change to the table.
  @Override
  public Flow<ServiceGuide> observeById(final String id) {
    final String _sql = "SELECT * FROM ServiceGuide WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ServiceGuide"},
        new Callable<ServiceGuide>() {
          @Override
          public ServiceGuide call() throws Exception {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
              final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
              final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
              final int _cursorIndexOfGuideLink = CursorUtil.getColumnIndexOrThrow(_cursor, "guideLink");
              final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupType");
              final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
              final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
              final int _cursorIndexOfPublishState = CursorUtil.getColumnIndexOrThrow(_cursor, "publishState");
              final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
              final int _cursorIndexOfBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarked");
              final ServiceGuide _result;
              // Only the first row is read; any further rows in the result are ignored.
              if(_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                  _tmpGroupId = null;
                } else {
                  _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                }
                final Language _tmpLanguage;
                final String _tmp = _cursor.getString(_cursorIndexOfLanguage);
                _tmpLanguage = __Language_stringToEnum(_tmp);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpGuideLink;
                if (_cursor.isNull(_cursorIndexOfGuideLink)) {
                  _tmpGuideLink = null;
                } else {
                  _tmpGuideLink = _cursor.getString(_cursorIndexOfGuideLink);
                }
                final ServiceGuide.GroupType _tmpGroupType;
                final String _tmp_1 = _cursor.getString(_cursorIndexOfGroupType);
                _tmpGroupType = __GroupType_stringToEnum(_tmp_1);
                final ServiceGuide.ContentType _tmpContentType;
                final String _tmp_2 = _cursor.getString(_cursorIndexOfContentType);
                _tmpContentType = __ContentType_stringToEnum(_tmp_2);
                final long _tmpLastModified;
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                final PublishState _tmpPublishState;
                final String _tmp_3 = _cursor.getString(_cursorIndexOfPublishState);
                _tmpPublishState = __PublishState_stringToEnum(_tmp_3);
                final List<ServiceGuideCategory> _tmpCategories;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfCategories)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
                }
                _tmpCategories = Converters.INSTANCE.jsonToServiceGuideCategoryList(_tmp_4);
                final boolean _tmpBookmarked;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfBookmarked);
                _tmpBookmarked = _tmp_5 != 0;
                _result = new ServiceGuide(_tmpId,_tmpGroupId,_tmpLanguage,_tmpName,_tmpGuideLink,_tmpGroupType,_tmpContentType,_tmpLastModified,_tmpPublishState,_tmpCategories,_tmpBookmarked);
              } else {
                // When no row matches, the flow emits null, so collectors must handle a missing
                // guide.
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

  // Reports that the database must be handed no converter instances; Converters is reached through
  // its INSTANCE field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each ContentType to its constant name. Null passes through as null, and any constant
  // without a case here reaches the default branch and throws.
  private String __ContentType_enumToString(final ServiceGuide.ContentType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case App:
      return "App";
      case Pdf:
      return "Pdf";
      case Video:
      return "Video";
      case Other:
      return "Other";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the enum-to-string mapping. Matching is exact and case-sensitive, so "pdf" throws
  // while "Pdf" yields Pdf. A null column value gives null.
  private ServiceGuide.ContentType __ContentType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "App":
      return ServiceGuide.ContentType.App;
      case "Pdf":
      return ServiceGuide.ContentType.Pdf;
      case "Video":
      return ServiceGuide.ContentType.Video;
      case "Other":
      return ServiceGuide.ContentType.Other;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // GroupType names map one to one onto stored text. Null gives null, and any constant without a
  // case here throws.
  private String __GroupType_enumToString(final ServiceGuide.GroupType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case ELearning:
      return "ELearning";
      case QuickGuide:
      return "QuickGuide";
      case Manuals:
      return "Manuals";
      case Videos:
      return "Videos";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Reads back the text written by the mapping above. Unknown or differently cased text throws
  // IllegalArgumentException, which fails the query that read the row.
  private ServiceGuide.GroupType __GroupType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "ELearning":
      return ServiceGuide.GroupType.ELearning;
      case "QuickGuide":
      return ServiceGuide.GroupType.QuickGuide;
      case "Manuals":
      return ServiceGuide.GroupType.Manuals;
      case "Videos":
      return ServiceGuide.GroupType.Videos;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Produces the text used both for stored rows and for the observeByLanguage filter, so both must
  // stay in step with stringToEnum.
  private String __Language_enumToString(final Language _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case EN:
      return "EN";
      case ES:
      return "ES";
      case ZH:
      return "ZH";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Accepts only "EN", "ES" or "ZH" exactly. Null gives null, and anything else throws.
  private Language __Language_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "EN":
      return Language.EN;
      case "ES":
      return Language.ES;
      case "ZH":
      return Language.ZH;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  // Stores the three publish states by name. Null gives null.
  private String __PublishState_enumToString(final PublishState _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case UNPUBLISHED:
      return "UNPUBLISHED";
      case PUBLISHED:
      return "PUBLISHED";
      case DELETED:
      return "DELETED";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the mapping above. A stored state outside the three known names throws while the
  // row is read.
  private PublishState __PublishState_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "UNPUBLISHED":
      return PublishState.UNPUBLISHED;
      case "PUBLISHED":
      return PublishState.PUBLISHED;
      case "DELETED":
      return PublishState.DELETED;
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
