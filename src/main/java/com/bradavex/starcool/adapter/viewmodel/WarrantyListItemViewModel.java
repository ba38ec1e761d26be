/*
 * A row of type WARRANTY_LIST_ITEM_MODEL for one warranty item. It holds display strings (name,
 * id, image URLs, description), the source Value, the current search string, an icon id and flags
 * for a checkbox and a warning. The short constructor delegates to the full one with default
 * values. Description, search string, checked state and image list can change later. Value and
 * showCheck are final and fixed at construction.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;
import com.bradavex.starcool.data.response.Value;
import com.bradavex.starcool.database.dbmodels.WarrantyImageList;

public class WarrantyListItemViewModel extends BaseViewModel {
    private String itemName;
    private String itemId;
    private String thumbnailUrl;
    private String largeImageUrl;
    private String description;
    private String searchedStr;
    private final Value value;
    private boolean isWarning;
    /**
     * Stays -1 unless the full constructor passes another id, since the short constructor passes
     * -1 too. It is package-visible and has no setter.
     */
    int warrantyIcon=-1;
    /**
     * Final, so whether a checkbox applies is decided once, while isChecked can still be toggled
     * through setChecked.
     */
    private final boolean showCheck;

    /**
     * Neither constructor sets this, so it stays null until setImageList is called.
     */
    private WarrantyImageList imageList;

    public String getItemName() {
        return itemName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getLargeImageUrl() {
        return largeImageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
    private boolean isChecked;
    public WarrantyListItemViewModel(long uniqueId, Value value, String searchedStr, String itemName, String itemId,
                                     String thumbnailUrl, String largeImageUrl, String description) {
        // Delegates with warrantyIcon -1 and showCheck, isChecked and isWarning all false.
        // getWarrantyIcon therefore returns -1 and isShowCheck, isChecked and isWarning return
        // false.
        this(uniqueId,value,searchedStr,itemName,itemId,thumbnailUrl,largeImageUrl,description,-1,false,false,false);
    }

    public WarrantyListItemViewModel(long uniqueId, Value value, String searchedStr, String itemName, String itemId,
                                     String thumbnailUrl, String largeImageUrl, String description, int warrantyIcon,
                                     boolean showCheck, boolean isChecked, boolean isWarning) {
        super(MciBaseViewModel.Types.WARRANTY_LIST_ITEM_MODEL, uniqueId);
        this.value = value;
        this.searchedStr = searchedStr;
        this.itemName = itemName;
        this.itemId = itemId;
        this.thumbnailUrl = thumbnailUrl;
        this.largeImageUrl = largeImageUrl;
        this.description = description;
        this.warrantyIcon=warrantyIcon;
        this.showCheck = showCheck;
        this.isChecked = isChecked;
        this.isWarning = isWarning;
    }

    public void setChecked(boolean checked){
        isChecked = checked;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public int getWarrantyIcon(){
        return warrantyIcon;
    }

    public WarrantyImageList getImageList() {
        return imageList;
    }

    public void setImageList(WarrantyImageList imageList) {
        this.imageList = imageList;
    }

    /**
     * Replaces the search string in place, so one instance can be reused as the search text
     * changes instead of being rebuilt.
     */
    public void setSearchedStr(String searchedStr) {
        this.searchedStr = searchedStr;
    }

    public String getSearchedStr() {
        return searchedStr;
    }

    public Value getValue() {
        return value;
    }

    public boolean isWarning() {
        return isWarning;
    }
}
