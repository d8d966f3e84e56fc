/*
 * Holds one shared, mutable map from Int keys to PhotoWidgetUpdater instances.
 */
package app.widget.clock2

import androidx.collection.ArrayMap

object WidgetRegistry {
    var widgets: ArrayMap<Int, PhotoWidgetUpdater> = ArrayMap<Int, PhotoWidgetUpdater>()
}
