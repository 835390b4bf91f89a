/*
 * Holds the reflected member, return type, owner class and parameter type list that concrete
 * callables share, and answers the Callable getters straight from those fields. The parameter list
 * is fixed once in the constructor, with the owner class placed ahead of the declared types when
 * one is given.
 */
package app.reflect.call;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

import builder.SubscribeType;
import collections.ArrayUtils;
import collections.ColorListKt;

/**
 * 可调用的抽象实现
 *
 */
public abstract class AbstractCallable implements Callable {
	public final Member member;
	public final List parameterTypes;
	public final Type returnType;
	public final Class ownerClass;

	public AbstractCallable(Member member, Type returnType, Class ownerClass, Type[] parameterTypes) {
		this.member = member;
		this.returnType = returnType;
		this.ownerClass = ownerClass;
		List members;
		// With an owner class, it is added before the spread parameter types, so owner Foo with
		// (int, String) gives [Foo, int, String]. Without one, the list holds just the given
		// types.
		if (ownerClass != null) {
			final SubscribeType builder = new SubscribeType(2);
			builder.add(ownerClass);
			builder.addSpread(parameterTypes);
			final Type[] types = new Type[builder.size()];
			members = ColorListKt.listOf(builder.toArray(types));
			// If listOf yields null, the owner class is dropped and only the declared parameter
			// types are kept.
			if (members == null) {
				members = ArrayUtils.toList(parameterTypes);
			}
		} else {
			members = ArrayUtils.toList(parameterTypes);
		}
		this.parameterTypes = members;
	}

	@Override
	public final List getParameterTypes() {
		return parameterTypes;
	}

	@Override
	public final Type getReturnType() {
		return returnType;
	}

	/**
	 * 校验传入的参数
	 */
	public void checkArguments(Object[] args) {
		com.android.billingclient.api.ntgeeyp_2.u4lz(this, args);
	}

	@Override
	public final Member getMember() {
		return member;
	}

	public final void checkReceiver(Object srcObject) {
		// The check is against the member's declaring class, not ownerClass, and a null receiver
		// is always rejected.
		if (srcObject == null || !member.getDeclaringClass().isInstance(srcObject)) {
            String message = "An object member requires the object instance passed as the first argument.";
            throw new IllegalArgumentException(message);
		}
	}

}
