/*
 * Builds a JSON metrics record for one custom event, or returns null when no event name is set or
 * building throws. toJson wraps the name and value in the model chain, serialises it with
 * JsonBuilder, and nests the result under "Data" beside a "PartitionKey" timestamp.
 */
package brirolio

import json.JsonBuilder
import logging.BitmapDecoder
import app.metrics.CustomModel
import app.metrics.MetricsEventHolder
import app.metrics.MetricsEventInfo
import org.json.JSONObject

public class CustomMetrics {
   public var eventName: String? = null
   public var eventValue: String? = null
   public var eventCategory: String = "custom"

   public fun toJson(): JSONObject? {
      try {
         val name: String? = this.eventName
         // A null name skips building entirely and falls through to return null.
         if (name != null) {
            val category: String = this.eventCategory
            val properties: JSONObject = JsonBuilder(
               MetricsEventHolder(CustomModel(MetricsEventInfo(name, this.eventValue, null)))
            ).build()
            val root = JSONObject()
            val data = JSONObject()
            data.put("eventSource", "aps_android_sdk")
            data.put("eventTime", System.currentTimeMillis())
            data.put("eventName", name)
            data.put("eventCategory", category)
            data.put("eventProperties", properties)
            root.put("Data", data)
            // The clock is read again here, so PartitionKey can differ from eventTime by a few
            // milliseconds.
            root.put("PartitionKey", System.currentTimeMillis())
            return root
         }
      } catch (e: RuntimeException) {
         // Only RuntimeException is caught; it is logged and null is returned.
         BitmapDecoder.log(1, 1, "Error builing the custom metrics object from builder", e)
      }

      return null
   }
}
