package app.reflect.call;

/**
 * Chooses whether arguments match parameters by name or by position.
 */
public enum CallMode {
	CALL_BY_NAME, // 按真实参数名调用
	POSITIONAL_CALL, // 按原始顺序调用
}
