package app.components.state

/** A page's state: StateLayout shows the loading placeholder, the empty or error content, or the page. */
enum class LoadState { Loading, Empty, Error, Success }
