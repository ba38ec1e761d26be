package com.bradavex.starcool.model

// Base class for guided section items; tracks whether the item is active
sealed class GuidedSectionClientObject(var isActive: Boolean)
