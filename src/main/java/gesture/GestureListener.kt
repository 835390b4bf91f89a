package gesture

/** The view whose touches a DialogConfig tracks. */
interface GestureListener
