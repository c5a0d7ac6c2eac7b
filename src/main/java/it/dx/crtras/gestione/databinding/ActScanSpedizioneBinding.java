/*
 * Wraps the act_scan_spedizione layout in typed fields. inflate builds the view tree, bind
 * resolves six required children by id inside it, and the private constructor stores them with the
 * root. Any missing child stops bind with a NullPointerException naming the first absent id, so a
 * binding never holds a null view. The settings entry arrives as a SettingsStyleBinding wrapping
 * that child, not as a raw View.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;
import it.dx.liveScanner.CameraSourcePreview;
import it.dx.liveScanner.GraphicOverlay;

public final class ActScanSpedizioneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout control;

  @NonNull
  public final ToggleButton facingSwitch;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ListView listSpedizioni;

  @NonNull
  public final CameraSourcePreview previewView;

  /**
   * Nested binding that bind builds from the child with id settings_button.
   */
  @NonNull
  public final SettingsStyleBinding settingsButton;

  /**
   * Only stores values; bind has already checked every argument for null before calling.
   */
  private ActScanSpedizioneBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout control, @NonNull ToggleButton facingSwitch,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ListView listSpedizioni,
      @NonNull CameraSourcePreview previewView, @NonNull SettingsStyleBinding settingsButton) {
    this.rootView = rootView;
    this.control = control;
    this.facingSwitch = facingSwitch;
    this.graphicOverlay = graphicOverlay;
    this.listSpedizioni = listSpedizioni;
    this.previewView = previewView;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanSpedizioneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanSpedizioneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflating, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_scan_spedizione, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanSpedizioneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so a break leaves it on the view that failed. For example, a
    // missing ListView leaves R.id.listSpedizioni for the message below, and the preview and
    // settings children are never searched.
    missingId: {
      id = R.id.control;
      LinearLayout control = ViewBindings.findChildViewById(rootView, id);
      if (control == null) {
        break missingId;
      }

      id = R.id.facing_switch;
      ToggleButton facingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facingSwitch == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.listSpedizioni;
      ListView listSpedizioni = ViewBindings.findChildViewById(rootView, id);
      if (listSpedizioni == null) {
        break missingId;
      }

      id = R.id.preview_view;
      CameraSourcePreview previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.settings_button;
      View settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }
      // The child found as a plain View is wrapped here, so the field holds a binding, not the
      // View itself.
      SettingsStyleBinding binding_settingsButton = SettingsStyleBinding.bind(settingsButton);

      // The root is cast only at this point and is not checked like the children. A root that is
      // not a ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ActScanSpedizioneBinding((ConstraintLayout) rootView, control, facingSwitch,
          graphicOverlay, listSpedizioni, previewView, binding_settingsButton);
    }
    // getResourceName gives the failed id in package:type/entry form, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
