// Stand-in for PictureSelector (com.luck.picture.lib), which no registry serves: the app's image loader, handed to a
// selection; the system picker draws its own pictures, so nothing is asked of it.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
