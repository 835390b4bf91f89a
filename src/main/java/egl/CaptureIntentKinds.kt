/*
 * Packs many unrelated zero-argument actions into one Function0 class, chosen by an integer kind
 * and fed by two untyped slots, receiver and argument. invoke dispatches on kind. Some kinds build
 * objects: a Navigator, view-model creation extras, or resolver descriptors and types. One kind
 * formats text, one resolves a function by its JVM signature, and several only log or send events
 * through runAction and then return Unit. The list kinds go to computeList, while
 * resolveDefaultType and resolveQualifiers serve kinds 13 and 16 and kinds 17 and 18, each
 * switching on kind again. Callers must pair each kind with the receiver and argument types its
 * branch casts to.
 */
package egl

import android.content.Context
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavHostController

import deserialization.ConstrainSpinnerBelowBar
import deserialization.DeserializationComponents

import com.melnelia.ellerix.analysis.ColorSourceData
import com.melnelia.ellerix.model.ColorDetailImpl

import types.DeferredType
import types.ExpandableType
import types.MyGalleryTabScopeUpdate
import types.PlanChoice
import types.PlanChoiceSource
import types.TabScopeUpdate

import javamodel.JavaAnnotationOwner

import qualifiers.TypeQualifiers

import descriptors.LoadFailure

import builtins.BuiltInInterfaceFactory
import builtins.BuiltInsProvider
import builtins.InterfaceScope
import builtins.VisibilityReset

import app.main.MainViewModel

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

import app.ellerix.ui.IndexedLambda

import lazyjava.GalleryItemCard
import lazyjava.LazyJavaAnnotations
import classdescriptor.java.LazyJavaClassDescriptor

import declarations.Annotated
import declarations.ClassDeclaration
import declarations.ClassKind
import declarations.DeclarationContainer
import declarations.FunctionMember
import declarations.Modality

import proto.GlLayer
import proto.ColorListEvent

import reflection.DescriptorMapper
import reflection.NoMembersException
import reflection.ReflectFunction
import reflection.ValueFormatter

import substitution.StateHolder
import substitution.SubscribeCallback

import typeread.SubscribeType

import collections.CollectionSizer
import collections.ListUtils
import collections.LoadingEvent
import collections.SamWithReceiverResolvers
import collections.TabContentLambda

import actions.ActionItem
import actions.ActionTarget
import analytics.EventLogger
import annotations.AnnotationList
import app.image2.LoadMoreCallback
import intents.ToggleIntent
import javaload.FqNameHolder
import javaresolve.JavaResolverComponents
import app.bridge.ListenerHolder
import javaresolve.PathPrefix
import lazyvalue.LazyValue
import metadata.NameResolver
import names.Name
import app.ui.Navigator
import app.frames.StackFrameBuilder
import storage.StorageManager
import tracking.ShownColorTracker
import typesystem.TypeMarker
import uievents.UiEvent

/**
 * One zero-argument function whose behaviour depends on kind. The receiver and argument are cast
 * to the types that kind expects, so a mismatched pair fails with ClassCastException when invoked.
 * A kind not listed in invoke falls through to the default branch of computeList.
 */
@Suppress("UNCHECKED_CAST")
class CaptureIntent(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kinds 21 and 22 load annotations. Every other kind except 23 substitutes each item of the
     * receiver's list with the argument.
     */
    fun computeList(): List<*> {
        // Reached from invoke for kinds 21 to 23 and for every kind that invoke does not list.
        when (kind) {
            // The content's kind must be DeserializationComponents. The event's annotations are
            // resolved with the receiver's own name resolver.
            21 -> {
                val r = receiver as ConstrainSpinnerBelowBar
                val e = argument as ColorListEvent
                return (r.content.kind as DeserializationComponents).annotationLoader
                    .loadAnnotations(e, r.content.nameResolver as NameResolver)
            }

            // Parameter annotations for the selected group come back as an Iterable and are copied
            // into a new list.
            22 -> {
                val r = receiver as SubscribeType
                val selectedGroup = argument as GlLayer
                return ListUtils.toList(
                    (r.content.kind as DeserializationComponents).annotationLoader
                        .loadParameterAnnotations(r.proto, selectedGroup) as Iterable<*>
                )
            }

            23 -> {
                receiver as PlanChoiceSource
                val groups = (argument as PlanChoice).types() as Iterable<*>
                // The receiver of this conversion is always null, so it fails here.
                Intrinsics.checkNotNullParameter(null, "<this>")
                val list = ArrayList<Any?>(CollectionSizer.sizeOrDefault(groups))
                val iterator = groups.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as TabScopeUpdate
                    throw NullPointerException()
                }
                return list
            }

            else -> {
                // A null list is replaced by an empty iterable, so the result is then an empty
                // list rather than an error.
                val mappings = (receiver as StateHolder).items.value as List<*>?
                val iterable = (mappings ?: SamWithReceiverResolvers.empty) as Iterable<*>
                val target = argument as SubscribeCallback
                // The list is sized from the input up front, and the output keeps the input order.
                val list = ArrayList<Any?>(CollectionSizer.sizeOrDefault(iterable))
                // Every item must be an ExpandableType. For example, items [a, b] give
                // [a.substitute(target), b.substitute(target)], and an item of another type throws
                // ClassCastException before anything is returned.
                for (item in iterable) {
                    list.add((item as ExpandableType).substitute(target))
                }
                return list
            }
        }
    }

    /**
     * Kind 13 builds the interface type from the customizer's module. Every other kind looks the
     * class up by its fq name among the module's built-ins.
     */
    fun resolveDefaultType(): MyGalleryTabScopeUpdate {
        when (kind) {
            // Needs a VisibilityReset receiver, such as the one kind 12 returns, and a
            // StorageManager argument.
            13 -> {
                val customizer = receiver as VisibilityReset
                val module = customizer.settings().module
                return com.android.billingclient.api.ntgeeyp_2.wkqmx(
                    module,
                    BuiltInInterfaceFactory.INTERFACE_ID,
                    cn.thinkingdata.analytics.a078ftf_2(argument as StorageManager, customizer.settings().module)
                ).defaultType()
            }

            else -> {
                // Kind 16 lands here. The receiver must be a StackFrameBuilder, and the argument's
                // fqName must name a class among the module's built-ins.
                return (receiver as StackFrameBuilder).module().builtIns()
                    .classByFqName((argument as FqNameHolder).fqName).defaultType()
            }
        }
    }

    /**
     * Both branches merge the context's default qualifiers with annotations and differ only in
     * where the annotations come from. Reading the lazy value computes it on first use.
     */
    fun resolveQualifiers(): TypeQualifiers {
        when (kind) {
            // Kind 17 reads the annotations off an Annotated argument, while kind 18 passes an
            // AnnotationList in directly.
            17 -> {
                val context = receiver as StackFrameBuilder
                val annotations = (argument as Annotated).annotations
                return (context.kind as JavaResolverComponents).qualifierResolver
                    .mergeQualifiers((context.frameSource as LazyValue<*>).value as TypeQualifiers, annotations)
            }

            else -> {
                val context = receiver as StackFrameBuilder
                val annotations = argument as AnnotationList
                return (context.kind as JavaResolverComponents).qualifierResolver
                    .mergeQualifiers((context.frameSource as LazyValue<*>).value as TypeQualifiers, annotations)
            }
        }
    }

    /**
     * Each kind fixes the receiver and argument types its branch casts to. The result type also
     * varies by kind, so callers cast it back themselves.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 (the EGL attribute list) is built, in CaptureIntent.kt.
            1 -> {
                // Builds a new Navigator from the nav controller and context on every call.
                return Navigator(receiver as NavHostController, argument as Context)
            }

            // A producer wins only if it returns non-null extras. Otherwise, or with no producer,
            // the activity's default extras are used.
            5 -> {
                var extras: CreationExtras? = null
                val extrasProducer = receiver as Function0<*>?
                if (extrasProducer != null) {
                    extras = extrasProducer.invoke() as CreationExtras?
                    if (extras != null) {
                        // Returning here means the argument is never cast, so its type is checked
                        // only on the fallback path.
                        return extras
                    }
                }
                val activity = argument as ComponentActivity
                return activity.defaultViewModelCreationExtras
            }

            // The result is "@", then the canonical name, then the entries joined by ", " inside
            // parentheses. A class with no canonical name, such as an anonymous one, renders as
            // "@null".
            10 -> {
                val annotationClass = receiver as Class<*>
                val values = argument as Map<*, *>
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                ListUtils.joinTo(values.entries, builder, ", ", "(", ")", ValueFormatter.entryRenderer, 48)
                return builder.toString()
            }

            // Builds an abstract interface descriptor whose only supertype is Any, placed in the
            // container returned by containerProvider.
            11 -> {
                val rec = receiver as BuiltInInterfaceFactory
                val descriptor = rec.containerProvider.invoke(rec.module) as DeclarationContainer
                // This local kind shadows the class's kind field until the branch returns, and it
                // holds the interface name. The values go to LoadFailure in its constructor's
                // parameter order.
                val kind = BuiltInInterfaceFactory.INTERFACE_NAME
                val modality = Modality.ABSTRACT
                val visibility = ClassKind.INTERFACE
                val supertypes = TabContentLambda.singletonList(rec.module.builtIns().anyType())
                val source = argument as StorageManager
                val propertyDescriptorImpl2 = LoadFailure(descriptor, kind, modality, visibility, supertypes, source)
                // Initialized before it is returned, so callers never see a descriptor without its
                // member scope.
                propertyDescriptorImpl2.initialize(InterfaceScope(source, propertyDescriptorImpl2), LoadingEvent.empty, null)
                return propertyDescriptorImpl2
            }

            // Both kinds go through resolveDefaultType, which switches on kind again.
            13, 16 -> {
                return resolveDefaultType()
            }

            // Both kinds go through resolveQualifiers, which switches on kind again.
            17, 18 -> {
                return resolveQualifiers()
            }

            // Builds a new VisibilityReset from the provider's built-ins module, the storage
            // manager, and a LoadMoreCallback that wraps the provider.
            12 -> {
                val provider = receiver as BuiltInsProvider
                val builtInsModule = provider.builtInsModule()
                return VisibilityReset(builtInsModule, argument as StorageManager, LoadMoreCallback(provider, 23))
            }

            14 -> {
                // Rebuilds the resolver context around a copy of its components.
                val lazy = receiver as LazyJavaClassDescriptor
                val additional = argument as ClassDeclaration
                val context = lazy.context
                val components = context.kind as JavaResolverComponents
                // Components are passed by position, so this list must follow the constructor's
                // parameter order exactly. Neighbouring parameters of the same type would swap
                // without any error.
                val builder = JavaResolverComponents(
                    components.storageManager,
                    components.classFinder,
                    components.kotlinClassFinder,
                    components.deserializedResolver,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.propertyInitializer,
                    components.samConversionResolver,
                    components.sourceElementFactory,
                    components.moduleClassResolver,
                    components.packagePartProvider,
                    components.supertypeLoopChecker,
                    components.lookupTracker,
                    components.module,
                    components.reflectionTypes,
                    components.qualifierResolver,
                    components.signatureEnhancement,
                    components.classesTracker,
                    components.settings,
                    components.typeChecker,
                    components.enhancementState,
                    components.moduleResolver
                )
                // Only the components object is new. The type parameter resolver and the
                // qualifiers delegate are shared with the original context.
                val copiedContext = StackFrameBuilder(
                    builder,
                    context.typeParameterResolver as ListenerHolder,
                    context.qualifiersDelegate as LazyValue<*>
                )
                // The new descriptor keeps the containing declaration and jClass of the original
                // and adds the extra declaration.
                return LazyJavaClassDescriptor(copiedContext, lazy.containingDeclaration(), lazy.jClass, additional)
            }

            // Makes new lazy annotations for the owner on each call, using the receiver's resolver
            // context.
            19 -> {
                val context = (receiver as PathPrefix).context
                return LazyJavaAnnotations(context, argument as JavaAnnotationOwner)
            }

            // These kinds only have side effects, and Unit is returned so invoke still yields a
            // value.
            2, 3, 4, 6, 7, 8 -> {
                runAction()
                return Unit
            }

            9 -> {
                val owner = receiver as ReflectFunction
                val container = owner.container
                val name = argument as String
                val signature = owner.signature
                val members: Collection<*>
                // "<init>" selects constructors. Any other name is looked up as a function
                // identifier.
                if (name == "<init>") {
                    // Constructors are copied into a list so that both branches give a collection
                    // to filter.
                    members = ListUtils.toList(container.constructors() as Iterable<*>)
                } else {
                    val functionName = Name.identifier(name)
                    members = container.functions(functionName)
                }
                val matches = ArrayList<Any?>()
                for (member in members) {
                    // A member matches only when its mapped JVM signature string equals the stored
                    // one exactly.
                    if (DescriptorMapper.mapSignature(member as FunctionMember).asString() == signature) {
                        matches.add(member)
                    }
                }
                // Both no match and several matches are errors. The message lists every candidate
                // with that name, one per line, or says no members were found.
                if (matches.size != 1) {
                    val rendered = ListUtils.joinToString(members, "\n", null, null, IndexedLambda.memberRenderer, 30)
                    val message = androidx.compose.ui.graphics.hcrh1_2.furhn(
                        "Function '", name, "' (JVM signature: ", signature, ") not resolved in "
                    ).append(container).append(':')
                        .append(if (rendered.length == 0) " no members found" else "\n" + rendered)
                        .toString()
                    throw NoMembersException(message)
                }
                // Exactly one match remains here, so single returns it without throwing.
                return ListUtils.single(matches) as FunctionMember
            }

            20 -> {
                // The package lookup is empty, so nothing is ever found.
                val classFinder = ((receiver as StackFrameBuilder).kind as JavaResolverComponents).classFinder
                val packageFqName = (argument as GalleryItemCard).fragment.fqName
                return null
            }

            // These three kinds go through computeList, which switches on kind again.
            21, 22, 23 -> {
                return computeList()
            }

            24 -> {
                // The deferred computation is invoked anew on each call and its result is resolved
                // by the callback.
                return (receiver as SubscribeCallback).resolve((argument as DeferredType).computation.invoke() as TypeMarker)
            }

            else -> {
                // Unlisted kinds, such as 15 or any number above 24, reach computeList's default
                // branch, which needs a StateHolder receiver and a SubscribeCallback argument.
                return computeList()
            }
        }
    }

    /**
     * Called from invoke for kinds 2, 3, 4, 6, 7 and 8. Kind 8, like any other kind that reaches
     * here, takes the last branch.
     */
    fun runAction() {
        when (kind) {
            // Kind 2 records that the picture was shown and then logs a color_show event.
            2 -> {
                val startedKeys = ShownColorTracker.startedKeys
                val shown = receiver as ColorDetailImpl
                // The started-keys set is locked while the id is added, since the set is shared
                // through ShownColorTracker.
                synchronized(startedKeys) {
                    startedKeys.add(shown.paintId)
                }
                // detail is the same receiver as shown, cast a second time.
                val detail = receiver as ColorDetailImpl
                val source = argument as ColorSourceData
                // The event carries the picture id, the source's reason, location and sorting
                // category, and the picture's category names.
                val bundle = Bundle()
                bundle.putString("id", detail.paintId)
                bundle.putString("reason", source.source)
                bundle.putInt("location", source.location)
                bundle.putString("all_category_type", detail.colorBean.categoryNames)
                bundle.putString("sorting_type", source.category)
                val unlock = detail.colorBean.unlockType
                // Only an unlock type of exactly 0 is logged as "normal". A null or any other
                // value is logged as "ad_reward".
                bundle.putString("specific_type", if (unlock == null || unlock != 0) "ad_reward" else "normal")
                // The event is logged after the id is recorded, so the id is recorded even if
                // logging throws.
                EventLogger.logEvent(bundle, "color_show")
            }

            // The cast is to uievents.UiEvent, not to the app.viewmodel interface of the same
            // name.
            3 -> {
                (receiver as (Any?) -> Any?).invoke(argument as UiEvent)
            }

            4 -> {
                val ms = receiver as MutableState<Boolean>
                // The state becomes true even when no event is logged.
                ms.value = true
                val nav = argument as Navigator
                val detail = nav.detail
                val cause = nav.source
                // The click is logged only when both the detail and its source are set.
                if (detail != null && cause != null) {
                    val bundle = Bundle()
                    bundle.putString("id", detail.paintId)
                    bundle.putString("cause_analysis", cause.source)
                    EventLogger.logEvent(bundle, "click_watermark_icon")
                }
            }

            // The intent is sent on every call while the state reads true, so repeated calls send
            // it again.
            6 -> {
                val enabled = argument as State<*>
                // Only true sends the intent and false does nothing. A null value fails the
                // Boolean cast.
                if (enabled.value as Boolean) {
                    (receiver as MainViewModel).onIntent(ToggleIntent(true))
                }
            }

            // Same shape as kinds 3 and 8. Only the argument's checked type differs: ActionItem
            // here, ActionTarget in the last branch.
            7 -> {
                (receiver as (Any?) -> Any?).invoke(argument as ActionItem)
            }

            else -> {
                (receiver as (Any?) -> Any?).invoke(argument as ActionTarget)
            }
        }
    }
}
