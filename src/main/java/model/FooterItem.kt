package model

/** The footer / native-ad row of a list: a marker with no data. */
class FooterItem
