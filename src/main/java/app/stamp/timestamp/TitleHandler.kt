package app.stamp.timestamp

/**
 * The handler of the ad row (viewholder_native_ad, CardTitleBinding variable 6). The binding calls
 * none of its members, so it has none.
 */
class TitleHandler
