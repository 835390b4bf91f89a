/*
 * Declares a type with no instance fields, whose only state is a static default instance and a
 * lazily built parser slot. xbf6mjei dispatches on the ordinal of its argument, and any ordinal
 * outside zero to six throws UnsupportedOperationException.
 */
package app.campaign;

public final class DeviceInfoEnvelope extends fakkzol.aby59xz_2 {
	public static volatile fakkzol.ht06_2 PARSER;
	public static final DeviceInfoEnvelope DEFAULT_INSTANCE;

	static {
		DeviceInfoEnvelope deviceInfoEnvelope = new DeviceInfoEnvelope();
		DEFAULT_INSTANCE = deviceInfoEnvelope;
		// Registration runs after DEFAULT_INSTANCE is assigned, so anything reached through
		// eps8t91 that reads that field finds the instance rather than null.
		fakkzol.aby59xz_2.eps8t91(DeviceInfoEnvelope.class, deviceInfoEnvelope);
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
						Object[] objects = {"staticDeviceInfo_", "dynamicDeviceInfo_"};
						return new fakkzol.gq1q6mti_2(DEFAULT_INSTANCE, "", objects);
					}
					case 3:
						return new DeviceInfoEnvelope();
			
					case 4:
						return new DeviceInfoEnvelopeBuilder();
			
					case 5:
						return DEFAULT_INSTANCE;
			
					case 6: {
						fakkzol.ht06_2 p = PARSER;
			
						// This unlocked first read skips synchronization once the object exists.
						if (p == null) {
							synchronized (DeviceInfoEnvelope.class) {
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
