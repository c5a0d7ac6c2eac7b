// Sostituisce appupdater del produttore (derivato da javiersantos/AppUpdater): una voce del feed JSON degli aggiornamenti.
package it.dx.librerie.appupdater.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class Update implements Parcelable {

    public final int versionCode;
    public final String url;
    public final boolean critico;

    public Update(int versionCode, String url, boolean critico) {
        this.versionCode = versionCode;
        this.url = url;
        this.critico = critico;
    }

    public String getCriticalUrlToDownload() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(versionCode);
        dest.writeString(url);
        dest.writeInt(critico ? 1 : 0);
    }

    public static final Creator<Update> CREATOR = new Creator<Update>() {
        @Override
        public Update createFromParcel(Parcel in) {
            return new Update(in.readInt(), in.readString(), in.readInt() == 1);
        }

        @Override
        public Update[] newArray(int size) {
            return new Update[size];
        }
    };
}
