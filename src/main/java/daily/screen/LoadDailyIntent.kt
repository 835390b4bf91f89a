package daily.screen

import app.intent.AppHolder

/** Loads the first page of the daily pictures (the first load and retry). */
object LoadDailyIntent : AppHolder()
