/*
 * Holds a list of types that is either taken as given or built from a protobuf type table, where
 * every type at or after firstNullableIndex is rebuilt with nullable set. The same list is also
 * read as frames by isSingleNullable and toTypeDescriptor, which cast its elements to Frame.
 */
package metadata

import anim.BaseAnimation
import anim.ListAnimation
import anim.StaticAnimation
import frames.Frame
import proto.ProtoBuf
import source.AnimationSource

/**
 * 类型表：从可空起始下标开始的类型都被标记为可空。
 */
public class TypeTable : AnimationSource {
    val types: List<*>

    // mode 不影响赋值结果
    public constructor(types: List<*>, mode: Int) {
        this.types = types
    }

    public constructor(table: ProtoBuf.TypeTable) {
        this.types = run {
            var types = table.typeList
            if (table.hasFirstNullable()) {
                val firstNullable = table.firstNullableIndex
                // With four types and firstNullableIndex 2, entries 2 and 3 become rebuilt copies
                // marked nullable, while entries 0 and 1 are kept unchanged.
                types = types.mapIndexed { i, type ->
                    if (i >= firstNullable) type.toBuilder().apply {
                        nullable = true
                    }.build() else type
                }
            }
            types
        }
    }

    fun getType(index: Int): ProtoBuf.Type = types[index] as ProtoBuf.Type

    /**
     * True only for a list of exactly one element that is a static Frame.
     */
    public override fun isSingleNullable(): Boolean = types.size == 1 && (types[0] as Frame).isStatic()

    public override fun getTypeList(): List<*> = types

    // 首项为静态时使用静态实现
    public override fun toTypeDescriptor(): BaseAnimation {
        // Only the first element decides which implementation is built; an empty list throws
        // IndexOutOfBoundsException here.
        if ((types[0] as Frame).isStatic()) {
            return StaticAnimation(types, 1)
        }
        return ListAnimation(types)
    }

}
