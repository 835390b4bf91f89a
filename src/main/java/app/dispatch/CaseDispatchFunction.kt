/*
 * Dispatches a one-argument call to one of six behaviours chosen by caseIndex, casting captured
 * and the argument to the types that case expects. Cases 0, 1 and 3 read a value from the captured
 * object, and case 2 computes the erased upper bound of a type parameter. Cases 4, 5 and the rest
 * go through the Throwable overload, which resumes, releases or cancels the captured object. A
 * cast that does not match throws ClassCastException.
 */
package app.dispatch

import com.google.android.gms.tasks.CancellationTokenSource
import continuations.ResumableContinuation
import descriptors.SourceElement
import descriptors.TypeParameterDescriptor
import erasure.ErasureTypeAttributes
import handles.Releasable
import java.util.LinkedHashSet
import kotlin.coroutines.resume
import names.ClassKey
import projection.ProjectionComputer
import refinement.KotlinTypeRefiner
import substitution.ConstructorMapSubstitutions
import typeparams.TypeParameterCollector
import types.IdRegistry
import types.PaintUiState
import types.RefinableType
import types.StarProjections
import types.TypeConstructorSubstitution
import types.TypeSubstitutor
import types.UpperBoundEraser

/**
 * Funcao de um argumento que, conforme [caseIndex], age sobre o objeto [captured].
 * Os casos 4, 5 e os demais recebem um [Throwable] e devolvem [Unit].
 */
public class CaseDispatchFunction(
  @JvmField public val captured: Any,
  @JvmField public val caseIndex: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
  /**
   * Both captured and p0 are cast per case, so the argument's type must match the caseIndex fixed
   * at construction.
   */
  override fun invoke(p0: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val p1 = p0 as ClassKey
        // Falls back to SourceElement.NO_SOURCE when kClass is null.
        return (captured as SourceOwner).kClass ?: SourceElement.NO_SOURCE
      }
      1 -> {
        val p1 = p0 as KotlinTypeRefiner
        return (captured as RefinableType).refine(p1).EMPTY_NAME()
      }
      2 -> {
        val p1 = p0 as PaintUiState
        val eraser = captured as UpperBoundEraser
        val typeParameter = p1.expression
        val typeAttr = p1.type
        val erasureAttributes = typeAttr as ErasureTypeAttributes
        val visited = erasureAttributes.visitedTypeParameters
        // A parameter whose original is already being erased yields the erased default type
        // instead of having its bounds expanded again, which ends recursion through
        // self-referencing bounds.
        if (visited != null && visited.contains(typeParameter.original)) {
          return eraser.erasedDefaultType(typeAttr)
        }
        val defaultType = typeParameter.defaultType
        val erasedTypeParameters = LinkedHashSet<TypeParameterDescriptor>()
        // Gathers the type parameters reachable from the default type into erasedTypeParameters,
        // in the order they are found.
        TypeParameterCollector.collectTypeParameters(defaultType, defaultType, erasedTypeParameters, visited)
        // Parametros ja visitados viram projecao estrela; os outros tem o limite superior apagado.
        val map = erasedTypeParameters.associate {
          Pair(
            it.typeConstructor,
            if (visited != null && visited.contains(it)) {
              StarProjections.makeStarProjection(it, typeAttr)
            } else {
              // Adds the current parameter to the visited set, so erasing a bound that refers back
              // to it, as in T : Comparable<T>, stops at the check above.
              val visitedWithCurrent = erasureAttributes.visitedTypeParameters
              val erasedUpperBound = eraser.getErasedUpperBound(
                it,
                ErasureTypeAttributes.copyWith(
                  erasureAttributes, null, false,
                  if (visitedWithCurrent != null) visitedWithCurrent + typeParameter else setOf(typeParameter),
                  null, 47
                )
              )
              ProjectionComputer.computeProjection(it, typeAttr, eraser, erasedUpperBound)
            }
          )
        }
        val substitutor = TypeSubstitutor.create(
          ConstructorMapSubstitutions.createByConstructorsMap(TypeConstructorSubstitution.Companion, map)
        )
        val upperBounds = typeParameter.upperBounds
        val bounds = eraser.substituteErasedUpperBounds(substitutor, upperBounds, typeAttr)
        // A single substituted bound is returned, and an empty result falls back to the erased
        // default type. More than one bound fails the require with IllegalArgumentException.
        if (!bounds.isEmpty()) {
          require(bounds.size == 1) { "Should only be one computed upper bound if no need to intersect all bounds" }
          return bounds.first()
        }
        return eraser.erasedDefaultType(typeAttr)
      }
      3 -> {
        val p1 = p0 as String
        return (captured as IdRegistry).idCounter.getAndIncrement()
      }
      4 -> {
        // The Throwable is not used; the cast only selects the overload.
        invoke(p0 as Throwable)
        return Unit
      }
      5 -> {
        invoke(p0 as Throwable)
        return Unit
      }
      else -> {
        invoke(p0 as Throwable)
        return Unit
      }
    }
  }

  operator fun invoke(p1: Throwable) {
    when (caseIndex) {
      // Resumes the captured continuation with Unit; the else branch cancels the token source.
      4 -> return (captured as ResumableContinuation<Unit>).resume(Unit)
      5 -> return (captured as Releasable).release()
      else -> return (captured as CancellationTokenSource).cancel()
    }
  }
}
