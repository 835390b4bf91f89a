package app.ui

import events.AppHolder
import navigation.Destinations

/**
 * Handles an event by moving to the primary destination, but only while the pics route is showing.
 */
class PicsLoadCallback(val owner:Navigator):AppHolder() {
    override fun onEvent() {
        // Does nothing on any other route, so an event arriving after the user has navigated away
        // leaves that screen in place.
        if (owner.navState.route == "pics") owner.select(Destinations.primary)
    }
}
