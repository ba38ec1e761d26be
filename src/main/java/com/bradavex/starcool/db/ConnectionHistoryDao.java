/*
 * Declares Room access to the ConnectionHistory table: clear it or delete one row by id, observe
 * every row as a Flow, insert a row, and change the ITI status of one row. The insert and id-based
 * delete report their results as numbers.
 */
package com.bradavex.starcool.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bradavex.starcool.bluetooth.Container;
import com.bradavex.starcool.model.ConnectionHistory;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ConnectionHistoryDao {
    @Query("DELETE FROM ConnectionHistory")
    void deleteAllConnectionHistory();

    @Query("DELETE  FROM ConnectionHistory WHERE id= :primaryKey")
    int deleteConnectionHistoryById(int primaryKey);

    @Query("SELECT * FROM ConnectionHistory")
    @NotNull
    Flow<List<ConnectionHistory>> getAllConnectionHistory();

    @Insert(onConflict = 1)
    long insertConnectionHistory(@NotNull ConnectionHistory connectionHistory);

    @Query("UPDATE ConnectionHistory SET itiStatus= :value WHERE id= :primaryKey")
    void updateItiStatus(@NotNull Container.ITIStatus value, int primaryKey);
}
