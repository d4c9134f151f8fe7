package torteto.friesland.com.home.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

/**
 * Written by hand in the style of the generated bindings: finds the views, attaches the click
 * handlers, and undoes both once in unbind().
 */
public class PhotoGalleryFragment_ViewBinding<T extends PhotoGalleryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoGalleryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mGalleriesRV = Utils.findRequiredViewAsType(source, R.id.photoGallery_RV_galleries, "field 'mGalleriesRV'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.photoGallery_first_ProgressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGalleriesRV = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
