package talretro

// 类型的种类及其参数个数
data class KindWithArity(
    val kind:BannerWrapper,
    val arity:Int,
)
