// Sostituisce il processore dei fotogrammi del quickstart ML Kit vision: riceve ciò che il rilevatore ha letto.
package it.dx.liveScanner;

/**
 * Receives text already read, while the quickstart's interface receives camera frames.
 */
public interface VisionImageProcessor {

    // testo o codice letto dalla fotocamera
    void processa(String testo);
}
