package com.bradavex.starcool.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import media.Media;

import org.jetbrains.annotations.NotNull;

/**
 * The Media table: the photos and videos taken for a claim. observeAll re-emits when Media changes.
 */
@Dao
public interface ErrorDao {
    @NotNull
    @Query("SELECT * FROM Media")
    Flow<List<Media>> observeAll();

    /**
     * A media item with an existing time replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull Media media);
}
