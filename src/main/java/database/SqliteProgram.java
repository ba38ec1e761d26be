package database;

import java.io.Closeable;

import org.jetbrains.annotations.NotNull;

public interface SqliteProgram extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, @NotNull String value);

    void bindBlob(int index, @NotNull byte[] value);

    void clearBindings();
}
