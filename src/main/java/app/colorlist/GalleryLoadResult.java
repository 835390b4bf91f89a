/*
 * Abstract base for gallery load results, adding nothing to BannerWrapper.
 */
package app.colorlist;

import contract.BannerWrapper;

public abstract class GalleryLoadResult implements BannerWrapper {
}
