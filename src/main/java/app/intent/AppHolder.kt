package app.intent

/** Base of the intents a screen's view model handles. */
abstract class AppHolder
