package com.bradavex.starcool.db;

import androidx.room.i0_2;
import androidx.room.w0_2;

import com.bradavex.starcool.model.Language;
import com.bradavex.starcool.model.ServiceGuide;

import java.util.List;

@androidx.room.l_2
public interface ServiceGuideDao {
    @i0_2(onConflict = 1)
    void insert(@z8.e_2 ServiceGuide serviceGuide);

    /**
     * The :primaryKey placeholder takes its value from the parameter of the same name. Renaming
     * one without the other breaks the binding.
     */
    @w0_2("SELECT * FROM ServiceGuide WHERE id = :primaryKey")
    @z8.e_2
    kotlinx.coroutines.flow.i_2<ServiceGuide> observeById(@z8.e_2 String primaryKey);

    @w0_2("SELECT * FROM ServiceGuide")
    @z8.e_2
    kotlinx.coroutines.flow.i_2<List<ServiceGuide>> observeAll();

    @w0_2("SELECT * FROM ServiceGuide WHERE language = :language")
    @z8.e_2
    kotlinx.coroutines.flow.i_2<List<ServiceGuide>> observeByLanguage(@z8.e_2 Language language);

    /**
     * If no row has this id, the UPDATE changes nothing. The :bookmark and :id placeholders pair
     * with the parameters by name.
     */
    @w0_2("UPDATE ServiceGuide SET bookmarked = :bookmark WHERE id = :id")
    void updateBookmark(boolean bookmark, @z8.e_2 String id);

    @w0_2("DELETE FROM ServiceGuide WHERE id = :primaryKey")
    void deleteById(@z8.e_2 String primaryKey);

    @w0_2("DELETE FROM ServiceGuide")
    void deleteAll();
}
