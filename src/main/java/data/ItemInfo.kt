package data

/**
 * The model of the empty-list row (viewholder_empty, ItemInfoBinding variable 4). The binding
 * reads none of its members, so it has none.
 */
class ItemInfo
