// Kinds 10 and up of app.paint.MultiTaskLambda, moved here as they stood: kotlin-reflect's Java
// supertype lookup and an image decoder's dispatch, pieces of those libraries that nothing in the
// app constructs. This file stays out of the build.
package app.paint

import classifiers.KotlinClass
import decoding.Decoder
import decoding.DecoderEntry
import dispatch.DispatchConfig
import reflection.JavaClassHolder
import reflection.ReflectionUtils
import reflection.TypeDescriptor
import reflection.UnsupportedTypeException
import requests.DecodeContext
import types.TypeOwner
import java.io.ByteArrayInputStream

// Their part of invoke(), as it stood:
        // Index 10 returns a generic Java supertype. Any other index outside 0..9 falls through to
        // decoding.
        when (index) {
            // Only index 10 returns from this `when`. The casts of receiver to TypeOwner and of
            // extra to JavaClassHolder throw ClassCastException, not UnsupportedTypeException,
            // when those arguments have other types.
            10 -> {
                // Finds the Java supertype that matches the classifier of the Kotlin type.
                val classifier = (receiver as TypeOwner).typeConstructor().classifier()
                if (classifier !is KotlinClass) {
                    throw UnsupportedTypeException("Supertype not a class: $classifier")
                }
                // A null from toJavaClass throws instead of going on. Payload is cast to
                // TypeDescriptor only to build the message, so that cast runs only on this
                // failure.
                val superJavaClass = ReflectionUtils.toJavaClass(classifier)
                    ?: throw UnsupportedTypeException("Unsupported superclass of ${payload as TypeDescriptor}: $classifier")
                val jClass = (extra as JavaClassHolder).jClass
                // The superclass is checked first. Otherwise the position in interfaces selects
                // the matching entry of genericInterfaces, since Java reflection returns both
                // arrays in declaration order.
                return if (jClass.superclass == superJavaClass) {
                    // Returns the Type form, which keeps type arguments such as ArrayList<String>,
                    // rather than the raw Class compared above.
                    jClass.genericSuperclass
                } else {
                    // indexOf compares Class objects by equals, which for Class is identity. For
                    // interfaces [A, B] and a supertype B the index is 1, so genericInterfaces[1]
                    // is returned.
                    val interfaceIndex = jClass.interfaces.indexOf(superJavaClass)
                    if (interfaceIndex < 0) {
                        throw UnsupportedTypeException("No superclass of ${payload as TypeDescriptor}"
                                + " in Java reflection for $classifier")
                    }
                    jClass.genericInterfaces[interfaceIndex]
                }
            }

            else -> {}
        }
        /**
         * The receiver is cast to both DecoderEntry and Decoder, so it must be both, or one of the
         * casts throws.
         */
        val entry = receiver as DecoderEntry
        val stream = payload as ByteArrayInputStream
        // The holder's value must be a DispatchConfig, or the cast throws.
        val options = ((extra as DecodeContext).holder.value as DispatchConfig).options
        /**
         * The decoder's result is returned unchanged, and any exception from decode reaches the
         * caller.
         */
        return (entry as Decoder).decode(stream, options)
