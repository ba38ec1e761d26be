/*
 * Declares Room queries for ContainerPart rows: inserts that replace rows clashing on a key, a
 * full delete, and Flows for all rows, one row by itemId, or LIKE matches.
 */
package com.bradavex.starcool.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bradavex.starcool.model.warranty.ContainerPart;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ContainerPartDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull ContainerPart part);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull List<ContainerPart> parts);

    @Query("DELETE FROM ContainerPart")
    void deleteAll();

    @Query("SELECT * FROM ContainerPart")
    @NotNull
    Flow<List<ContainerPart>> observeAll();

    @Query("SELECT * FROM ContainerPart WHERE itemId == :itemId")
    @NotNull
    Flow<ContainerPart> observeByItemId(@NotNull String itemId);

    /**
     * param is used as given, so callers must add % wildcards themselves; without them LIKE
     * compares whole values, case-insensitively for ASCII.
     */
    @Query("SELECT * FROM ContainerPart WHERE itemId LIKE :param OR itemName LIKE :param")
    @NotNull
    Flow<List<ContainerPart>> searchByItemIdOrName(@NotNull String param);
}
