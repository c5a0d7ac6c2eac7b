/*
 * Holds per-tab state for the online check pages as LiveData: setIndex feeds a derived label text,
 * and setSpedizioni feeds a shipment list that observers receive unchanged through getSpedizioni.
 */
package it.dx.crtras.gestione.activity.liste.ui.main;

import android.widget.ListView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import it.dx.crtras.gestione.librerie.oggetti.crtSpedizione;

import java.util.ArrayList;

public class PageViewModelOnLine extends ViewModel {

    private final MutableLiveData<Integer> mIndex = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<crtSpedizione>> mLista = new MutableLiveData<>();
    /**
     * Recomputed on every setIndex, so index 2 yields the label "Hello world from section: 2".
     */
    private final LiveData<String> mText = Transformations.map(mIndex, input -> "Hello world from section: " + input);
    /**
     * Identity mapping: observers of getSpedizioni receive exactly the list passed to
     * setSpedizioni.
     */
    private final LiveData<ArrayList<crtSpedizione>> mList = Transformations.map(mLista, lista -> (ArrayList<crtSpedizione>)lista);



    public void setIndex(int index) {
        // LiveData.setValue must be called on the main thread; observers are notified with the new
        // value.
        mIndex.setValue(index);
    }

    public LiveData<String> getText() {
        return mText;
    }

    public void setSpedizioni(ArrayList<crtSpedizione> sped) {
        mLista.setValue(sped);
    }

    public LiveData<ArrayList<crtSpedizione>> getSpedizioni() {
        return mList;
    }

    public void Aggiorna(ListView list)
    {
    }
}
