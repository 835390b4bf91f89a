package app.ui

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import annotations.AnnotationDescriptor
import annotationsupport.JavaAnnotationResolution
import app.config.GiftConfig
import app.effects.DetailEffectDisposer
import app.completed.LifecycleObserverStub
import app.frames.LoadFailure
import app.gifting.GiftPolicy
import app.navhost.NavGraphHelpers
import app.navigation.ControllerDestination
import app.navigation.ControllerScreenContent
import app.navigation.MainDestination
import app.navigation.NavigatorScreenContent
import app.navigation.SecondaryDestination
import app.offers.GiftOffer
import app.paint.ColorDetailViewModel
import app.paint.LoadStatus
import app.paint.PaintStore
import app.paint.PaintUiState
import app.permissions.MultiplePermissionsHolder
import app.permissions.PermissionHolder
import app.progress.ColorProgress
import app.scheduling.HandlerScheduler
import app.timeouts.TimeoutCallbacks
import app.tracking.PageLoadTracker
import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl
import deferred.DeferredComputation
import descriptors.ClassDescriptor
import descriptors.SourceElements
import descriptorutils.classId
import deserialized.DeserializedAnnotations
import deserialized.DeserializedClass
import deserialized.EnumEntryData
import enhancement.IndexedQualifiers
import enhancement.TypeQualifiers
import enhancement.TypeWithQualifiers
import finders.ReflectClassFinder
import finders.ReflectKotlinClass
import headers.KotlinClassKind
import javaannotations.KnownAnnotationNames
import javaannotations.TypeChecks
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.xbf6mjei
import lazyannotations.PossiblyLazyAnnotation
import lazycontext.ResolverContext
import lazyjava.FindClassRequest
import lazyjava.JavaAnnotationDescriptor
import lazyjava.JavaClassDescriptor
import lazyjava.JavaClassMemberScope
import lazyjava.JavaPackageScope
import lazyjava.LookupFound
import lazyjava.LookupMissing
import lazyjava.LookupSkipped
import lazyjava.ScopeComputation
import names.ClassId
import names.Name
import qualifiers.FinderRequest
import qualifiers.QualifierApplicability
import reflectjava.ReflectClass
import resolve.EnumEntryDescriptor
import resolve.ReflectJavaMethod
import resolve.ReflectSourceElementFactory
import signatures.EnhancementContext
import storage.LockedLazyValue
import storage.LockingStorageManager
import sync.ResultSlot
import synthetic.SyntheticPartsProvider
import types.KotlinType
import typesystem.TypeSystemContext

// Several small callbacks share this one class; kind selects which one runs.
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    constructor(bannerWrapper: Navigator, navController: NavHostController) : this(
4, navController, bannerWrapper
    )

    fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            2 -> {
                val observer = LifecycleObserverStub()
                (primary as LifecycleOwner).lifecycle.addObserver(observer)
                return LoadFailure(secondary as Navigator, 0)
            }
            3 -> {
                val detail = primary as ColorDetailImpl
                val sourceData = secondary as ColorSourceData
                // The tracker's fields are shared by every detail effect, so the whole
                // check-and-update runs under one lock to keep it consistent.
                synchronized(PageLoadTracker) {
                    // Only "Library" sources are timed; any other source resets every tracker
                    // field and cancels the pending "category" timeout.
                    if (sourceData.sourceType == "Library") {
                        if (sourceData.sourceName == PageLoadTracker.currentSourceName) {
                            if (!PageLoadTracker.tracking) {
                                val trackedSources = PageLoadTracker.trackedSources
                                // Each source is timed only once
                                if (!trackedSources.contains(PageLoadTracker.currentSourceName)) {
                                    // The source is recorded before tracking starts, so a later
                                    // effect for the same source never restarts the timer.
                                    trackedSources.add(PageLoadTracker.currentSourceName)
                                    PageLoadTracker.tracking = true
                                    PageLoadTracker.awaitingLoad = true
                                    PageLoadTracker.paintIds.clear()
                                    PageLoadTracker.loadedPaintIds.clear()
                                    // Cancelling first leaves at most one "category" timeout
                                    // pending; the new one fires after 500 ms.
                                    PageLoadTracker.cancelTimeout("category")
                                    PageLoadTracker.scheduleTimeout("category", 500L, TimeoutCallbacks.categoryTimeout, 4)
                                }
                            }
                            // Every detail shown while tracking is active adds its paint id,
                            // including the one that started tracking.
                            if (PageLoadTracker.tracking) {
                                PageLoadTracker.paintIds.add(detail.paintId)
                            }
                        }
                    } else {
                        PageLoadTracker.cancelTimeout("category")
                        PageLoadTracker.currentSourceName = ""
                        PageLoadTracker.tracking = false
                        PageLoadTracker.awaitingLoad = false
                        PageLoadTracker.paintIds.clear()
                        PageLoadTracker.loadedPaintIds.clear()
                    }
                }
                // The disposer gets the same detail and source data as this effect.
                return DetailEffectDisposer(0, detail, sourceData)
            }
            5 -> {
                val holder = primary as MultiplePermissionsHolder
                holder.launcher = secondary as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
                return LoadFailure(holder, 2)
            }
            else -> {
                return LoadFailure(primary as PermissionHolder, 3)
            }
        }
    }

    fun findClass(name: Name): ClassDescriptor? {
        return when (kind) {
            9 -> {
                val scope = primary as JavaClassMemberScope
                val owner = scope.ownerDescriptor
                // Lookup order is real nested Java classes, then generated nested classes, then
                // enum entries; the first match wins.
                if (scope.nestedClassNames().contains(name)) {
                    val context = secondary as ResolverContext
                    val finder = context.components.finder
                    // The owner must have a class id here; a null one throws.
                    val nestedClassId = owner.classId!!.createNestedClassId(name)
                    val javaClass = finder.findClass(FinderRequest(nestedClassId, outerClass = scope.jClass))
                    if (javaClass != null) JavaClassDescriptor(context, owner, javaClass, null) else null
                } else if (scope.generatedNestedClassNames().contains(name)) {
                    val context = secondary as ResolverContext
                    val generated = buildList<ClassDescriptor> {
                        (context.components.syntheticParts as SyntheticPartsProvider)
                            .generateNestedClass(context, owner, name, this)
                    }
                    // No generated class means not found; more than one with the same name is an
                    // error.
                    when (generated.size) {
                        0 -> null
                        1 -> generated.single()
                        else -> throw IllegalStateException("Multiple classes with same name are generated: $generated")
                    }
                } else {
                    val field = scope.enumEntryIndex()[name]
                    if (field != null) {
                        val context = secondary as ResolverContext
                        val storageManager = context.storageManager()
                        val computation = ScopeComputation(scope, 2)
                        // The enum member names are computed lazily through the storage manager,
                        // which must be a LockingStorageManager for this cast.
                        val enumMemberNames = LockedLazyValue(storageManager as LockingStorageManager, computation)
                        EnumEntryDescriptor.create(
                            context.storageManager(), scope.ownerDescriptor, name, enumMemberNames,
                            JavaAnnotationResolution.resolve(context, field),
                            (context.components.sourceElementFactory as ReflectSourceElementFactory).source(field)
                        )
                    } else {
                        null
                    }
                }
            }
            else -> {
                // Entries read from metadata have no source element, and their annotations are
                // only built when first accessed.
                val enumData = primary as EnumEntryData
                val entryProto = enumData.entryProtos[name]
                if (entryProto != null) {
                    val owner = secondary as DeserializedClass
                    EnumEntryDescriptor.create(
                        owner.components.storageManager(), owner, name,
                        enumData.entryNames,
                        DeserializedAnnotations(owner.components.storageManager(), DeferredComputation(22, owner, entryProto)),
                        SourceElements.NONE
                    )
                } else {
                    null
                }
            }
        }
    }

    /**
     * The kind selects the branch; primary and secondary must hold the types that branch casts
     * them to.
     */
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                // The list needs at least two elements; an element of the wrong type becomes null
                // instead of failing.
                val list = param as List<*>
                val paletteHistory = Navigator(primary as NavHostController, secondary as Context)
                paletteHistory.detail = list[0] as? ColorDetailImpl
                paletteHistory.sessionObserver = list[1] as? ColorSourceData
                paletteHistory
            }
            1 -> {
                val state = param as PaintUiState
                val completedCount = (primary as ColorProgress).completedCount()
                val colorDetail = (secondary as ColorDetailViewModel).colorDetail
                // The gift is offered only on an unfinished, ungifted picture after enough activity
                val showGift = !GiftPolicy.disabled &&
                    !colorDetail.colorAttribute.receivedGift &&
                    colorDetail.colorAttribute.progress < GiftConfig.maxProgress &&
                    GiftConfig.enabled &&
                    PaintStore.prefs.let {
                        // Both counters default to 0, so a picture with no recorded activity
                        // passes only if the thresholds are 0 or less.
                        it.getInt("region_total_total_count", 0) >= GiftConfig.minRegionCount &&
                            it.getInt("color_game_press", 0) >= GiftConfig.minPressCount
                    }
                // The result is also published globally before the new state is returned.
                GiftOffer.available = showGift
                // The copy keeps every other field of the incoming state.
                state.copy(loadStatus = LoadStatus.Success, completedCount = completedCount, showGift = showGift)
            }
            // Kinds 2, 3, 5 and 7 are disposable effects and go through the overload that takes
            // the scope.
            2 -> invoke(param as DisposableEffectScope)
            3 -> invoke(param as DisposableEffectScope)
            4 -> {
                val builder = param as NavGraphBuilder
                val navigator = secondary as Navigator
                // All three destinations are registered with the same two numeric arguments; only
                // the controller screen also gets the nav controller.
                NavGraphHelpers.addComposable(
                    builder, MainDestination.route, 10,
                    composableLambdaInstance(-1364734246, true, NavigatorScreenContent(navigator, 0)), 246
                )
                NavGraphHelpers.addComposable(
                    builder, SecondaryDestination.route, 10,
                    composableLambdaInstance(-1988085935, true, NavigatorScreenContent(navigator, 1)), 246
                )
                val navController = primary as NavHostController
                NavGraphHelpers.addComposable(
                    builder, ControllerDestination.route, 10,
                    composableLambdaInstance(-1909964846, true, ControllerScreenContent(navigator, navController, 0)), 246
                )
                Unit
            }
            5 -> invoke(param as DisposableEffectScope)
            6 -> {
                val permissionsResult = param as Map<String, Boolean>
                val holder = primary as MultiplePermissionsHolder
                // Only permissions the holder knows are refreshed; results for unknown permissions
                // are ignored but still passed on.
                for (permission in permissionsResult.keys) {
                    val state = holder.permissions.firstOrNull { it.permission == permission }
                    if (state != null) {
                        permissionsResult[permission]?.let {
                            // The status is read again from currentStatus, not taken from the
                            // boolean; a null result value leaves the state unchanged.
                            state.status = state.currentStatus()
                        }
                    }
                }
                (secondary as (Map<String, Boolean>) -> Unit).invoke(permissionsResult)
                Unit
            }
            7 -> invoke(param as DisposableEffectScope)
            8 -> {
                val accessorName = param as Name
                val method = primary as ReflectJavaMethod
                // A method that already has the accessor name is the only candidate; otherwise
                // inherited methods come before declared ones.
                if (method.name == accessorName) {
                    listOf(method)
                } else {
                    val scope = secondary as JavaClassMemberScope
                    val methods = scope.methodsByName(accessorName)
                    scope.inheritedMethodsByName(accessorName) + methods
                }
            }
            9 -> findClass(param as Name)
            10 -> {
                val request = param as FindClassRequest
                val packageScope = primary as JavaPackageScope
                val classId = ClassId(packageScope.packageFragment.fqName, request.name)
                val packageContext = packageScope.context
                var javaClass = request.javaClass
                // If the request already carries a Java class, its Kotlin class is found from it;
                // otherwise by class id.
                val kotlinClassResult = if (javaClass != null) {
                    val classFinder = (secondary as ResolverContext).components.kotlinClassFinder
                    val metadataVersion = xbf6mjei.furhn(packageContext.components.deserializedResolver.components().settings)
                    (classFinder as ReflectClassFinder).findKotlinClassFor(javaClass, metadataVersion)
                } else {
                    val classFinder = (secondary as ResolverContext).components.kotlinClassFinder
                    val metadataVersion = xbf6mjei.furhn(packageContext.components.deserializedResolver.components().settings)
                    (classFinder as ReflectClassFinder).findKotlinClass(classId, metadataVersion)
                }
                val kotlinClass = kotlinClassResult?.kotlinClass
                val foundClassId = if (kotlinClass != null) (kotlinClass as ReflectKotlinClass).classId() else null
                // Nested and local classes are not looked up from the package
                if (foundClassId != null && (foundClassId.isNested() || foundClassId.local)) {
                    return null
                }
                // No Kotlin class, or metadata that cannot be read or deserialized, counts as
                // missing and falls back to Java; any header kind other than CLASS is skipped
                // outright.
                val lookupResult = if (kotlinClass == null) {
                    LookupMissing
                } else if ((kotlinClass as ReflectKotlinClass).classHeader.kind == KotlinClassKind.CLASS) {
                    val resolver = packageContext.components.deserializedResolver
                    val classData = resolver.readClassData(kotlinClass)
                    val descriptor = if (classData == null) {
                        null
                    } else {
                        resolver.components().classDeserializer.deserializeClass(kotlinClass.classId(), classData)
                    }
                    if (descriptor != null) LookupFound(descriptor) else LookupMissing
                } else {
                    LookupSkipped
                }
                when (lookupResult) {
                    is LookupFound -> lookupResult.descriptor
                    is LookupSkipped -> null
                    is LookupMissing -> {
                        // The Java finder is queried only when the request did not supply a class.
                        if (javaClass == null) {
                            javaClass = (secondary as ResolverContext).components.finder
                                .findClass(FinderRequest(classId, null))
                        }
                        val foundClass = javaClass
                        if (foundClass != null) {
                            val qualifiedName = (foundClass as ReflectClass).qualifiedName()
                            // A Java class is accepted only if its direct parent package is this
                            // scope's package; a null or root name gives null.
                            if (qualifiedName != null && !qualifiedName.isRoot() &&
                                qualifiedName.parent() == packageScope.packageFragment.fqName
                            ) {
                                JavaClassDescriptor(secondary as ResolverContext, packageScope.packageFragment, foundClass, null)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                }
            }
            11 -> {
                // Per-index qualifiers win; otherwise the array is used, and an index outside it,
                // such as 5 in an array of 3 or -1, gives NONE.
                val index = (param as Number).toInt()
                val indexed = primary as IndexedQualifiers?
                val byIndex = indexed?.byIndex?.get(index)
                if (byIndex != null) {
                    return byIndex
                }
                val all = secondary as Array<TypeQualifiers>
                if (index >= 0 && index <= all.lastIndex) all[index] else TypeQualifiers.NONE
            }
            12 -> {
                val context = primary as EnhancementContext
                val type = (secondary as TypeWithQualifiers).type
                val annotation = param as AnnotationDescriptor
                // A lazy annotation is resolved first so its class and arguments can be inspected.
                if (annotation is PossiblyLazyAnnotation) {
                    annotation.forceResolve()
                }
                // Type-use Java annotations count at once, as does any annotation when qualifiers
                // are applied to type parameter bounds.
                if (annotation is JavaAnnotationDescriptor &&
                    (annotation.typeUse || context.applicability == QualifierApplicability.TYPE_PARAMETER_BOUNDS)
                ) {
                    return true
                }
                // On a type parameter, only annotations targeting TYPE count
                if (type != null && TypeChecks.isTypeParameter(type as KotlinType)) {
                    val resolver = context.annotationResolver()
                    val target = resolver.argumentOf(annotation, KnownAnnotationNames.TARGET)
                    // The TARGET argument's enum values must include "TYPE"; an annotation without
                    // TARGET does not count.
                    target != null && resolver.enumValueNames(target, false).any { it == "TYPE" }
                } else {
                    false
                }
            }
            13 -> {
                val typeWithQualifiers = param as TypeWithQualifiers
                val context = primary as EnhancementContext
                // With raw types skipped, a type that is raw yields no arguments at all.
                if (context.skipRawTypes) {
                    val rawType = typeWithQualifiers.type?.let { rawCandidate ->
                        val typeSystem = secondary as TypeSystemContext
                        typeSystem.asFlexibleType(rawCandidate)?.let { typeSystem.asRawType(it) }
                    }
                    if (rawType != null) {
                        return null
                    }
                }
                // A missing type, type constructor or parameter list also yields null.
                val type = typeWithQualifiers.type ?: return null
                val typeSystem = secondary as TypeSystemContext
                val typeConstructor = typeSystem.typeConstructor(type) ?: return null
                val parameters = typeSystem.parameters(typeConstructor) ?: return null
                // Zip stops at the shorter of parameters and arguments, so extra ones on either
                // side are dropped.
                parameters.zip(typeSystem.arguments(type)) { parameter, argument ->
                    if (typeSystem.isStarProjection(argument)) {
                        // A star projection has no type, so it keeps only the outer qualifiers.
                        TypeWithQualifiers(null, typeWithQualifiers.qualifiers, parameter)
                    } else {
                        // A real argument merges its own annotations into the outer qualifiers.
                        val argumentType = typeSystem.argumentType(argument)
                        TypeWithQualifiers(
                            argumentType,
                            context.annotationResolver()
                                .extractQualifiers(typeWithQualifiers.qualifiers, argumentType.annotations),
                            parameter
                        )
                    }
                }
            }
            14 -> findClass(param as Name)
            15 -> {
                // Kinds 15 and above always return Unit.
                invoke(param as Throwable?)
                Unit
            }
            else -> {
                invoke(param as Throwable?)
                Unit
            }
        }
    }

    fun invoke(exception: Throwable?) {
        when (kind) {
            // The throwable is ignored; the pending runnable is removed whether the work failed or
            // not.
            15 -> (primary as HandlerScheduler).handler.removeCallbacks(secondary as Runnable)
            else -> (primary as ResultSlot).release(secondary)
        }
    }
}
