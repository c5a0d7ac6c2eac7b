// Sostituisce appupdater del produttore (derivato da javiersantos/AppUpdater): da dove vengono gli aggiornamenti.
package it.dx.librerie.appupdater.enums;

public enum UpdateFrom {
    JSON
}
