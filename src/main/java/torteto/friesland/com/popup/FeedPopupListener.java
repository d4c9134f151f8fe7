/*
 * Callback used by FeedPopup after a photo like succeeds on the server.
 */
package torteto.friesland.com.popup;

public interface FeedPopupListener {
    void onLiked();
}
