/*
 * Wraps the spinner_dropdown_van layout, whose only view is a root CheckedTextView, also exposed
 * as text1. inflate inflates the layout without attaching it through the inflater and hands the
 * result to bind. bind checks for null and casts the root.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.dx.crtras.gestione.R;

public final class SpinnerDropdownVanBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Refers to the root object itself, so text1 and getRoot return the same view.
   */
  @NonNull
  public final CheckedTextView text1;

  private SpinnerDropdownVanBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownVanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The returned binding wraps the inflated view,
   * not the parent.
   */
  @NonNull
  public static SpinnerDropdownVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown_van, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownVanBinding bind(@NonNull View rootView) {
    // A null root is reported here, because the @NonNull annotation is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup by id is needed, because the root is the text1 view. The cast throws
    // ClassCastException for any other view type.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SpinnerDropdownVanBinding((CheckedTextView) rootView, text1);
  }
}
