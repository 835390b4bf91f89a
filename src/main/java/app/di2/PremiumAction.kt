package app.di2

/** An intent of the store (premium) screen, handled by PremiumViewModel.handleIntent. */
abstract class PremiumAction
