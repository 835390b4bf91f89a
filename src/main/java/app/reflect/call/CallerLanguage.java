package app.reflect.call;

/**
 * 调用的语言
 */
public enum CallerLanguage {
	/**
	 * The language of the code being called, either Java or Kotlin.
	 */
	JAVA, // java 语言
	KOTLIN, // kotlin 语言
}
