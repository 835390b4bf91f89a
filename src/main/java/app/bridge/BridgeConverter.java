/*
 * Single-method interface that turns an AdRequestInfo into a ColorCaptureCallback.
 */
package app.bridge;

import requests.AdRequestInfo;

import capture.ColorCaptureCallback;

public interface BridgeConverter {
    ColorCaptureCallback convert(AdRequestInfo adRequestInfo);
}
