/*
 * Declares a SQLite database handle contract with no behaviour of its own, covering transaction
 * control, version and size settings, compiled statements, row inserts, updates and deletes,
 * string and SupportSQLiteQuery queries, and journal and locale settings. Because it extends
 * Closeable, every implementation must provide close, and a handle can sit in try-with-resources.
 * Four methods carry RequiresApi, so lint flags calls to them unless the caller checks the
 * platform level.
 */
package database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.annotation.RequiresApi;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Closeable;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DB 执行者接口。
 */
public interface SqliteDatabase extends Closeable {
    /**
     * 开始一个事务。
     */
    void beginTransaction();

    /**
     * 开始一个新的事务。并且设置监听
     */
    void beginTransactionWithListener(@NotNull SQLiteTransactionListener transactionListener);

    /**
     * 开始一个新的事务。并且设置监听
     */
    void beginTransactionWithListenerReadOnly(@NotNull SQLiteTransactionListener transactionListener);

    /**
     * 开始一个新的事务。 不排它锁。
     */
    void beginTransactionNonExclusive();

    /**
     * 设置事务执行成功。
     */
    void setTransactionSuccessful();

    /**
     * 结束事务。
     */
    void endTransaction();

    /**
     * 数据库是否打开
     */
    boolean isOpen();

    boolean isOpenForWrite();

    boolean yieldIfContendedSafely();

    /**
     * Takes the delay as a long in milliseconds, per the parameter name; the variant above takes
     * no delay at all.
     */
    boolean yieldIfContendedSafelyAfter(long sleepAfterYieldDelayMillis);

    /**
     * 数据库版本
     */
    int getVersion();

    /**
     * 设置数据库的版本。
     *
     * @param version 数据库版本。
     */
    void setVersion(int version);

    boolean isInCompatibilityMode();

    long getMaximumSize();

    /**
     * Unlike setPageSize, this returns a long, so the caller gets a value back from setting the
     * limit; both setters take a byte count as a long.
     */
    long setMaximumSize(long numBytes);

    long getPageSize();

    void setPageSize(long numBytes);

    /**
     * The returned statement extends SupportSQLiteProgram and is therefore Closeable.
     */
    @NotNull
    SupportSQLiteStatement compileStatement(@NotNull String sql);

    /**
     * Declared Nullable, so callers must handle a null path before using it, for example as a file
     * name.
     */
    @Nullable
    String getPath();

    /**
     * 插入 sql
     */
    long insert(@NotNull String table, int conflictAlgorithm, @NotNull ContentValues values) throws SQLException;

    /**
     * 删除 sql
     */
    int delete(@NotNull String table, @Nullable String whereClause, @Nullable Object[] whereArgs);

    /**
     * 更新Sql
     */
    int update(@NotNull String table, int conflictAlgorithm, @NotNull ContentValues values, @Nullable String whereClause, @Nullable Object[] whereArgs);

    /**
     * 是否已经开始事务
     */
    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isDbLockedByOtherThreads();

    /**
     * Requires a non-null Locale.
     */
    void setLocale(@NotNull Locale locale);

    void setMaxSqlCacheSize(int cacheSize);

    /**
     * May return null rather than an empty list, per the annotation; each entry is a Pair of two
     * strings.
     */
    @Nullable
    List<Pair<String, String>> getAttachedDbs();

    //  db执行sql语句 但是没有返回值 可以用于更新 创建表等的语句
    void execSQL(@NotNull String sql) throws SQLException;

    // 执行一个查询
    @NotNull
    Cursor rawQuery(@NotNull String sql, @NotNull Object[] selectionArgs);

    /**
     * For SQL with no placeholders: unlike rawQuery it takes no argument array, and both return a
     * non-null Cursor, which the caller must close.
     */
    @NotNull
    Cursor rawQueryNoArgs(@NotNull String sql);

    /**
     * Accepts a null bindArgs, unlike execSQLWithArgsChecked, and declares no exception;
     * SuppressLint only silences the ArrayReturn lint warning on the array parameter.
     */
    void execSQLWithArgs(@NotNull String sql, @SuppressLint("ArrayReturn") @Nullable Object[] bindArgs);

    /**
     * Requires a non-null argument array; the throws clause is informational, since
     * android.database.SQLException is unchecked and callers are not forced to catch it.
     */
    void execSQLWithArgsChecked(@NotNull String sql, @NotNull Object[] bindArgs) throws SQLException;


    /**
     * The SupportSQLiteQuery carries both its SQL and its bindings, so no separate argument array
     * is passed.
     */
    @NotNull
    Cursor query(@NotNull SupportSQLiteQuery sql);

    /**
     * Annotated for API 16 (JELLY_BEAN) and up, so lint requires a Build.VERSION.SDK_INT check
     * when the minimum level is lower; the cancellation signal may be null.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @NotNull
    Cursor queryWithCancellation(@NotNull SupportSQLiteQuery query, @Nullable CancellationSignal cancellationSignal);

    /**
     * 需要升级
     */
    boolean needUpgrade(int newVersion);

    /**
     * The JELLY_BEAN requirement here and on the next two methods works as on
     * queryWithCancellation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    boolean isWriteAheadLoggingEnabled();

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void disableWriteAheadLogging();

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void setForeignKeyConstraintsEnabled(boolean enable);

    boolean isReadOnly();
}
