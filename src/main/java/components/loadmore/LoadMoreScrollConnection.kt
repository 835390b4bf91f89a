package components.loadmore

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

/** Takes part in the nested scroll chain without consuming, so the grid's scroll reaches the parents. */
class LoadMoreScrollConnection : NestedScrollConnection
