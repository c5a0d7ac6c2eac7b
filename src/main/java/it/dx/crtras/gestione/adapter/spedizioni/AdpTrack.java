/*
 * Lists the tracking events for a shipment and can show a signature image for an event. Each row
 * shows the date, user, event text and signature reference. The signature button reads that
 * reference back from its TextView. It then either starts an FTP download into the external cache
 * or, when the file is already there, shows the image in a toast. The context must be an Activity,
 * because the constructor casts it.
 */
package it.dx.crtras.gestione.adapter.spedizioni;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxDialog;
import it.dx.crtras.gestione.librerie.oggetti.crtTracking;
import it.dx.librerie.dxFTP;

import java.io.File;
import java.util.List;

public class AdpTrack extends ArrayAdapter<crtTracking> {

    private final LayoutInflater _inflater;
    private final Activity activity;
    dxDialog dxdialog;

    public AdpTrack(Context context, int textViewResourceId, List<crtTracking> trackList) {
        super(context, textViewResourceId, trackList);
        this.activity = (Activity) context;
        this._inflater = LayoutInflater.from(context);
        // One wait dialog shared by every row, shown before a download starts.
        this.dxdialog = new dxDialog(context);
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.row_track, parent, false);
        } else {
            rowView = _inflater.inflate(R.layout.row_track, parent, false);
        }

        final crtTracking item = getItem(position);

        if (item != null) {
            TextView data = rowView.findViewById(R.id.data);
            TextView filiale = rowView.findViewById(R.id.filiale);
            TextView descrizione = rowView.findViewById(R.id.descrizione);
            final TextView txtFirma = rowView.findViewById(R.id.txtFileFirma);
            final Button btnFirma = rowView.findViewById(R.id.btnFirma);

            data.setText(item.data);
            filiale.setText(item.utente);
            descrizione.setText(item.evento);
            txtFirma.setText(item.firma);
            // The button is hidden on every bind, so its listener runs only if something else
            // makes it visible.
            btnFirma.setVisibility(View.GONE);

            btnFirma.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reference is read from the row's text view, so it is the value set for
                    // this item when the row was bound.
                    String fileFirma = txtFirma.getText().toString();
                    if (!fileFirma.isEmpty()) {
                        // Drops the first 16 characters to get the file name; a non-empty
                        // reference shorter than 16 characters makes substring throw.
                        fileFirma = fileFirma.substring(16);
                        // The local path is the external cache directory plus that name, and
                        // whether it exists decides between download and display.
                        File pathImg = new File(activity.getExternalCacheDir() + "/" + fileFirma);

                        if (!pathImg.exists()) {
                            dxdialog.Attendi.mostra();
                            dxFTP ftp = new dxFTP();
                            ftp.onPreExecute(activity);
                            // Passes the local path, the remote name and "download"; this branch
                            // does not display the image itself.
                            ftp.execute(pathImg.getAbsolutePath(), fileFirma, "download");

                        } else {
                            ImageView showImg = new ImageView(activity);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Decodes with default options and shows the bitmap as the toast's
                            // custom view, so it disappears when the toast's duration ends.
                            Bitmap bitmap = BitmapFactory.decodeFile(pathImg.getAbsolutePath(), options);
                            showImg.setImageBitmap(bitmap);
                            Toast toast = new Toast(activity);
                            toast.setView(showImg);
                            toast.show();
                        }
                    }
                }
            });
        }

        return rowView;
    }
}
