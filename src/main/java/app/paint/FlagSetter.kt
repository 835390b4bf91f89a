package app.paint

import androidx.compose.runtime.MutableState

class FlagSetter(
    val flag: MutableState<Boolean>,
    val kind: Int
) : () -> Unit {

    // Kinds that clear the flag; every other kind sets it
    private val specialKinds = setOf(1, 2, 4, 8, 10, 14, 16, 18, 20)

    override fun invoke() {
        // Any kind outside the set, including zero or negatives, sets the flag to true.
        flag.value = kind !in specialKinds
    }
}
