/*
 * A bullet list content node whose entries are Item nodes, tagged BULLET_LIST.
 */
package com.bradavex.starcool.model

data class ListBullet(val value: List<Item>) : Content(ContentType.BULLET_LIST)
