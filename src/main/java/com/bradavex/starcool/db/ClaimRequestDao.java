/*
 * Declares Room access to the ClaimRequest table: clear it, observe it as a Flow, or insert a row.
 */
package com.bradavex.starcool.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bradavex.starcool.model.warranty.ClaimRequest;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ClaimRequestDao {
    @Query("DELETE FROM ClaimRequest")
    void deleteAll();

    @Query("SELECT * FROM ClaimRequest")
    @NotNull
    Flow<ClaimRequest> get();

    /**
     * Strategy 1 is REPLACE, so a request with an existing primary key overwrites that row.
     */
    @Insert(onConflict = 1)
    void insert(@NotNull ClaimRequest claimRequest);
}
