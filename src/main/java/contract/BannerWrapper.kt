package contract

/** Marker of the one-shot results a list view model sends to its page. */
interface BannerWrapper
