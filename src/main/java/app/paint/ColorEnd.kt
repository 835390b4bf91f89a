package app.paint

import app.intent.AppHolder

/** The colouring is over: the replay stops where it is. */
object ColorEnd : AppHolder()
