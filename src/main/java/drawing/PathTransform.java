/*
 * Single-method interface mapping one ClickableDelayModifier to another, so it can be written as a
 * lambda.
 */
package drawing;

public interface PathTransform {

    ClickableDelayModifier transform(ClickableDelayModifier context);
}
