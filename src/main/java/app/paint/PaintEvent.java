/*
 * Abstract ColorEvent subtype with no members of its own; ClickColor, CompletedColor, ShowGift and
 * ShowInterAd extend it.
 */
package app.paint;

public abstract class PaintEvent extends ColorEvent {
}
