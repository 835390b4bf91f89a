package app.paint

/** A one-shot effect of the colouring screen (StateViewModel.emitUiState). */
abstract class ColorEvent
