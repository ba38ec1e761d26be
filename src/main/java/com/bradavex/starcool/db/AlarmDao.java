/*
 * Declares the Room queries and inserts for the Alarm table. Every read returns a Flow, so callers
 * observe results as the table changes instead of fetching them once. The delete and insert
 * methods return nothing and run on the calling thread.
 */
package com.bradavex.starcool.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bradavex.starcool.model.Alarm;
import com.bradavex.starcool.model.AlarmType;
import com.bradavex.starcool.model.Language;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface AlarmDao {
    @Query("DELETE FROM Alarm")
    void deleteAllAlarms();

    @Query("DELETE FROM Alarm WHERE id = :primaryKey")
    void deleteAlarmById(@NotNull String primaryKey);

    @Query("SELECT * FROM Alarm WHERE id = :primaryKey")
    @NotNull
    Flow<Alarm> getAlarmById(@NotNull String primaryKey);

    @Query("SELECT * FROM Alarm WHERE code = :alarmCode AND language = :language")
    @NotNull
    Flow<Alarm> getAlarmByCodeAndLanguage(@NotNull String alarmCode, @NotNull Language language);

    /**
     * Keeps alarms whose code is in the list and whose type column contains the bound type value
     * anywhere in its text, so this is a substring match rather than an equality test.
     */
    @Query("SELECT * FROM Alarm WHERE code IN (:codes) AND language = :language AND type LIKE '%' || :alarmType || '%' ")
    @NotNull
    Flow<List<Alarm>> getAlarmsByCodesLanguageAndType(@NotNull List<String> codes, @NotNull Language language, @Nullable AlarmType alarmType);

    @Query("SELECT * FROM Alarm WHERE language = :language")
    @NotNull
    Flow<List<Alarm>> getAlarmsByLanguage(@NotNull Language language);

    @Query("SELECT * FROM Alarm")
    @NotNull
    Flow<List<Alarm>> getAllAlarms();

    /**
     * Conflict strategy 1 is Room's REPLACE, so an alarm whose primary key already exists
     * overwrites the stored row; the batch insert behaves the same way.
     */
    @Insert(onConflict = 1)
    void insertAlarm(@NotNull Alarm alarm);

    @Insert(onConflict = 1)
    void insertAlarms(@NotNull List<Alarm> alarms);
}
