package database;

import org.jetbrains.annotations.NotNull;

public interface SqlQuery {

    @NotNull
    String getSql();

    /**
     * Binds this query's arguments into the given program, which must not be null.
     */
    void bindTo(@NotNull SqliteProgram program);

    int getArgCount();
}
