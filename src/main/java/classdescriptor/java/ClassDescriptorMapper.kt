package classdescriptor.java

/**
 * Returns the declaration reached through two chained calls when it is a mqkw.zalvivia_2,
 * otherwise null.
 */
object ClassDescriptorMapper : (e864.ntgeeyp_2) -> mqkw.zalvivia_2? {

    override fun invoke(type: e864.ntgeeyp_2): mqkw.zalvivia_2? {
        return type.ji5s().hcrh1() as? mqkw.zalvivia_2
    }
}
