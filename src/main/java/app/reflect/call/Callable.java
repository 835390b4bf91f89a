/*
 * Describes something that can be run by reflection, exposing its parameter types, return type and
 * member, and running it from an argument array.
 */
package app.reflect.call;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 可执行的函数、构造方法或者属性方法
 *
 */
public interface Callable {

	List getParameterTypes();

	Type getReturnType();

	Member getMember();

	Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;

}
