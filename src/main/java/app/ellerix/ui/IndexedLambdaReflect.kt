// Pieces that R8 merged into app.ellerix.ui.IndexedLambda, moved here as they stood: its kinds 22
// to 29 and the helpers they call are kotlin-reflect internals; kinds 4 and 6 build classes that
// exist nowhere in the app (library pieces; nothing calls them). This file stays out of the build.
package app.ellerix.ui

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import common.IntPair
import descriptors.CallableDescriptor
import entry.Entry
import entry.EntryWrapper
import reflection.ClassCache
import reflection.ClassInfo
import reflection.PackageInfo
import reflection.SignatureMapper
import reflection.TypeInfo
import rendering.Renderer
import structure.ClassDescriptors
import types.TypeFactory

// Helpers, as they stood in IndexedLambda:
    private fun describe(d: CallableDescriptor): String {
        // The output joins the rendered descriptor and its mapped signature with " | ".
        return Renderer.standard.render(d) + " | " +
                SignatureMapper.mapSignature(d).asString()
    }
    /**
     * The class type has no type arguments or annotations and is marked non-null;
     * nullableClassType differs only in the nullable flag.
     */
    private fun nonNullClassType(c: Class<*>): TypeInfo =
        TypeFactory.createType(ClassCache.getOrCreate(c), emptyList(), false, emptyList())

    private fun nullableClassType(c: Class<*>): TypeInfo =
        TypeFactory.createType(ClassCache.getOrCreate(c), emptyList(), true, emptyList())

// Kinds 4, 6 and 22 to 29 of IndexedLambda.invoke(v), as they stood:
        // The list needs at least two numeric elements, otherwise indexing or casting throws. For
        // example [3, 7] becomes IntPair(3, 7).
        4  -> { val l = v as List<*>
            IntPair((l[0] as Number).toInt(), (l[1] as Number).toInt()) }
        /**
         * Throws ClassCastException unless v is an Entry; every call makes a new wrapper.
         */
        6  -> EntryWrapper(v as Entry)
        /**
         * Kinds 22 and 24 pass the class to the same pair of helpers, so their results differ only
         * in nullability.
         */
        22 -> nonNullClassType(v as Class<*>)
        /**
         * v is not read here; every call returns a new, empty map.
         */
        23 -> ConcurrentHashMap<Any, Any>()
        24 -> nullableClassType(v as Class<*>)
        25 -> ClassInfo(v as Class<*>)
        26 -> PackageInfo(v as Class<*>)
        /**
         * Gives the descriptor of the method's return class, not of the method itself.
         */
        27 -> ClassDescriptors.descriptorOf((v as Method).returnType)
        28 -> ClassDescriptors.descriptorOf(v as Class<*>)
        else -> describe(v as CallableDescriptor)

// Their companion instances, as they stood:
        val pairFromList         = IndexedLambda(4)
        /**
         * Each instance fixes one kind, and invoking it runs that branch on its argument.
         */
        val descriptorWrapper    = IndexedLambda(6)
        /**
         * Kind 22 builds the non-null class type for the class it is given.
         */
        val classCacheFactory    = IndexedLambda(22)
        val concurrentMapFactory = IndexedLambda(23)
        /**
         * Kind 24 builds the nullable class type.
         */
        val classMapper          = IndexedLambda(24)
        val classInfoFactory     = IndexedLambda(25)
        val classWrapperFactory  = IndexedLambda(26)
        val returnTypeMapper     = IndexedLambda(27)
        val classTypeMapper      = IndexedLambda(28)
        /**
         * Kind 29 falls through to the else branch, as does any kind not listed.
         */
        val descriptorToString   = IndexedLambda(29)
