/*
 * Each kind carries an integer value from 0 to 2 and a lowercase label.
 */
package app.colorcache

/** How a picture is coloured: flat group colours (Normal), in grey (Mono), or from its colour picture (Colored). */
enum class ColorType(val value: Int, val label: String) {
    Mono(0, "mono"),
    Normal(1, "normal"),
    Colored(2, "colored")
}
