/*
 * Binds the dlg_login layout, giving typed access to its input fields, buttons, checkbox, spinner,
 * progress bar and two ConstraintLayouts. inflate builds the hierarchy and always hands it to
 * bind. bind checks ten ids in a fixed order and takes the root itself as loginLayoutDlg. Any
 * missing id aborts with an exception naming it, so a returned binding never holds a null field.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.dx.crtras.gestione.R;

public final class DlgLoginBinding implements ViewBinding {
  /**
   * The same instance as loginLayoutDlg; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEsciDlg;

  @NonNull
  public final CheckBox ckRicordamiDlg;

  @NonNull
  public final ImageView imageViewDlg;

  @NonNull
  public final ConstraintLayout loginForm1Dlg;

  /**
   * Filled with the root view rather than a looked-up child, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout loginLayoutDlg;

  @NonNull
  public final ProgressBar loginProgressDlg;

  @NonNull
  public final EditText passwordDlg;

  @NonNull
  public final Button signInButtonDlg;

  @NonNull
  public final Spinner spSceFiliale;

  @NonNull
  public final TextView textScegliFiliale;

  @NonNull
  public final EditText usernameDlg;

  /**
   * Only bind calls this, after every view has been found, so the stored references are all
   * non-null.
   */
  private DlgLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEsciDlg,
      @NonNull CheckBox ckRicordamiDlg, @NonNull ImageView imageViewDlg,
      @NonNull ConstraintLayout loginForm1Dlg, @NonNull ConstraintLayout loginLayoutDlg,
      @NonNull ProgressBar loginProgressDlg, @NonNull EditText passwordDlg,
      @NonNull Button signInButtonDlg, @NonNull Spinner spSceFiliale,
      @NonNull TextView textScegliFiliale, @NonNull EditText usernameDlg) {
    this.rootView = rootView;
    this.btnEsciDlg = btnEsciDlg;
    this.ckRicordamiDlg = ckRicordamiDlg;
    this.imageViewDlg = imageViewDlg;
    this.loginForm1Dlg = loginForm1Dlg;
    this.loginLayoutDlg = loginLayoutDlg;
    this.loginProgressDlg = loginProgressDlg;
    this.passwordDlg = passwordDlg;
    this.signInButtonDlg = signInButtonDlg;
    this.spSceFiliale = spSceFiliale;
    this.textScegliFiliale = textScegliFiliale;
    this.usernameDlg = usernameDlg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the layout's root is returned; any attaching is done by
    // addView afterwards.
    View root = inflater.inflate(R.layout.dlg_login, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLoginBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming the view that failed. Example: if password_dlg
    // is absent, the five lookups before it succeed and id is left at R.id.password_dlg.
    missingId: {
      id = R.id.btn_esci_dlg;
      Button btnEsciDlg = ViewBindings.findChildViewById(rootView, id);
      if (btnEsciDlg == null) {
        break missingId;
      }

      id = R.id.ckRicordami_dlg;
      CheckBox ckRicordamiDlg = ViewBindings.findChildViewById(rootView, id);
      if (ckRicordamiDlg == null) {
        break missingId;
      }

      id = R.id.imageView_dlg;
      ImageView imageViewDlg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDlg == null) {
        break missingId;
      }

      id = R.id.login_form1_dlg;
      // A nested ConstraintLayout found by id, distinct from the root; a view of another class
      // under this id throws ClassCastException on assignment.
      ConstraintLayout loginForm1Dlg = ViewBindings.findChildViewById(rootView, id);
      if (loginForm1Dlg == null) {
        break missingId;
      }

      // The root is cast, not searched for, since the lookup only covers its descendants; a root
      // of another class throws ClassCastException before the later lookups.
      ConstraintLayout loginLayoutDlg = (ConstraintLayout) rootView;

      id = R.id.login_progress_dlg;
      ProgressBar loginProgressDlg = ViewBindings.findChildViewById(rootView, id);
      if (loginProgressDlg == null) {
        break missingId;
      }

      id = R.id.password_dlg;
      EditText passwordDlg = ViewBindings.findChildViewById(rootView, id);
      if (passwordDlg == null) {
        break missingId;
      }

      id = R.id.sign_in_button_dlg;
      Button signInButtonDlg = ViewBindings.findChildViewById(rootView, id);
      if (signInButtonDlg == null) {
        break missingId;
      }

      id = R.id.sp_sce_filiale;
      Spinner spSceFiliale = ViewBindings.findChildViewById(rootView, id);
      if (spSceFiliale == null) {
        break missingId;
      }

      id = R.id.text_scegli_filiale;
      TextView textScegliFiliale = ViewBindings.findChildViewById(rootView, id);
      if (textScegliFiliale == null) {
        break missingId;
      }

      id = R.id.username_dlg;
      EditText usernameDlg = ViewBindings.findChildViewById(rootView, id);
      if (usernameDlg == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views.
      return new DlgLoginBinding((ConstraintLayout) rootView, btnEsciDlg, ckRicordamiDlg,
          imageViewDlg, loginForm1Dlg, loginLayoutDlg, loginProgressDlg, passwordDlg,
          signInButtonDlg, spSceFiliale, textScegliFiliale, usernameDlg);
    }
    // Looks up the full resource name of the id that failed for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Aborts the bind so no partly filled binding escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
