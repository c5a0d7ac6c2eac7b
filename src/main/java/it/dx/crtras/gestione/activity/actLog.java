/*
 * Displays log text in one text view. onCreate hands this activity to dxServer.loadFileLog, and
 * load sets the view's text to whatever content it is given.
 */
package it.dx.crtras.gestione.activity;

import android.os.Bundle;
import android.widget.TextView;

import it.dx.crtras.gestione.R;
import it.dx.crtras.gestione.librerie.dxServer;
import it.dx.crtras.gestione.librerie.oggetti.crtActivity;
import it.dx.crtras.service.crtApplication;

public class actLog extends crtActivity {
    private TextView txtLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setApp((crtApplication) getApplication());
        setContentView(R.layout.act_log);
        setTitle("Log");
        txtLog = findViewById(R.id.LogView);
        dxServer.loadFileLog(this);
    }

    /**
     * Replaces the whole text, so each call shows only the latest content passed in.
     */
    public void load(String contenutoLog) {
        txtLog.setText(contenutoLog);
    }
}
