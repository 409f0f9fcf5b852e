/*
 * GalleryAdapter calls only onGalleryClicked, passing the tapped cell's entry.
 */
package unnamed;

import com.garveza.sketchphoto.object.Gallery;

import java.util.List;

/**
 * Receives the images LoadGalleryTask found and the taps on GalleryAdapter's cells.
 */
public interface GalleryCallback {

    void onGalleriesLoaded(List<Gallery> galleries);

    void onGalleryClicked(Gallery gallery);
}
