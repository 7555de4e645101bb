package model

/**
 * The month a calendar day belongs to (month 1-12).
 */
data class CalendarMonth(val year: Int, val month: Int)
