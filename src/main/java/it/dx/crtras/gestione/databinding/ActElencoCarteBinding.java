/*
 * Binds the act_elenco_carte layout to a fixed set of typed view references. inflate creates the
 * tree and delegates to bind, which resolves every required ID beneath the root and casts each
 * result. bind also wraps the settings_button view in its own SettingsStyleBinding, and only then
 * calls the private constructor. An instance therefore exists only when every view was found, and
 * its fields stay final and non-null for its whole life. Several IDs, such as preview_view,
 * facing_switch and close_scanner_button, are also looked up by ActElencoAperteBinding; each
 * binding searches only its own root, so the shared names do not collide.
 */
package it.dx.crtras.gestione.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import it.dx.crtras.gestione.R;
import it.dx.liveScanner.CameraSourcePreview;
import it.dx.liveScanner.GraphicOverlay;

/**
 * Binding per il layout act_elenco_carte.
 * Include lo scanner con fotocamera, la ricerca e il pulsante di chiusura dello scanner.
 */
public final class ActElencoCarteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout CLBarRicerca;
    @NonNull
    public final ConstraintLayout CLRicerca;
    @NonNull
    public final ConstraintLayout CLScanner;
    /**
     * Held privately and returned by getRoot. bind supplies the same object here and as
     * contentEleCarte, so both names refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appbarCarte;
    @NonNull
    public final ProgressBar attendiBarCarte;
    @NonNull
    public final ImageButton btnScanCarte;
    @NonNull
    public final ToggleButton closeScannerButton;
    /**
     * Not a child view: this is the root ConstraintLayout itself under a second name.
     */
    @NonNull
    public final ConstraintLayout contentEleCarte;
    @NonNull
    public final SwipeRefreshLayout elencoCarteLayout;
    @NonNull
    public final ToggleButton facingSwitch;
    @NonNull
    public final GraphicOverlay graphicOverlay;
    @NonNull
    public final ListView listViewCarte;
    @NonNull
    public final CameraSourcePreview previewView;
    @NonNull
    public final SearchView searchCarte;
    /**
     * A nested binding object rather than a View, created by SettingsStyleBinding.bind from the
     * view with ID settings_button.
     */
    @NonNull
    public final SettingsStyleBinding settingsButton;
    @NonNull
    public final Toolbar toolbarElencoCarte;

    /**
     * Only assigns references. It is private, so instances come solely from bind, which has
     * already null-checked every argument.
     */
    private ActElencoCarteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout CLBarRicerca,
                                  @NonNull ConstraintLayout CLRicerca, @NonNull ConstraintLayout CLScanner,
                                  @NonNull AppBarLayout appbarCarte, @NonNull ProgressBar attendiBarCarte,
                                  @NonNull ImageButton btnScanCarte, @NonNull ToggleButton closeScannerButton,
                                  @NonNull ConstraintLayout contentEleCarte, @NonNull SwipeRefreshLayout elencoCarteLayout,
                                  @NonNull ToggleButton facingSwitch, @NonNull GraphicOverlay graphicOverlay,
                                  @NonNull ListView listViewCarte, @NonNull CameraSourcePreview previewView,
                                  @NonNull SearchView searchCarte, @NonNull SettingsStyleBinding settingsButton,
                                  @NonNull Toolbar toolbarElencoCarte) {
        this.rootView = rootView;
        this.CLBarRicerca = CLBarRicerca;
        this.CLRicerca = CLRicerca;
        this.CLScanner = CLScanner;
        this.appbarCarte = appbarCarte;
        this.attendiBarCarte = attendiBarCarte;
        this.btnScanCarte = btnScanCarte;
        this.closeScannerButton = closeScannerButton;
        this.contentEleCarte = contentEleCarte;
        this.elencoCarteLayout = elencoCarteLayout;
        this.facingSwitch = facingSwitch;
        this.graphicOverlay = graphicOverlay;
        this.listViewCarte = listViewCarte;
        this.previewView = previewView;
        this.searchCarte = searchCarte;
        this.settingsButton = settingsButton;
        this.toolbarElencoCarte = toolbarElencoCarte;
    }

    /**
     * Returns the stored root ConstraintLayout, the same instance on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so LayoutInflater drops the root's own layout_* attributes
     * and the caller decides where to attach getRoot().
     */
    @NonNull
    public static ActElencoCarteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false, so LayoutInflater returns the layout root rather
     * than parent. When attaching is requested it happens afterwards with addView, which needs a
     * non-null parent. Example: inflate(inflater, container, false) gives a root that takes
     * container's layout parameters but stays detached.
     */
    @NonNull
    public static ActElencoCarteBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_elenco_carte, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the already attached root, so a missing view still throws after the root
        // has been added to parent.
        return bind(root);
    }

    /**
     * Walks the required IDs in the order of the nested ifs and stops at the first null. The local
     * id always holds the ID of the lookup just attempted, which lets the single throw at the end
     * report which view was absent. A view that has the expected ID but another class fails
     * earlier, at its cast, with ClassCastException.
     */
    @NonNull
    public static ActElencoCarteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.CLBarRicerca;
        // findChildViewById returns null when rootView is not a ViewGroup, so binding a leaf view
        // fails here and reports CLBarRicerca.
        ConstraintLayout CLBarRicerca = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.CLBarRicerca);
        if (CLBarRicerca != null) {
            id = R.id.CLRicerca;
            ConstraintLayout CLRicerca = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.CLRicerca);
            if (CLRicerca != null) {
                id = R.id.CLScanner;
                ConstraintLayout CLScanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.CLScanner);
                if (CLScanner != null) {
                    id = R.id.appbar_carte;
                    AppBarLayout appbarCarte = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar_carte);
                    if (appbarCarte != null) {
                        id = R.id.attendiBarCarte;
                        ProgressBar attendiBarCarte = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.attendiBarCarte);
                        if (attendiBarCarte != null) {
                            id = R.id.btn_Scan_Carte;
                            ImageButton btnScanCarte = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_Scan_Carte);
                            if (btnScanCarte != null) {
                                id = R.id.close_scanner_button;
                                ToggleButton closeScannerButton = (ToggleButton) ViewBindings.findChildViewById(rootView, R.id.close_scanner_button);
                                if (closeScannerButton != null) {
                                    // No lookup and no id update: the root itself, cast to
                                    // ConstraintLayout, serves as contentEleCarte. A root of any
                                    // other class throws ClassCastException at this step.
                                    ConstraintLayout contentEleCarte = (ConstraintLayout) rootView;
                                    id = R.id.elenco_carte_layout;
                                    SwipeRefreshLayout elencoCarteLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.elenco_carte_layout);
                                    if (elencoCarteLayout != null) {
                                        id = R.id.facing_switch;
                                        ToggleButton facingSwitch = (ToggleButton) ViewBindings.findChildViewById(rootView, R.id.facing_switch);
                                        if (facingSwitch != null) {
                                            id = R.id.graphic_overlay;
                                            GraphicOverlay graphicOverlay = (GraphicOverlay) ViewBindings.findChildViewById(rootView, R.id.graphic_overlay);
                                            if (graphicOverlay != null) {
                                                id = R.id.listViewCarte;
                                                ListView listViewCarte = (ListView) ViewBindings.findChildViewById(rootView, R.id.listViewCarte);
                                                if (listViewCarte != null) {
                                                    id = R.id.preview_view;
                                                    CameraSourcePreview previewView = (CameraSourcePreview) ViewBindings.findChildViewById(rootView, R.id.preview_view);
                                                    if (previewView != null) {
                                                        id = R.id.searchCarte;
                                                        SearchView searchCarte = (SearchView) ViewBindings.findChildViewById(rootView, R.id.searchCarte);
                                                        if (searchCarte != null) {
                                                            id = R.id.settings_button;
                                                            // Looked up as a plain View and handed to
                                                            // SettingsStyleBinding.bind before the toolbar
                                                            // lookup, so errors from that nested bind take
                                                            // precedence over a missing toolbar_elenco_carte.
                                                            View settings_button = ViewBindings.findChildViewById(rootView, R.id.settings_button);
                                                            if (settings_button != null) {
                                                                SettingsStyleBinding binding_settingsButton = SettingsStyleBinding.bind(settings_button);
                                                                id = R.id.toolbar_elenco_carte;
                                                                Toolbar toolbarElencoCarte = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_elenco_carte);
                                                                if (toolbarElencoCarte != null) {
                                                                    // Reached only when every lookup returned non-null;
                                                                    // the root is cast once more for the rootView
                                                                    // argument.
                                                                    return new ActElencoCarteBinding((ConstraintLayout) rootView, CLBarRicerca, CLRicerca,
                                                                            CLScanner, appbarCarte, attendiBarCarte, btnScanCarte, closeScannerButton,
                                                                            contentEleCarte, elencoCarteLayout, facingSwitch, graphicOverlay,
                                                                            listViewCarte, previewView, searchCarte, binding_settingsButton,
                                                                            toolbarElencoCarte);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields a string of the form package:id/name. For instance, if
        // listViewCarte is absent, id was set to R.id.listViewCarte just before its lookup, and
        // the message ends with id/listViewCarte.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
