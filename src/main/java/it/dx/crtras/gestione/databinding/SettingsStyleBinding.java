/*
 * Wraps the settings_style layout, whose root is a single ImageView. Both inflate overloads and
 * bind return a typed handle to that root. There are no child views to look up, so bind only
 * rejects null and casts.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.dx.crtras.gestione.R;

public final class SettingsStyleBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private SettingsStyleBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater never attaches the view itself, so
   * the returned root is the ImageView and not the parent.
   */
  @NonNull
  public static SettingsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsStyleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check makes a null root fail here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root passed in is not an ImageView.
    return new SettingsStyleBinding((ImageView) rootView);
  }
}
