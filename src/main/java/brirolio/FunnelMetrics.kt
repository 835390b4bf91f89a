/*
 * Builds a JSON record for the funnel stage held in a shared PerfModel. Callers fill the model's
 * event fields (and bidId via setCategory) before calling toJson. toJson serialises the model,
 * picks a short event name from whichever event field is set, and wraps both with source, time and
 * "funnel" category under "Data".
 */
package brirolio

import json.JsonBuilder
import logging.BitmapDecoder
import app.metrics.MetricsEventHolder
import app.metrics.PerfModel
import org.json.JSONObject

public class FunnelMetrics {
   public val stages: PerfModel

   init {
      this.stages = PerfModel()
   }

   public fun toJson(): JSONObject? {
      try {
         val model: PerfModel = this.stages
         val properties: JSONObject = JsonBuilder(MetricsEventHolder(model)).build()
         val eventName: String
         // The first non-null field wins in the order fill, click, banner, impression, video
         // click; for example, a model with both click and impression set is named "ce", and a
         // model with none gets an empty name.
         if (model.fillEvent != null) {
            eventName = "fe"
         } else if (model.clickEvent != null) {
            eventName = "ce"
         } else if (model.bannerEvent != null) {
            eventName = "be"
         } else if (model.impressionEvent != null) {
            eventName = "ie"
         } else if (model.videoClickEvent != null) {
            eventName = "vce"
         } else {
            eventName = ""
         }

         val root = JSONObject()
         val data = JSONObject()
         data.put("eventSource", "aps_android_sdk")
         data.put("eventTime", System.currentTimeMillis())
         data.put("eventName", eventName)
         data.put("eventCategory", "funnel")
         data.put("eventProperties", properties)
         root.put("Data", data)
         root.put("PartitionKey", System.currentTimeMillis())
         return root
      } catch (e: RuntimeException) {
         // Returns null after logging, so callers must handle a missing record.
         BitmapDecoder.log(1, 1, "Error building the perf metrics object from builder", e)
         return null
      }
   }

   /**
    * Despite the parameter name, the value is stored as stages.bidId; null leaves the current
    * bidId unchanged.
    */
   public fun setCategory(category: String?) {
      if (category != null) {
         this.stages.bidId = category
      }
   }
}
