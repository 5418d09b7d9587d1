/*
 * Data gathered for a sound upload. Manufacturer, model and muffler brand are fixed at
 * construction together with a creation timestamp, while year, image file, sound file and comment
 * are filled in later through setters. Serializing it needs the Manufacturer, Model and
 * MufflerBrand objects it holds to be serializable too.
 */
package hu.elrodex.android.motosound.presentation.model;

import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;

import java.io.File;
import java.io.Serializable;

public class UploadSoundModel implements Serializable {
    private final Manufacturer manufacturer;
    private final Model model;
    private final MufflerBrand mufflerBrand;
    private final long created;

    /**
     * year stays 0, and soundImage, soundData and comment stay null, until their setters run.
     */
    private int year;
    private File soundImage;
    private File soundData;
    private String comment;

    public UploadSoundModel(Manufacturer manufacturer, Model model, MufflerBrand mufflerBrand) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.mufflerBrand = mufflerBrand;
        // Milliseconds since the epoch, taken once when the model is built and never changed.
        this.created = System.currentTimeMillis();
    }

    public Manufacturer getManufacturer() {
        return manufacturer;
    }

    public Model getModel() {
        return model;
    }

    public int getYear() {
        return year;
    }

    public MufflerBrand getMufflerBrand() {
        return mufflerBrand;
    }

    public long getCreated() {
        return created;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public File getSoundImage() {
        return soundImage;
    }

    public void setSoundImage(File soundImage) {
        this.soundImage = soundImage;
    }

    public File getSoundData() {
        return soundData;
    }

    public void setSoundData(File soundData) {
        this.soundData = soundData;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * File fields print as their paths through File.toString.
     */
    @Override
    public String toString() {
        return "UploadSoundModel{" +
                "manufacturer=" + manufacturer +
                ", model=" + model +
                ", mufflerBrand=" + mufflerBrand +
                ", created=" + created +
                ", year=" + year +
                ", soundImage=" + soundImage +
                ", soundData=" + soundData +
                ", comment='" + comment + '\'' +
                '}';
    }
}
