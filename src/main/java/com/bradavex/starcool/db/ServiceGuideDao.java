/*
 * Declares the Room queries for ServiceGuide rows: one replacing insert, three Flows that emit
 * again whenever the table changes, an update of the bookmark flag and two deletes.
 */
package com.bradavex.starcool.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bradavex.starcool.model.Language;
import com.bradavex.starcool.model.ServiceGuide;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ServiceGuideDao {
    /**
     * onConflict = 1 is Room's REPLACE strategy, so inserting a guide whose key conflicts with an
     * existing row overwrites that row.
     */
    @Insert(onConflict = 1)
    void insert(@NotNull ServiceGuide serviceGuide);

    @Query("SELECT * FROM ServiceGuide WHERE id = :primaryKey")
    @NotNull
    Flow<ServiceGuide> observeById(@NotNull String primaryKey);

    @Query("SELECT * FROM ServiceGuide")
    @NotNull
    Flow<List<ServiceGuide>> observeAll();

    @Query("SELECT * FROM ServiceGuide WHERE language = :language")
    @NotNull
    Flow<List<ServiceGuide>> observeByLanguage(@NotNull Language language);

    /**
     * Only the bookmarked column changes; an id that matches no row updates nothing.
     */
    @Query("UPDATE ServiceGuide SET bookmarked = :bookmark WHERE id = :id")
    void updateBookmark(boolean bookmark, @NotNull String id);

    @Query("DELETE FROM ServiceGuide WHERE id = :primaryKey")
    void deleteById(@NotNull String primaryKey);

    @Query("DELETE FROM ServiceGuide")
    void deleteAll();
}
