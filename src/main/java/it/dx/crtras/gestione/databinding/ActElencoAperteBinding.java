/*
 * Maps the act_elenco_aperte layout onto typed, final fields, so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind finds
 * every required view by ID, casts it to its widget type and passes all of them to the private
 * constructor; it can also be called directly on a tree inflated elsewhere. The object holds no
 * state beyond these references and never changes after construction. If any required ID is
 * absent, bind throws instead of returning a partial binding, so every field of a returned
 * instance is non-null.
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
 * Binding per il layout act_elenco_aperte.
 * Include lo scanner con fotocamera commutabile, la ricerca e la lista.
 */
public final class ActElencoAperteBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout CLBarRicerca;
    @NonNull
    public final ConstraintLayout CLRicerca;
    @NonNull
    public final ConstraintLayout CLScanner;
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot. It is the same
     * object as contentEleAperte, because bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppBarLayout appbarAperte;
    @NonNull
    public final ProgressBar attendiBarAperte;
    @NonNull
    public final ImageButton btnScanAperte;
    @NonNull
    public final ToggleButton closeScannerButton;
    /**
     * Not a child found by ID but the root ConstraintLayout itself under a public name.
     */
    @NonNull
    public final ConstraintLayout contentEleAperte;
    @NonNull
    public final SwipeRefreshLayout elencoAperteLayout;
    @NonNull
    public final ToggleButton facingSwitch;
    @NonNull
    public final GraphicOverlay graphicOverlay;
    @NonNull
    public final ListView listViewAperte;
    @NonNull
    public final CameraSourcePreview previewView;
    @NonNull
    public final SearchView searchAperte;
    /**
     * Not a widget but a nested binding that SettingsStyleBinding.bind builds from the view with
     * ID settings_button, so that view's contents are reached through this object.
     */
    @NonNull
    public final SettingsStyleBinding settingsButton;
    @NonNull
    public final Toolbar toolbarElencoAperte;

    /**
     * Only stores references, with no checks, since bind has already null-checked every argument.
     * Being private, it leaves bind as the single way to obtain an instance.
     */
    private ActElencoAperteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout CLBarRicerca,
                                   @NonNull ConstraintLayout CLRicerca, @NonNull ConstraintLayout CLScanner,
                                   @NonNull AppBarLayout appbarAperte, @NonNull ProgressBar attendiBarAperte,
                                   @NonNull ImageButton btnScanAperte, @NonNull ToggleButton closeScannerButton,
                                   @NonNull ConstraintLayout contentEleAperte, @NonNull SwipeRefreshLayout elencoAperteLayout,
                                   @NonNull ToggleButton facingSwitch, @NonNull GraphicOverlay graphicOverlay,
                                   @NonNull ListView listViewAperte, @NonNull CameraSourcePreview previewView,
                                   @NonNull SearchView searchAperte, @NonNull SettingsStyleBinding settingsButton,
                                   @NonNull Toolbar toolbarElencoAperte) {
        this.rootView = rootView;
        this.CLBarRicerca = CLBarRicerca;
        this.CLRicerca = CLRicerca;
        this.CLScanner = CLScanner;
        this.appbarAperte = appbarAperte;
        this.attendiBarAperte = attendiBarAperte;
        this.btnScanAperte = btnScanAperte;
        this.closeScannerButton = closeScannerButton;
        this.contentEleAperte = contentEleAperte;
        this.elencoAperteLayout = elencoAperteLayout;
        this.facingSwitch = facingSwitch;
        this.graphicOverlay = graphicOverlay;
        this.listViewAperte = listViewAperte;
        this.previewView = previewView;
        this.searchAperte = searchAperte;
        this.settingsButton = settingsButton;
        this.toolbarElencoAperte = toolbarElencoAperte;
    }

    /**
     * Satisfies ViewBinding by returning the stored top-level ConstraintLayout, the same instance
     * on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so LayoutInflater drops the root's layout_* attributes and attaches
     * nothing; the caller must place getRoot() in a hierarchy.
     */
    @NonNull
    public static ActElencoAperteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always calls LayoutInflater with attachToRoot false, so the parent supplies layout
     * parameters but the call returns the layout's own root rather than the parent, and bind gets
     * the right view. Attaching, when requested, is done afterwards with addView, which throws
     * NullPointerException if attachToParent is true and parent is null.
     */
    @NonNull
    public static ActElencoAperteBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_elenco_aperte, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws even though the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in a fixed order, with one nested null check per
     * view, and builds the binding only when the innermost check passes. Before each lookup the ID
     * about to be searched is written into id, so a null result drops out of the ifs with id
     * naming exactly that view. Only the first missing view is reported; later ones are never
     * checked. A view that has the right ID but a different class fails at its cast with
     * ClassCastException instead of the message below.
     */
    @NonNull
    public static ActElencoAperteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id = R.id.CLBarRicerca;
        // findChildViewById searches the children of rootView, not rootView itself, and returns
        // null when rootView is not a ViewGroup; binding a leaf view therefore fails at this first
        // step and reports CLBarRicerca.
        ConstraintLayout CLBarRicerca = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.CLBarRicerca);
        // Each if guards the rest of the body, so nothing below a failed check runs and no later
        // lookup is attempted.
        if (CLBarRicerca != null) {
            id = R.id.CLRicerca;
            ConstraintLayout CLRicerca = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.CLRicerca);
            if (CLRicerca != null) {
                id = R.id.CLScanner;
                ConstraintLayout CLScanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.CLScanner);
                if (CLScanner != null) {
                    id = R.id.appbar_aperte;
                    AppBarLayout appbarAperte = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appbar_aperte);
                    if (appbarAperte != null) {
                        id = R.id.attendiBarAperte;
                        ProgressBar attendiBarAperte = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.attendiBarAperte);
                        if (attendiBarAperte != null) {
                            id = R.id.btn_Scan_Aperte;
                            ImageButton btnScanAperte = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.btn_Scan_Aperte);
                            if (btnScanAperte != null) {
                                id = R.id.close_scanner_button;
                                ToggleButton closeScannerButton = (ToggleButton) ViewBindings.findChildViewById(rootView, R.id.close_scanner_button);
                                if (closeScannerButton != null) {
                                    // The root is cast rather than looked up, so id is not updated
                                    // and no null check is needed. A root that is not a
                                    // ConstraintLayout throws ClassCastException here, after seven
                                    // lookups have passed.
                                    ConstraintLayout contentEleAperte = (ConstraintLayout) rootView;
                                    id = R.id.elenco_aperte_layout;
                                    SwipeRefreshLayout elencoAperteLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.elenco_aperte_layout);
                                    if (elencoAperteLayout != null) {
                                        id = R.id.facing_switch;
                                        ToggleButton facingSwitch = (ToggleButton) ViewBindings.findChildViewById(rootView, R.id.facing_switch);
                                        if (facingSwitch != null) {
                                            id = R.id.graphic_overlay;
                                            GraphicOverlay graphicOverlay = (GraphicOverlay) ViewBindings.findChildViewById(rootView, R.id.graphic_overlay);
                                            if (graphicOverlay != null) {
                                                id = R.id.listViewAperte;
                                                ListView listViewAperte = (ListView) ViewBindings.findChildViewById(rootView, R.id.listViewAperte);
                                                if (listViewAperte != null) {
                                                    id = R.id.preview_view;
                                                    CameraSourcePreview previewView = (CameraSourcePreview) ViewBindings.findChildViewById(rootView, R.id.preview_view);
                                                    if (previewView != null) {
                                                        id = R.id.searchAperte;
                                                        SearchView searchAperte = (SearchView) ViewBindings.findChildViewById(rootView, R.id.searchAperte);
                                                        if (searchAperte != null) {
                                                            id = R.id.settings_button;
                                                            // Kept as a plain View because it is not used
                                                            // directly; SettingsStyleBinding.bind resolves what
                                                            // lies beneath it.
                                                            View settings_button = ViewBindings.findChildViewById(rootView, R.id.settings_button);
                                                            if (settings_button != null) {
                                                                // The nested binding is built before the toolbar
                                                                // lookup, so an error raised inside
                                                                // SettingsStyleBinding.bind surfaces ahead of a
                                                                // missing toolbar_elenco_aperte.
                                                                SettingsStyleBinding binding_settingsButton = SettingsStyleBinding.bind(settings_button);
                                                                id = R.id.toolbar_elenco_aperte;
                                                                Toolbar toolbarElencoAperte = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar_elenco_aperte);
                                                                if (toolbarElencoAperte != null) {
                                                                    // Reached only when every lookup returned non-null.
                                                                    // rootView is cast again for the first argument, so
                                                                    // the same ConstraintLayout fills both rootView and
                                                                    // contentEleAperte.
                                                                    return new ActElencoAperteBinding((ConstraintLayout) rootView, CLBarRicerca, CLRicerca, CLScanner,
                                                                            appbarAperte, attendiBarAperte, btnScanAperte, closeScannerButton,
                                                                            contentEleAperte, elencoAperteLayout, facingSwitch, graphicOverlay,
                                                                            listViewAperte, previewView, searchAperte, binding_settingsButton,
                                                                            toolbarElencoAperte);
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
        // Reached only after a failed lookup. getResourceName turns the stored integer into a
        // package:id/name string. Example: if graphic_overlay is absent, id was set to
        // R.id.graphic_overlay just before that lookup, and the message ends with
        // id/graphic_overlay.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
