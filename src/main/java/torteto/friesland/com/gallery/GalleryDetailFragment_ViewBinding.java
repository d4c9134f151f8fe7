/*
 * Looks up the contest photo list and its first-load progress bar in the fragment's view and
 * stores them in the fragment's fields. unbind() clears both and may be called once.
 */
package torteto.friesland.com.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import com.aspsine.irecyclerview.IRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class GalleryDetailFragment_ViewBinding<T extends GalleryDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GalleryDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id, so a renamed view id fails at bind time
    // rather than later with a null.
    target.mAllUserPhotosRV = Utils.findRequiredViewAsType(source, R.id.galleryDetail_RV_others, "field 'mAllUserPhotosRV'", IRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.galleryDetail_first_ProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks the binding as released, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAllUserPhotosRV = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
