/*
 * Binds the act_scan_barcode layout, whose views are inflated directly into a caller-supplied
 * parent rather than under a root of their own. For that reason the binding's root is the parent,
 * and inflate has no unattached form. bind looks up the preview surface, result container, status
 * text and viewfinder under whatever view it is given. It throws with the resource name of the
 * first id it cannot find.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.barcodeScanner.client.android.ViewfinderView;
import it.dx.crtras.gestione.R;

public final class ActScanBarcodeBinding implements ViewBinding {
  /**
   * Typed only as View, since the root is whatever parent the layout was inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final LinearLayout resultView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActScanBarcodeBinding(@NonNull View rootView, @NonNull SurfaceView previewView,
      @NonNull LinearLayout resultView, @NonNull TextView statusView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.resultView = resultView;
    this.statusView = statusView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early, with the message parent, because the views must be added to a parent and bind
    // then searches that same parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent whenever parent is non-null, so the new views
    // become children of parent and bind(parent) can find them.
    inflater.inflate(R.layout.act_scan_barcode, parent);
    return bind(parent);
  }

  @NonNull
  public static ActScanBarcodeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.result_view;
      LinearLayout resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The given view, not one of the found
      // children, becomes the root.
      return new ActScanBarcodeBinding(rootView, previewView, resultView, statusView,
          viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
