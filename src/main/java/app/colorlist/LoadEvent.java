/*
 * Abstract base for load events, adding nothing to BannerWrapper.
 */
package app.colorlist;

import contract.BannerWrapper;

public abstract class LoadEvent implements BannerWrapper {
}
