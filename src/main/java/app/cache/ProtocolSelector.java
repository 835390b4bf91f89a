/*
 * Factory that chooses an adapter for a configuration based on the platform API level and the
 * stored mode. When the level and mode allow, it builds a SharedStateHolder from two
 * TypedSuppliers for the format's MIME type, passing the enabled flag; otherwise it falls back to
 * a TimeFormatter. DISABLED is a shared instance.
 */
package app.cache;

import platform.PlatformInfo;
import platform.TypeUtils;

import java.io.IOException;

public final class ProtocolSelector implements pipeline.Factory {
   public static final ProtocolSelector DISABLED = new ProtocolSelector(false, 0);
   public final int targetSdk;
   public boolean enabled;

   public ProtocolSelector(boolean enabled, com.android.billingclient.api.mec03odu_2 builder) {
      this.enabled = enabled;
      this.targetSdk = builder.pa0afl8;
   }

   @Override
   public pipeline.Adapter create(pipeline.Configuration configuration) throws IOException {
      int sdkInt = PlatformInfo.sdkInt;
      if (sdkInt >= 23) {
         int mode = this.targetSdk;
         // Mode 1 always takes this path, mode 0 only from API 31 on.
         if (mode == 1 || mode == 0 && sdkInt >= 31) {
            int type = TypeUtils.typeOf(configuration.format.mimeType);
            PlatformInfo.typeName(type);
            platform.Diagnostics.trace();
            return new app.common.SharedStateHolder(new pipeline.TypedSupplier(type, 0), new pipeline.TypedSupplier(type, 1), this.enabled).create(configuration);
         }
      }

      // Reached below API 23, and for any mode other than 0 or 1, or mode 0 below API 31.
      return (new formatting.TimeFormatter(29)).create(configuration);
   }

   /**
    * Leaves enabled false and mode 0, the same settings as DISABLED.
    */
   public ProtocolSelector() {
      this.targetSdk = 0;
   }

   public ProtocolSelector(boolean enabled, int targetSdk) {
      this.enabled = enabled;
      this.targetSdk = targetSdk;
   }

}
