package app.data

/** The outcome of a DataRepository fetch: [Success] or [Failed]. */
sealed class DataResult
