/*
 * Connects a GalleryAdapter.ViewHolder's four view fields to the views inside its row, and later
 * releases them. The constructor must be given the row's root view, because each lookup fails when
 * its ID is absent there. unbind then nulls the same fields and can run only once, since a second
 * call finds no target and throws.
 */
package torteto.friesland.com.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

public class GalleryAdapter$ViewHolder_ViewBinding<T extends GalleryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GalleryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.gallery_TV_name, "field 'name'", TextView.class);
    target.viewAll = Utils.findRequiredViewAsType(source, R.id.gallery_TV_viewAll, "field 'viewAll'", TextView.class);
    target.featuredUserPhotoRV = Utils.findRequiredViewAsType(source, R.id.gallery_RV_featuredUserPhoto, "field 'featuredUserPhotoRV'", RecyclerView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.gallery_RL_cover, "field 'cover'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.viewAll = null;
    target.featuredUserPhotoRV = null;
    target.cover = null;

    this.target = null;
  }
}
