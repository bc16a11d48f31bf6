/*
 * A single callback taking the position of the tapped photo.
 */
package com.mivorio.dev660614.app790717;

public interface ItemClickListener {
    void openPhotoDetail(int position);
}
