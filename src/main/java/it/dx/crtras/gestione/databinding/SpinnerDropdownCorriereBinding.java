/*
 * Wraps the spinner_dropdown_corriere layout, whose root is a single CheckedTextView that is also
 * exposed as text1. The inflate overloads inflate the layout without attaching it through the
 * inflater, optionally add it to a parent, and then call bind. bind rejects null and casts.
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

public final class SpinnerDropdownCorriereBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * The same object as the root, not a child, so changes made through text1 and through getRoot
   * affect one view.
   */
  @NonNull
  public final CheckedTextView text1;

  private SpinnerDropdownCorriereBinding(@NonNull CheckedTextView rootView,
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
  public static SpinnerDropdownCorriereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. Because the inflater never attaches the
   * view, the returned root is the CheckedTextView and not the parent.
   */
  @NonNull
  public static SpinnerDropdownCorriereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown_corriere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownCorriereBinding bind(@NonNull View rootView) {
    // Runtime guard, because @NonNull alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a CheckedTextView. No child lookup is done,
    // because the root itself is the text1 view.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SpinnerDropdownCorriereBinding((CheckedTextView) rootView, text1);
  }
}
