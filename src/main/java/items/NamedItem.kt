package items

/** A row of the option picker: the text it shows. */
interface NamedItem {
    /**
     * Non-null by its Kotlin type; the picker row shows this string as it is.
     */
    fun displayName(): String
}
