// Stand-in for the maker's appupdater (fork of javiersantos/AppUpdater): where updates come from.
package it.dx.librerie.appupdater.enums;

public enum UpdateFrom {
    JSON
}
