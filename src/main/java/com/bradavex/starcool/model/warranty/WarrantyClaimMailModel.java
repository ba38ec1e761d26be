/*
 * A holder for one warranty claim's original part, replacement part and failure data. The
 * constructor sets every field, and there are no setters. getFormattedDetail joins the fields
 * behind labels into one string.
 */
package com.bradavex.starcool.model.warranty;

public class WarrantyClaimMailModel {

    private String serialNumber;

    private boolean isMaerskLIne;

    private int claimCount;

    private String replacementPartSerialNumber;

    private String partNo,replacementpartNo;
    private String repairDescription;
    private String failureDescription;
    private String failureDescDetails;

    /**
     * The arguments come in a different order than the fields are declared, so positional callers
     * must follow this list. claimCount comes first, and the replacement part number comes right
     * after the original part number.
     */
    public WarrantyClaimMailModel(int claimCount,String partNo,String replacementpartNo,
                                  String serialNumber, String replacementPartSerialNumber,
                                  boolean isMaerskLIne, String repairDescription, String failureDescription,
                                  String failureDescDetails) {
        this.claimCount= claimCount;
        this.partNo = partNo;
        this.replacementpartNo = replacementpartNo;
        this.serialNumber = serialNumber;
        this.replacementPartSerialNumber = replacementPartSerialNumber;
        this.isMaerskLIne = isMaerskLIne;
        this.repairDescription =repairDescription;
        this.failureDescription = failureDescription;
        this.failureDescDetails = failureDescDetails;
    }

    public String getFormattedDetail(){
        String claimNumber="Claim details - " + claimCount;
        String partDetails="Part No - " + partNo;
        String sDetails="Serial No - " + serialNumber;

        // The replacement part reuses the same "Part No - " and "Serial No - " labels. Only the
        // "Replacement Part details - " header before them sets them apart from the original part.
        String replacementPartNo="Part No - " + replacementpartNo;
        String rpdetails="Serial No - " + replacementPartSerialNumber;

        String maerskDetails="IsMaerskLIne - " + isMaerskLIne;
        String repairdetails="Repair Description - " + repairDescription;
        String failuredDescetails="Failure Description - " + failureDescription;
        String faildetails="Failure Description details - " + failureDescDetails;
        // Sections are joined with no separators or line breaks. For example, claimCount 2 and
        // partNo "A1" begin as "Claim details - 2Original Part details - Part No - A1Serial No -
        // ...". A null field prints as "null", and the boolean prints as true or false.
        return claimNumber+"Original Part details - "+partDetails + sDetails
                +"Replacement Part details - " + replacementPartNo+rpdetails
                +"Other details - " + maerskDetails + repairdetails + failuredDescetails + faildetails;

    }

}
