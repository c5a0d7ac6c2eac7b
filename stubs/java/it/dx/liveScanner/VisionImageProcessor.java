// Stand-in for the ML Kit vision quickstart's frame processor: receives what the detector read.
package it.dx.liveScanner;

public interface VisionImageProcessor {

    // testo o codice letto dalla fotocamera
    void processa(String testo);
}
