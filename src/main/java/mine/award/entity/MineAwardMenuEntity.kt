/*
 * Award menu entry with a mutable selection flag; equality covers all three fields.
 */
package mine.award.entity

data class MineAwardMenuEntity(
    val menuId: String,
    val name: String,
    var isSelected: Boolean
)
