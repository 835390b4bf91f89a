package crypto

import java.security.MessageDigest

/** The MD5 digest of this text, as lower-case hex. */
fun String.digest(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
