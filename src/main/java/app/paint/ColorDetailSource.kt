package app.paint

/** How far opening a picture has got; the order is the one the screen and the callbacks read. */
enum class ColorDetailSource { Loading, LoadingTimeout, Error, Success, Finished }
