package app.data

/**
 * The item of the "more" row (viewholder_more, ProgressImageButtonBinding variable 4). The binding
 * reads none of its members, so it has none.
 */
class MoreItem
