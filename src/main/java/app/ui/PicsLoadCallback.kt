package app.ui

import events.AppHolder
import app.main.LockedPageRoute

/**
 * Handles an event by opening the colour page, but only while the rewarded ad was asked for "pics".
 */
class PicsLoadCallback(val owner:Navigator):AppHolder() {
    override fun onEvent() {
        // Does nothing on any other route, so an event arriving after the user has navigated away
        // leaves that screen in place.
        if (owner.picsRequest.scene == "pics") owner.navigateToPage(LockedPageRoute)
    }
}
