/*
 * Award status option with a mutable selection flag that is included in equality.
 */
package mine.award.entity

data class MineAwardStatusEntity(
    val status: String,
    val name: String,
    var isSelected: Boolean
)
