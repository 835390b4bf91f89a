/*
 * Three effects; only LoadFinished carries data, which is whether paging has ended.
 */
package daily.screen

/** The daily screen's one-shot effects, sent through the view model's uiFlow. */
sealed class UiEffect {
    object ShowLoading : UiEffect()
    data class LoadFinished(val noMoreData: Boolean) : UiEffect()
    object ShowError : UiEffect()
}
