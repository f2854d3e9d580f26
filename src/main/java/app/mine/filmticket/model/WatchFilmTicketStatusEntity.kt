/*
 * One status entry; the view holder changes isSelected in place.
 */
package app.mine.filmticket.model

data class WatchFilmTicketStatusEntity(var status: String, var name: String, var isSelected: Boolean)
