/*
 * Declares an empty type with no fields or methods.
 */
package com.bradavex.starcool.database.dbmodels;

public class WarrantyItem {
}
