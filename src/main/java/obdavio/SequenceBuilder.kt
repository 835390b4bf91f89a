package obdavio

import collections.ArrayExtensions
import collections.IteratorSequence

public open class SequenceBuilder : SequenceAdapter() {

    public companion object {
        /**
         * Creates a sequence that returns the specified [nextSeed] value
         * as its first element and iteratively calls [nextFunction] to calculate subsequent elements.
         *
         * If no seed is provided (`null` is passed as the [nextSeed]) the
         * sequence is empty.
         */
        @JvmStatic
        public fun <T : Any> generateSequence(
            nextSeed: T?,
            nextFunction: (T) -> T?
        ): Sequence<T> =
            if (nextSeed == null) EmptySequence else ClickableDelayModifier(ConstantSupplier(nextSeed), nextFunction)

        /**
         * Creates a sequence from a function.
         * The sequence calls the function again to return each successive value.
         *
         * The sequence produced by this method is constrained to one-time use.
         */
        @JvmStatic
        public fun <T : Any> generateSequence(nextFunction: () -> T?): Sequence<T> =
            constrainOnce(ClickableDelayModifier(nextFunction, NextValueFunction(nextFunction)))

        /**
         * Wraps the sequence so that it can be iterated only once,
         * unless it is already wrapped.
         */
        @JvmStatic
        public fun <T> constrainOnce(sequence: Sequence<T>): Sequence<T> =
            if (sequence is ConstrainedSequence<T>) sequence else ConstrainedSequence(sequence)

        /**
         * An iterator can be walked only once, so the sequence is wrapped for one-time use.
         */
        @JvmStatic
        public fun <T> asSequence(iterator: Iterator<T>): Sequence<T> =
            constrainOnce(IteratorSequence(iterator, 4))

        /**
         * No arguments gives the shared EmptySequence instead of wrapping an empty array.
         */
        @JvmStatic
        public fun <T> sequenceOf(vararg elements: T): Sequence<T> =
            if (elements.isEmpty()) EmptySequence else ArrayExtensions.asSequence(elements)

        @JvmStatic
        public fun <T> emptySequence(): Sequence<T> = EmptySequence

        /**
         * Flattens a sequence of sequences; a transforming sequence hands over
         * its source and transformer directly.
         */
        @JvmStatic
        public fun flatten(sequence: Sequence<*>): FlatteningSequence<*, *, *> {
            val iterator = IteratorFunction
            val result: FlatteningSequence<*, *, *>
            // A transforming sequence is unwrapped so its source and transformer feed the
            // flattening directly, with no extra mapping layer to iterate.
            if (sequence is TransformingSequence<*, *>) {
                result = FlatteningSequence(sequence.sequence, sequence.transformer, iterator)
            } else {
                // Otherwise each element is itself taken as the inner sequence.
                result = FlatteningSequence(sequence, IdentityFunction, iterator)
            }
            return result
        }
    }
}
