// Kotlin-reflect pieces that R8 merged into app.ui.LambdaDispatcher (its kinds 8 to 14 and
// findClass), moved here as they stood. They need kotlin-reflect internals that the app does not
// carry; this file stays out of the build (see README).
package app.ui

import annotations.AnnotationDescriptor
import annotationsupport.JavaAnnotationResolution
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
import synthetic.SyntheticPartsProvider
import types.KotlinType
import typesystem.TypeSystemContext

// fun findClass, as it stood in LambdaDispatcher:
    fun findClass(name: Name): ClassDescriptor? {
        // Resolves a class-like member by name. Kind 9 searches a Java class's member scope, and
        // every other kind reads enum entries from deserialized metadata. Null means the name
        // names nothing here.
        return when (kind) {
            9 -> {
                // primary and secondary change meaning with kind. secondary is cast to
                // ResolverContext only inside a matching branch, so a name found nowhere returns
                // null without touching it.
                val scope = primary as JavaClassMemberScope
                // owner becomes the container of whatever descriptor this branch creates: nested
                // Java class, generated class or enum entry.
                val owner = scope.ownerDescriptor
                // Lookup order is real nested Java classes, then generated nested classes, then
                // enum entries; the first match wins.
                if (scope.nestedClassNames().contains(name)) {
                    val context = secondary as ResolverContext
                    val finder = context.components.finder
                    // The owner must have a class id here; a null one throws.
                    val nestedClassId = owner.classId!!.createNestedClassId(name)
                    // The request carries both the nested ClassId and the enclosing Java class. A
                    // null from the finder means the name was listed but no class was found, and
                    // gives null.
                    val javaClass = finder.findClass(FinderRequest(nestedClassId, outerClass = scope.jClass))
                    if (javaClass != null) JavaClassDescriptor(context, owner, javaClass, null) else null
                } else if (scope.generatedNestedClassNames().contains(name)) {
                    val context = secondary as ResolverContext
                    // buildList collects whatever generateNestedClass appends to the list it is
                    // given, so the provider reports its classes by adding them, not by returning
                    // them.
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
                    // The enum entry index maps names to fields. A name absent from it, and from
                    // both earlier sets, is not resolved by this scope.
                    val field = scope.enumEntryIndex()[name]
                    if (field != null) {
                        val context = secondary as ResolverContext
                        val storageManager = context.storageManager()
                        // Only enumMemberNames is handed over as a lazy value. The annotations and
                        // the source element below are built now from the field.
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
                // Only names present in entryProtos are enum entries of this class. Any other name
                // returns null without casting secondary.
                val entryProto = enumData.entryProtos[name]
                if (entryProto != null) {
                    val owner = secondary as DeserializedClass
                    // Unlike kind 9, the entry names come straight from the enum data.
                    // storageManager() is called once for the descriptor and again for its
                    // annotations.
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


// Kinds 8 to 14 of LambdaDispatcher.invoke(param), as they stood:
            8 -> {
                // Kind 8 gathers candidate Java methods for accessorName.
                val accessorName = param as Name
                val method = primary as ReflectJavaMethod
                // A method that already has the accessor name is the only candidate; otherwise
                // inherited methods come before declared ones.
                if (method.name == accessorName) {
                    // With a single candidate the scope in secondary is never consulted.
                    listOf(method)
                } else {
                    val scope = secondary as JavaClassMemberScope
                    val methods = scope.methodsByName(accessorName)
                    // List plus concatenates and keeps duplicates. For example, one inherited and
                    // two declared methods give three items, with the inherited one first.
                    scope.inheritedMethodsByName(accessorName) + methods
                }
            }
            /**
             * Kinds 9 and 14 both call findClass, which branches on kind itself. For kind 9 it
             * searches the Java member scope.
             */
            9 -> findClass(param as Name)
            /**
             * Kind 10 resolves a top-level class of a Java package. It tries Kotlin metadata first
             * and falls back to a Java class, returning a ClassDescriptor or null.
             */
            10 -> {
                val request = param as FindClassRequest
                val packageScope = primary as JavaPackageScope
                // The ClassId is built from this package and the requested name, even when the
                // request brings its own Java class.
                val classId = ClassId(packageScope.packageFragment.fqName, request.name)
                val packageContext = packageScope.context
                // A var, because the Java finder may fill it in later for the fallback.
                var javaClass = request.javaClass
                // If the request already carries a Java class, its Kotlin class is found from it;
                // otherwise by class id.
                val kotlinClassResult = if (javaClass != null) {
                    val classFinder = (secondary as ResolverContext).components.kotlinClassFinder
                    // Both branches compute the metadata version the same way; only the finder
                    // call differs.
                    val metadataVersion = xbf6mjei.furhn(packageContext.components.deserializedResolver.components().settings)
                    (classFinder as ReflectClassFinder).findKotlinClassFor(javaClass, metadataVersion)
                } else {
                    val classFinder = (secondary as ResolverContext).components.kotlinClassFinder
                    val metadataVersion = xbf6mjei.furhn(packageContext.components.deserializedResolver.components().settings)
                    (classFinder as ReflectClassFinder).findKotlinClass(classId, metadataVersion)
                }
                // A null result, or one without a kotlinClass, leaves kotlinClass null, which
                // leads to LookupMissing below.
                val kotlinClass = kotlinClassResult?.kotlinClass
                val foundClassId = if (kotlinClass != null) (kotlinClass as ReflectKotlinClass).classId() else null
                // Nested and local classes are not looked up from the package
                if (foundClassId != null && (foundClassId.isNested() || foundClassId.local)) {
                    // Returning here also skips the Java fallback, so a nested or local match
                    // never yields a descriptor.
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
                        // The deserializer gets the metadata's own class id, not the one built
                        // from the request.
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
                            // This finder request has no outer class, unlike the nested lookup in
                            // findClass.
                            javaClass = (secondary as ResolverContext).components.finder
                                .findClass(FinderRequest(classId, null))
                        }
                        val foundClass = javaClass
                        if (foundClass != null) {
                            // For example, in package a.b, a class named a.b.C is accepted, while
                            // a.b.c.D and a.C are rejected.
                            val qualifiedName = (foundClass as ReflectClass).qualifiedName()
                            // A Java class is accepted only if its direct parent package is this
                            // scope's package; a null or root name gives null.
                            if (qualifiedName != null && !qualifiedName.isRoot() &&
                                qualifiedName.parent() == packageScope.packageFragment.fqName
                            ) {
                                // The package fragment is the owner, as a top-level class has no
                                // enclosing class.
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
                // primary may be null. In that case the array alone decides.
                val indexed = primary as IndexedQualifiers?
                val byIndex = indexed?.byIndex?.get(index)
                if (byIndex != null) {
                    return byIndex
                }
                val all = secondary as Array<TypeQualifiers>
                if (index >= 0 && index <= all.lastIndex) all[index] else TypeQualifiers.NONE
            }
            /**
             * Kind 12 returns true when an annotation applies to the type being enhanced, and
             * false otherwise.
             */
            12 -> {
                val context = primary as EnhancementContext
                // type may be null. Then only the Java type-use check below can give true.
                val type = (secondary as TypeWithQualifiers).type
                val annotation = param as AnnotationDescriptor
                // A lazy annotation is resolved first so its class and arguments can be inspected.
                if (annotation is PossiblyLazyAnnotation) {
                    // Resolution runs before any other check, even for annotations that then turn
                    // out not to count.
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
                    // For example, on a type parameter an annotation targeting TYPE and FIELD
                    // counts, while one targeting only FIELD does not.
                    val target = resolver.argumentOf(annotation, KnownAnnotationNames.TARGET)
                    // The TARGET argument's enum values must include "TYPE"; an annotation without
                    // TARGET does not count.
                    target != null && resolver.enumValueNames(target, false).any { it == "TYPE" }
                } else {
                    false
                }
            }
            /**
             * Kind 13 pairs each type parameter of a qualified type with its argument and the
             * qualifiers that apply to it. It gives null when that cannot be done.
             */
            13 -> {
                val typeWithQualifiers = param as TypeWithQualifiers
                val context = primary as EnhancementContext
                // With raw types skipped, a type that is raw yields no arguments at all.
                if (context.skipRawTypes) {
                    // asRawType is tried only on the type's flexible form, so a type with no
                    // flexible form is never treated as raw.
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
                // For example, Map<String, *> gives two items: String with merged qualifiers, then
                // a null type with the outer qualifiers.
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
            /**
             * Like kind 9 this forwards to findClass, which for kind 14 reads enum entries from
             * metadata.
             */
            14 -> findClass(param as Name)
