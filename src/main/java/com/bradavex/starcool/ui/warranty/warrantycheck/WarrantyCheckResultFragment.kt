package com.bradavex.starcool.ui.warranty.warrantycheck

/**
 * The result destination of the warranty check (action_warranty_to_result).
 */
class WarrantyCheckResultFragment : WarrantyCheckFragment()
