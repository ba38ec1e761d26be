package database;

import org.jetbrains.annotations.Nullable;

public interface SqliteStatement extends SqliteProgram {
    void execute();

    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    /**
     * May return null, unlike simpleQueryForLong, whose primitive result cannot represent a
     * missing value.
     */
    @Nullable
    String simpleQueryForString();
}
