/*
 * Assigns the six view fields of a QrScannerActivity from its layout and later clears them. The
 * constructor finds each view by id with a required type check, and unbind nulls the same fields
 * and the stored target, so it runs once and only after construction.
 */
package torteto.friesland.com.action.qr;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.friesland.torteto.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QrScannerActivity_ViewBinding<T extends QrScannerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public QrScannerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not of the given class; the
    // description names the field in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mZXingScannerView = Utils.findRequiredViewAsType(source, R.id.qrScanner_zxing, "field 'mZXingScannerView'", ZXingScannerView.class);
    target.mContainerLL = Utils.findRequiredViewAsType(source, R.id.qrScanner_resultContainer, "field 'mContainerLL'", LinearLayout.class);
    target.mResultIcon = Utils.findRequiredViewAsType(source, R.id.resultIcon, "field 'mResultIcon'", ImageView.class);
    target.mResultMessage = Utils.findRequiredViewAsType(source, R.id.resultMessage, "field 'mResultMessage'", TextView.class);
    target.mResultButton = Utils.findRequiredViewAsType(source, R.id.qrScanner_Button_result, "field 'mResultButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind is rejected because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mZXingScannerView = null;
    target.mContainerLL = null;
    target.mResultIcon = null;
    target.mResultMessage = null;
    target.mResultButton = null;

    this.target = null;
  }
}
