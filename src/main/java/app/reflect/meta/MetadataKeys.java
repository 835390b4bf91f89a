/*
 * Declares twelve extension keys and adds them all to a KeyRegistry in registerKeys. Each key
 * binds a field number to a containing message type and a value type. Most are repeated ValueType
 * message fields. intOptionKey is a singular int32, and integerKey is a singular
 * ClickableDelayModifier message.
 */
package app.reflect.meta;

import proto.GlLayer;
import proto.ValueKind;
import proto.LoadingViewState;
import proto.TypeKind;
import proto.CaptureCoroutine;
import proto.PlanChoice;
import proto.ValueType;
import proto.NameKind;
import proto.ClickableDelayModifier;
import proto.NameTable;
import proto.ColorListEvent;

import protobuf.GroupSelectLambda;
import protobuf.ConstrainTextBelowBar;
import protobuf.KeyRegistry;
import protobuf.VisibilityReset;

/**
 * 元信息 Key
 */
public abstract class MetadataKeys {

	/**
	 * 值 key
	 */
	public static final VisibilityReset intOptionKey = GroupSelectLambda.newSingularExtension(
			ValueKind.DEFAULT_INSTANCE, 0, null, 151, ConstrainTextBelowBar.INT32,
			Integer.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset kotlinNameKey = GroupSelectLambda.newRepeatedExtension(PlanChoice.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 150, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset javaNameKey = GroupSelectLambda.newRepeatedExtension(NameTable.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 150, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);


	/**
	 * 值 key
	 */
	public static final VisibilityReset paramTypesKey = GroupSelectLambda.newRepeatedExtension(NameKind.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 150, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset defaultValueKey = GroupSelectLambda.newRepeatedExtension(TypeKind.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 150, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset annotationsKey = GroupSelectLambda.newRepeatedExtension(TypeKind.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 152, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset flagsKey = GroupSelectLambda.newRepeatedExtension(TypeKind.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 153, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset integerKey = GroupSelectLambda.newSingularExtension(TypeKind.DEFAULT_INSTANCE,
			ClickableDelayModifier.DEFAULT_INSTANCE, ClickableDelayModifier.DEFAULT_INSTANCE, 151,
			ConstrainTextBelowBar.MESSAGE, ClickableDelayModifier.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset propertyKey = GroupSelectLambda.newRepeatedExtension(GlLayer.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 150, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset memberKey = GroupSelectLambda.newRepeatedExtension(CaptureCoroutine.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 150, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset classKey = GroupSelectLambda.newRepeatedExtension(ColorListEvent.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 150, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);

	/**
	 * 值 key
	 */
	public static final VisibilityReset constructorKey = GroupSelectLambda.newRepeatedExtension(LoadingViewState.DEFAULT_INSTANCE,
			ValueType.DEFAULT_INSTANCE, 150, ConstrainTextBelowBar.MESSAGE, ValueType.class
	);

	/**
	 * Adds each key declared above with its own add call. A key left out here is absent from that
	 * registry, so a new key needs its own line.
	 */
	public static void registerKeys(KeyRegistry registry) {
		// intOptionKey is the only scalar key: a singular int32 with default 0, extending
		// ValueKind at number 151.
		registry.add(intOptionKey);
		registry.add(kotlinNameKey);
		registry.add(javaNameKey);
		registry.add(paramTypesKey);
		// The keys added here and in the next three lines all extend TypeKind, using the distinct
		// numbers 150, 152, 153 and 151. Every other key at 150 extends a different container
		// type, so no container has one number twice.
		registry.add(defaultValueKey);
		registry.add(annotationsKey);
		registry.add(flagsKey);
		// integerKey holds a singular ClickableDelayModifier message, not an int. Its default is
		// that type's default instance.
		registry.add(integerKey);
		registry.add(propertyKey);
		registry.add(memberKey);
		registry.add(classKey);
		registry.add(constructorKey);
	}
}
