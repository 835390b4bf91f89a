package components.loadmore

/** The load-more footer's states: idle, loading the next page, no more data, failed (retry). */
enum class LoadState { Idle, LoadMore, EndOfData, Error }
