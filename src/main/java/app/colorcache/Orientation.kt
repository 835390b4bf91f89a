/*
 * Three values: Unknown, Square and Portrait; there is no landscape value.
 */
package app.colorcache

enum class Orientation { Unknown, Square, Portrait }
