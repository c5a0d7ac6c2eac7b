/*
 * Binds the act_offline layout, whose root is a LinearLayout holding a ListView that bind
 * requires. inflate builds the tree and hands its root to bind. bind finds the list by id, uses
 * the root itself for offlineLayout, and throws with the id's resource name if the list is absent.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class ActOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listOffline;

  @NonNull
  public final LinearLayout offlineLayout;

  private ActOfflineBinding(@NonNull LinearLayout rootView, @NonNull ListView listOffline,
      @NonNull LinearLayout offlineLayout) {
    this.rootView = rootView;
    this.listOffline = listOffline;
    this.offlineLayout = offlineLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is its own root. It is added to
    // parent afterwards only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.act_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOfflineBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.listOffline;
      ListView listOffline = ViewBindings.findChildViewById(rootView, id);
      if (listOffline == null) {
        break missingId;
      }

      // offlineLayout and rootView are the same object. A root that is not a LinearLayout fails
      // here with ClassCastException.
      LinearLayout offlineLayout = (LinearLayout) rootView;

      return new ActOfflineBinding((LinearLayout) rootView, listOffline, offlineLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
