/*
 * Binds the dlg_load_check layout, exposing one image, one text input and one label as typed
 * fields over a ConstraintLayout root. The inflate overloads build the hierarchy and pass it to
 * bind. bind looks up the three ids in order and throws naming the first one absent, so a returned
 * binding always has every field set.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class DlgLoadCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final EditText txtQRcodeLoadCheck;

  @NonNull
  public final TextView txtView6;

  private DlgLoadCheckBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull EditText txtQRcodeLoadCheck, @NonNull TextView txtView6) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.txtQRcodeLoadCheck = txtQRcodeLoadCheck;
    this.txtView6 = txtView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLoadCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller must place getRoot() in a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLoadCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout's root is what comes back; addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_load_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLoadCheckBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id on the missing view's id. Example: if only txtView6
    // is absent, imageView3 and txtQRcodeLoadCheck are found and id ends as R.id.txtView6.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.txtQRcode_load_check;
      EditText txtQRcodeLoadCheck = ViewBindings.findChildViewById(rootView, id);
      if (txtQRcodeLoadCheck == null) {
        break missingId;
      }

      id = R.id.txtView6;
      TextView txtView6 = ViewBindings.findChildViewById(rootView, id);
      if (txtView6 == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed; a root of another class throws
      // ClassCastException here.
      return new DlgLoadCheckBinding((ConstraintLayout) rootView, imageView3, txtQRcodeLoadCheck,
          txtView6);
    }
    // Converts the recorded numeric id into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
