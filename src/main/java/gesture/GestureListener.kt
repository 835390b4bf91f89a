package gesture

/** The view whose touches a GestureState tracks. */
interface GestureListener
