package environment

/** Marks the application class that sets up the app's environment at start. */
interface AppEnvironment
