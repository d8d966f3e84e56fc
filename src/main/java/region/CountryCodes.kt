package region

/** Countries (ISO 3166 alpha-2) whose users are asked to accept the privacy policy first: EEA, UK, Switzerland. */
object CountryCodes {
    val countries = listOf(
        "at", "be", "bg", "hr", "cy", "cz", "dk", "ee", "fi", "fr", "de", "gr", "hu", "ie", "it",
        "lv", "lt", "lu", "mt", "nl", "pl", "pt", "ro", "sk", "si", "es", "se",
        "is", "li", "no", "gb", "ch"
    )
}
