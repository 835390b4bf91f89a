/*
 * Packs several two-argument function objects into one class and chooses the behaviour by the
 * index fixed at construction; each companion field is one shared instance. The Function2 invoke
 * dispatches on that index. Indices 0 and 4 turn the second argument into a list of values, and
 * indices 1, 2, 3, 5, 6, 9, 10 and 11 forward to the Composer overload. Every other index returns
 * whether the two arguments are equal. The Composer overload either skips the current group or
 * brackets a trace section, and it returns nothing.
 */
package app.ui

import android.os.Parcelable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda
import components.loadmore.LoadMoreState

/**
 * Declared with arity 2 so that callers can treat every instance as a plain two-argument function.
 */
class ComposableLambdas(val index: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Receives the composer and its changed flags; i alone decides whether the group may be
     * skipped.
     */
    fun invoke(composer: Composer, i: Int) {
        when (index) {
            1 -> {
                // The group is skipped only when i masked with 0xb equals 2 and the composer
                // reports skipping. For example, i = 2 gives 2 and skips, while i = 3 gives 3 and
                // takes the other branch even while skipping.
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The trace start and end calls are each guarded by isTraceInProgress, so with
                    // tracing off neither call is made and the branch does no other work.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1169372390, i, -1,
                            "com.melnelia.ellerix.components.loading.ComposableSingletons\$ThreeBounceKt.lambda-1.<anonymous> (ThreeBounce.kt:71)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            2 -> {
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1279025105, i, -1,
                            "com.melnelia.ellerix.components.loading.ComposableSingletons\$ThreeBounceKt.lambda-2.<anonymous> (ThreeBounce.kt:79)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            3 -> {
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1542722130, i, -1,
                            "com.melnelia.ellerix.components.loading.ComposableSingletons\$ThreeBounceKt.lambda-3.<anonymous> (ThreeBounce.kt:87)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            5 -> {
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            496828738, i, -1,
                            "com.melnelia.ellerix.components.nestedscroll.ComposableSingletons\$VerticalNestedScrollViewKt.lambda-1.<anonymous> (VerticalNestedScrollView.kt:16)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            6 -> {
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2137069036, i, -1,
                            "com.melnelia.ellerix.components.nestedscroll.ComposableSingletons\$VerticalNestedScrollViewKt.lambda-2.<anonymous> (VerticalNestedScrollView.kt:17)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            9 -> {
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            64960474, i, -1,
                            "com.melnelia.ellerix.library.components.ComposableSingletons\$CategoryTabKt.lambda-2.<anonymous> (CategoryTab.kt:75)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            10 -> {
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1072053606, i, -1,
                            "com.melnelia.ellerix.main.ComposableSingletons\$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:33)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                // Reached for index 11 and for any index not listed above, so galleryTabLambda2
                // takes this path.
                if ((i and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1959796849, i, -1,
                            "com.melnelia.ellerix.mygallery.components.ComposableSingletons\$MyGalleryTabKt.lambda-2.<anonymous> (MyGalleryTab.kt:76)"
                        )
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }

    /**
     * The arguments arrive untyped and each branch casts them, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (index) {
            // Saves the detail and its source as a two-element list, in that order.
            0 -> {
                // Only the second argument is read and the first is ignored; o1 must be a
                // Navigator.
                val navigator = o1 as Navigator
                listOf<Parcelable?>(navigator.detail, navigator.colorSource)
            }

            1 -> {
                // o1 may be any Number and is narrowed with toInt before forwarding. Unit is
                // returned because the Composer overload has no result.
                invoke(o as Composer, (o1 as Number).toInt())
                Unit
            }

            2 -> {
                invoke(o as Composer, (o1 as Number).toInt())
                Unit
            }

            3 -> {
                invoke(o as Composer, (o1 as Number).toInt())
                Unit
            }

            4 -> {
                // Produces a one-element list holding the current value of the state's loadState.
                val loadMoreState = o1 as LoadMoreState
                listOf(loadMoreState.loadState.value)
            }

            5 -> {
                invoke(o as Composer, (o1 as Number).toInt())
                Unit
            }

            6 -> {
                invoke(o as Composer, (o1 as Number).toInt())
                Unit
            }

            9 -> {
                invoke(o as Composer, (o1 as Number).toInt())
                Unit
            }

            10 -> {
                invoke(o as Composer, (o1 as Number).toInt())
                Unit
            }

            11 -> {
                invoke(o as Composer, (o1 as Number).toInt())
                Unit
            }

            else -> o == o1
        }
    }

    /**
     * Each field is one shared instance for its index. Indices 7, 8, 12 and 13 have no branch of
     * their own in invoke, so all four return o == o1.
     */
    companion object {
        @JvmField
        val navigatorSaver = ComposableLambdas(0)

        @JvmField
        val threeBounceLambda1 = ComposableLambdas(1)

        @JvmField
        val threeBounceLambda2 = ComposableLambdas(2)

        @JvmField
        val threeBounceLambda3 = ComposableLambdas(3)

        @JvmField
        val loadMoreSaver = ComposableLambdas(4)

        @JvmField
        val nestedScrollLambda1 = ComposableLambdas(5)

        @JvmField
        val nestedScrollLambda2 = ComposableLambdas(6)

        /**
         * Index 7 falls to the equality branch of invoke and behaves the same as selectionSaver,
         * transformComparator and equalityCheck.
         */
        @JvmField
        val scrollPositionSaver = ComposableLambdas(7)

        @JvmField
        val selectionSaver = ComposableLambdas(8)

        @JvmField
        val categoryTabLambda2 = ComposableLambdas(9)

        @JvmField
        val mainActivityContent = ComposableLambdas(10)

        @JvmField
        val galleryTabLambda2 = ComposableLambdas(11)

        @JvmField
        val transformComparator = ComposableLambdas(12)

        @JvmField
        val equalityCheck = ComposableLambdas(13)
    }
}
