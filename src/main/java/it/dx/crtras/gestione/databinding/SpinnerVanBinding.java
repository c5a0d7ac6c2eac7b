/*
 * Wraps the spinner_van layout, whose only view is a root TextView. inflate builds the view, adds
 * it to a parent when asked, and then calls bind. bind rejects null and casts the root.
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

public final class SpinnerVanBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SpinnerVanBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerVanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the TextView rather than parent. A true
   * attachToParent requires a non-null parent.
   */
  @NonNull
  public static SpinnerVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_van, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerVanBinding bind(@NonNull View rootView) {
    // Runtime guard, because the @NonNull annotation itself does not reject null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView makes this cast throw ClassCastException.
    return new SpinnerVanBinding((TextView) rootView);
  }
}
