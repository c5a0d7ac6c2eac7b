/*
 * Wraps the spinner_corriere layout, whose root is one TextView with no children. inflate builds
 * that view and optionally adds it to a parent, then calls bind. bind rejects null and casts the
 * root to TextView.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.dx.crtras.gestione.R;

public final class SpinnerCorriereBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerCorriereBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerCorriereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the TextView itself. When attachToParent is
   * true, parent must be non-null for the addView call.
   */
  @NonNull
  public static SpinnerCorriereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_corriere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerCorriereBinding bind(@NonNull View rootView) {
    // The @NonNull annotation has no runtime effect, so a null argument is caught here and
    // reported with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails this cast with ClassCastException.
    return new SpinnerCorriereBinding((TextView) rootView);
  }
}
