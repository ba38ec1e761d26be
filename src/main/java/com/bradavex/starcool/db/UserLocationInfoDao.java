/*
 * Declares Room data access for the UserLocationInfo table: an insert that replaces on conflict, a
 * Flow re-emitting all stored rows after table changes, and a delete of every row.
 */
package com.bradavex.starcool.db;

@androidx.room.Dao
public interface UserLocationInfoDao {
    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    public void insert(@org.jetbrains.annotations.NotNull com.bradavex.starcool.model.warranty.UserLocationInfo userLocationInfo);

    @androidx.room.Query(value = "SELECT * FROM UserLocationInfo")
    @org.jetbrains.annotations.NotNull
    public kotlinx.coroutines.flow.Flow<java.util.List<com.bradavex.starcool.model.warranty.UserLocationInfo>> get();

    @androidx.room.Query(value = "DELETE FROM UserLocationInfo")
    public void deleteAll();
}
