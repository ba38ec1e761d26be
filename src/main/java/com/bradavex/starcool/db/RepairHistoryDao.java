package com.bradavex.starcool.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bradavex.starcool.model.RepairHistory;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Repair history of the containers, as the backend reports it per container.
 */
@Dao
public interface RepairHistoryDao {
    /**
     * Strategy 1 is REPLACE. An id of 0 lets SQLite pick the row id; the new id is returned.
     */
    @Insert(onConflict = 1)
    long insert(@NotNull RepairHistory repairHistory);

    @Insert(onConflict = 1)
    void insertAll(@NotNull List<RepairHistory> repairHistories);

    @Query("DELETE FROM RepairHistory WHERE id= :id")
    void deleteById(int id);

    @Query("DELETE FROM RepairHistory WHERE containerID= :containerID")
    void deleteByContainerId(@Nullable String containerID);

    @Query("DELETE FROM RepairHistory")
    void deleteAll();

    @Query("SELECT * FROM RepairHistory WHERE containerID= :containerID")
    @NotNull
    Flow<List<RepairHistory>> observeByContainerId(@Nullable String containerID);

    @Query("SELECT * FROM RepairHistory")
    @NotNull
    Flow<List<RepairHistory>> observeAll();
}
