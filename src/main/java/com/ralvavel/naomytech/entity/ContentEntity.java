/*
 * Carries an entry between screens as a Parcelable and into the favourites table. Name, path and
 * category are fixed at construction, while whoever lists the entry sets the icon id later.
 */
package com.ralvavel.naomytech.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bundled entry: its name, the asset name of its PDF, its category and its list icon.
 */
public class ContentEntity implements Parcelable {
    private String name, path, category;
    /**
     * Stays 0 until setResIcon; the three-argument constructor leaves it unset.
     */
    private int resIcon;

    public ContentEntity(String name, String path, String category) {
        this.name = name;
        this.path = path;
        this.category = category;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * corrupts every unparcelled entry.
     */
    protected ContentEntity(Parcel in) {
        name = in.readString();
        path = in.readString();
        category = in.readString();
        resIcon = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild entries from intents.
     */
    public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
        @Override
        public ContentEntity createFromParcel(Parcel in) {
            return new ContentEntity(in);
        }

        @Override
        public ContentEntity[] newArray(int size) {
            return new ContentEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getCategory() {
        return category;
    }

    public int getResIcon() {
        return resIcon;
    }

    public void setResIcon(int resIcon) {
        this.resIcon = resIcon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(category);
        dest.writeInt(resIcon);
    }
}
