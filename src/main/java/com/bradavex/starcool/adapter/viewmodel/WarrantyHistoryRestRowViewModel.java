/*
 * A row of type WARR_HIS_REST_ROW that describes one part: image URL, part number, name, serial
 * number and replaced date, all strings stored as given. Only getters are offered.
 */
package com.bradavex.starcool.adapter.viewmodel;

import com.core.componentkit.adapters.viewmodels.BaseViewModel;

public class WarrantyHistoryRestRowViewModel extends BaseViewModel {

    /**
     * These fields are package-private, so classes in this package can still write them directly.
     * getImgUrl, not a getImageUrl method, reads imageUrl.
     */
    String imageUrl;
    String part_num;
    String part_name;
    String part_ser_no;
    String replaced_date;
    public WarrantyHistoryRestRowViewModel(long uniqueId,String imageUrl,String part_num,String part_name,
                                           String part_ser_no,String replaced_date) {
        super(MciBaseViewModel.Types.WARR_HIS_REST_ROW, uniqueId);
        this.imageUrl=imageUrl;
        this.part_num=part_num;
        this.part_name=part_name;
        this.part_ser_no=part_ser_no;
        this.replaced_date=replaced_date;
    }

    public String getImgUrl() {
        return imageUrl;
    }

    public String getPart_num() {
        return part_num;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getPart_ser_no() {
        return part_ser_no;
    }

    public String getReplaced_date() {
        return replaced_date;
    }

}
