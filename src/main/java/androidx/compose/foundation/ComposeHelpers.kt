/*
 * Helpers that hold repeated steps for Compose UI code: opening and closing composer groups,
 * checking arguments for null, setting layout node properties, hashing values and building
 * strings. Group helpers open or close groups on a Composer passed in by the caller, and none of
 * them tracks state of its own. So each opening call such as columnPolicy, consumeDensity or
 * startWindowInsetsGroup must later be balanced by the caller, often through
 * endGroupsAndCheckTrace or invokeAndEndGroups. Hash helpers return (hash + seed) * factor so that
 * a caller can chain them into one running hash.
 */
package androidx.compose.foundation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection

import kotlin.jvm.internal.Intrinsics

import modifiers.ModifierMaterializer

import support.UnreachableMarker

public fun composeError(message: String): UnreachableMarker {
  // composeRuntimeError always throws; the returned value only satisfies the signature
  composeRuntimeError(message.toString())
  return UnreachableMarker()
}

public fun addBoxedProperty(
  value: Float,
  valueElementSequence: ValueElementSequence,
  name: String,
  info: InspectorInfo
): ValueElementSequence {
  // The Dp float is stored boxed under the given name. The return value is info.properties, not
  // the sequence that was just written to.
  valueElementSequence[name] = Dp.box_impl(value)
  return info.properties
}

/**
 * Appends in place, so the caller's builder keeps the appended text after the call.
 */
public fun appendStringAndChar(builder: StringBuilder, part: String, char: Char): String {
  builder.append(part)
  builder.append(char)
  return builder.toString()
}

public fun buildMixedStringBuilder(prefix: String, int1: Int, middle: String, int2: Int, suffix: String): StringBuilder {
  val builder = StringBuilder(prefix)
  builder.append(int1)
  builder.append(middle)
  builder.append(int2)
  builder.append(suffix)
  return builder
}

public fun buildStringBuilder(prefix: String, intValue: Int, suffix: String): StringBuilder {
  val builder = StringBuilder(prefix)
  builder.append(intValue)
  builder.append(suffix)
  return builder
}

public fun checkApplyArguments(
  applier: Applier<*>?,
  applierName: String,
  slotWriter: SlotWriter?,
  slotWriterName: String,
  rememberManager: RememberManager?,
  rememberManagerName: String
) {
  // Each check throws NullPointerException naming the given parameter name. The checks run in
  // order, so only the first null argument is reported.
  Intrinsics.checkNotNullParameter(applier, applierName)
  Intrinsics.checkNotNullParameter(slotWriter, slotWriterName)
  Intrinsics.checkNotNullParameter(rememberManager, rememberManagerName)
}

public fun columnPolicy(
  alignment: Alignment.Companion,
  arrangement: Arrangement.Vertical,
  composer: Composer,
  changed: Int,
  key: Int
): MeasurePolicy {
  // The policy uses alignment.Start and is computed before the group opens. The caller must close
  // the group keyed by key.
  val columnMeasurePolicy = columnMeasurePolicy(arrangement, alignment.Start, composer, changed)
  composer.startReplaceableGroup(key)
  return columnMeasurePolicy
}

public fun combineDpHash(dp: Dp, seed: Int, factor: Int): Int {
  // Int arithmetic wraps on overflow. Example: with seed 3 and factor 31, a hash of 10 gives 403.
  return (Dp.hashCode_impl(dp.value) + seed) * factor
}

public fun concatMixed(prefix: String, int1: Int, middle: String, int2: Int, suffix: String): String {
  val builder = StringBuilder(prefix)
  builder.append(int1)
  builder.append(middle)
  builder.append(int2)
  builder.append(suffix)
  return builder.toString()
}

public fun concatStringInt(prefix: String, intValue: Int, suffix: String): String {
  val builder = StringBuilder(prefix)
  builder.append(intValue)
  builder.append(suffix)
  return builder.toString()
}

public fun concatThree(first: String, second: String, third: String): String {
  return first + second + third
}

public fun concatWithInts(prefix: String, int1: Int, middle: String, int2: Int): String {
  val builder = StringBuilder(prefix)
  builder.append(int1)
  builder.append(middle)
  builder.append(int2)
  return builder.toString()
}

public fun consumeDensity(composer: Composer, key: Int): Any {
  composer.startReplaceableGroup(key)
  // The read happens inside the group just opened. The Density comes back typed as Any, so callers
  // have to cast it.
  return composer.consume(LocalDensity)
}

public fun endGroupsAndCheckTrace(composer: Composer): Boolean {
  // This closing order, replaceable, node, replaceable, replaceable, must mirror in reverse the
  // groups and node the caller opened.
  composer.endReplaceableGroup()
  composer.endNode()
  composer.endReplaceableGroup()
  composer.endReplaceableGroup()
  return isTraceInProgress()
}

public fun formatChecked(arguments: Array<Any?>, size: Int, format: String, formatName: String): String {
  // copyOf(size) cuts the array short or pads it with nulls, so format sees exactly size
  // arguments. Example: arguments [1, 2, 3] with size 2 and "%d-%d" give "1-2". A negative size
  // throws.
  val formatted = String.format(format, *arguments.copyOf(size))
  Intrinsics.checkNotNullExpressionValue(formatted, formatName)
  return formatted
}

public fun getAggregateChildKinds(layoutNode: LayoutNode): Int {
  // The value is read from the head of the node chain rather than from any later node.
  return layoutNode.nodes.head.aggregateChildKindSet
}

public fun hashColor(color: Long, seed: Int, factor: Int): Int {
  return (Color.hashCode_impl(color) + seed) * factor
}

public fun hashInt(value: Int, seed: Int, factor: Int): Int {
  // Int.hashCode() is the value itself, so value 5 with seed 3 and factor 31 gives 248.
  return (value.hashCode() + seed) * factor
}

public fun hashStringInt(value: String, seed: Int, factor: Int): Int {
  return (value.hashCode() + seed) * factor
}

public fun hashTextStyle(textStyle: TextStyle, seed: Int, factor: Int): Int {
  return (textStyle.hashCode() + seed) * factor
}

public fun horizontalOffset(placeable: Placeable, width: Int, divisor: Int): Int {
  // Integer division truncates toward zero, and a divisor of 0 throws ArithmeticException.
  // Example: width 100, placeable 60 and divisor 2 give 20. A wider placeable gives a negative
  // offset, so width 50 and placeable 61 give -5.
  return (width - placeable.width) / divisor
}

public fun invokeAndEndGroups(changed: Int, content: (Composer, Int) -> Unit, composer: Composer) {
  // content runs while the caller's groups are still open. Only after it returns are they closed,
  // in the same order as endGroupsAndCheckTrace.
  content.invoke(composer, changed)
  composer.endReplaceableGroup()
  composer.endNode()
  composer.endReplaceableGroup()
  composer.endReplaceableGroup()
}

public fun invokeAndEndGroupsTraced(changed: Int, content: (Composer, Int) -> Unit, composer: Composer): Boolean {
  // Same as invokeAndEndGroups, but it also reports whether a trace is running once the groups are
  // closed.
  content.invoke(composer, changed)
  composer.endReplaceableGroup()
  composer.endNode()
  composer.endReplaceableGroup()
  composer.endReplaceableGroup()
  return isTraceInProgress()
}

public fun newStringBuilder(prefix: String): StringBuilder {
  val builder = StringBuilder()
  builder.append(prefix)
  return builder
}

public fun offsetIntOffset(intOffset: Long, offsetX: Int, offsetY: Int): IntOffset {
  return IntOffset(offsetY, IntOffset.getY_impl(intOffset) + offsetX)
}

public fun startRestartGroupChecked(block: (() -> Unit)?, blockName: String, materializer: ModifierMaterializer?, materializerName: String, composer: Composer, variableName: Int): Composer {
  // Both checks run before the restart group opens, so a null argument throws before any group is
  // started.
  Intrinsics.checkNotNullParameter(block, blockName)
  Intrinsics.checkNotNullParameter(materializer, materializerName)
  return composer.startRestartGroup(variableName)
}

public fun startRestartGroupWithFunction(block: (() -> Unit)?, blockName: String, function: Function2<*, *, *>?, functionName: String, composer: Composer, variableName: Int): Composer {
  Intrinsics.checkNotNullParameter(block, blockName)
  Intrinsics.checkNotNullParameter(function, functionName)
  return composer.startRestartGroup(variableName)
}

public fun startWindowInsetsGroup(windowInsets: WindowInsets.Companion?, blockName: String, composer: Composer, variableName: Int): Boolean {
  // The companion is checked before the group opens. The returned flag lets the caller decide
  // whether to record trace sections.
  Intrinsics.checkNotNullParameter(windowInsets, blockName)
  composer.startReplaceableGroup(variableName)
  return isTraceInProgress()
}

public fun updateNodeSkippable(companion: ComposeUiNode.Companion, measurePolicy: Composer, currentMeasurePolicy: MeasurePolicy, density: Composer, localDensity: Density, layoutDirection: Composer, currentLayoutDirection: LayoutDirection, viewConfiguration: Composer, currentViewConfiguration: ViewConfiguration, composer: Composer, slotWriter: Composer): SkippableUpdater<ComposeUiNode> {
  // The four properties are set one after another, each through its own composer argument and
  // companion setter, before reusing is enabled.
  Updater.set_impl_2(measurePolicy, currentMeasurePolicy, companion.SetMeasurePolicy)
  Updater.set_impl_2(density, localDensity, companion.SetDensity)
  Updater.set_impl_2(layoutDirection, currentLayoutDirection, companion.SetLayoutDirection)
  Updater.set_impl_2(viewConfiguration, currentViewConfiguration, companion.SetViewConfiguration)
  composer.enableReusing()
  // The updater wraps slotWriter, not composer, so later skippable updates go to that composer.
  return SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(slotWriter))
}

public fun verticalOffset(placeable: Placeable, height: Int, divisor: Int): Int {
  // This is the vertical twin of horizontalOffset, with the same truncation, negative results and
  // divide-by-zero behaviour. Example: height 80, placeable 20 and divisor 2 give 30.
  return (height - placeable.height) / divisor
}
