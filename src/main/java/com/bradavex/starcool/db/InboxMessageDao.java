/*
 * Declares Room queries on stored inbox messages: observable lookups by language, by id, or by
 * group and language, plus a replacing insert, a read-flag update, deletes and a row count.
 */
package com.bradavex.starcool.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bradavex.starcool.model.InboxMessage;
import com.bradavex.starcool.model.Language;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@Dao
public interface InboxMessageDao {
    @NotNull
    @Query("SELECT * FROM InboxMessage WHERE language = :language")
    Flow<List<InboxMessage>> getByLanguage(@NotNull Language language);

    @NotNull
    @Query("SELECT * FROM InboxMessage WHERE id = :primaryKey")
    Flow<InboxMessage> getById(@NotNull String primaryKey);

    /**
     * A message that conflicts with an existing row replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull InboxMessage message);

    @NotNull
    @Query("SELECT * FROM InboxMessage WHERE groupId = :groupId AND language = :language")
    Flow<InboxMessage> getByGroupAndLanguage(@NotNull String groupId, @NotNull Language language);

    @Query("DELETE FROM InboxMessage")
    void deleteAll();

    /**
     * Changes only the read column of the row with the given id; other rows are left untouched.
     */
    @Query("UPDATE InboxMessage SET read = :read WHERE id = :id")
    void updateRead(boolean read, @NotNull String id);

    @Query("DELETE FROM InboxMessage WHERE id = :id")
    void deleteById(@NotNull String id);

    /**
     * COUNT(id) skips rows whose id is NULL.
     */
    @Query("SELECT COUNT(id) FROM InboxMessage")
    int count();
}
