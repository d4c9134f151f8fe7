/*
 * Callback interface whose single method reports that a photo was liked.
 */
package torteto.friesland.com.popup;

public interface PhotoDetailPopUpListener {
    void onLiked();
}
