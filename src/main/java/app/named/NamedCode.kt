/*
 * Pairs a name with an integer code and shows the name as its display name.
 */
package app.named

import items.NamedItem

class NamedCode(val name: String, val code: Int) : NamedItem {
    override fun displayName(): String = name
}
