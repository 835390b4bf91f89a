/*
 * Holds optional retry and timeout policies, and its getters substitute each type's
 * DEFAULT_INSTANCE for a null field. It uses the same ordinal-based dispatch, registered default
 * instance and lazily created fakkzol.ht06_2 as the sibling types.
 */
package app.campaign;

public final class RequestPolicy extends fakkzol.aby59xz_2 {
	public static volatile fakkzol.ht06_2 PARSER;
	public static final RequestPolicy DEFAULT_INSTANCE;
	/**
	 * These fields are left null until assigned, and the getters below turn null into the matching
	 * DEFAULT_INSTANCE.
	 */
	public RetryPolicy retryPolicy_;
	public TimeoutPolicy timeoutPolicy_;

	static {
		RequestPolicy requestPolicy = new RequestPolicy();
		DEFAULT_INSTANCE = requestPolicy;
		fakkzol.aby59xz_2.eps8t91(RequestPolicy.class, requestPolicy);
	}

	/**
	 * Example: on a fresh RequestPolicy, retryPolicy_ is null, so this returns
	 * RetryPolicy.DEFAULT_INSTANCE, whereas reading the field directly would give null.
	 */
	public final RetryPolicy getRetryPolicy() {
		return retryPolicy_ == null ? RetryPolicy.DEFAULT_INSTANCE : retryPolicy_;
	}

	public final TimeoutPolicy getTimeoutPolicy() {
		return timeoutPolicy_ == null ? TimeoutPolicy.DEFAULT_INSTANCE : timeoutPolicy_;
	}

	// Answers the runtime's requests, selected by the method kind's ordinal.
	@Override
	public final Object xbf6mjei(fakkzol.h59uw0x_2 method) {
				switch (method.ordinal()) {
					case 0:
						return (byte) 1;
			
					case 1:
						return null;
			
					case 2: {
						// The names are listed in the same order as the two fields declared above.
						Object[] objects = {"retryPolicy_", "timeoutPolicy_"};
						return new fakkzol.gq1q6mti_2(DEFAULT_INSTANCE, "", objects);
					}
					case 3:
						return new RequestPolicy();
			
					case 4:
						return new RequestPolicyBuilder();
			
					case 5:
						return DEFAULT_INSTANCE;
			
					case 6: {
						fakkzol.ht06_2 p = PARSER;
			
						if (p == null) {
							synchronized (RequestPolicy.class) {
								p = PARSER;
								if (p == null) {
									p = new fakkzol.ht06_2();
									PARSER = p;
								}
							}
						}
						return p;
					}
					default:
						throw new UnsupportedOperationException();
				}
	}
}
