package app.viewmodel

/** Marker of the one-shot events a view model sends through its uiFlow. */
interface UiEvent
