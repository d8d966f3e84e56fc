/*
 * Pairs a name with an on/off flag; displayName returns only the name.
 */
package app.named

import items.NamedItem

class NamedToggle(val name: String, val enabled: Boolean) : NamedItem {
    override fun displayName(): String = name
}
