// Stand-in for MPAndroidChart v3.0 (com.github.mikephil.charting): one data point (x, y).
package com.github.mikephil.charting.data;

/**
 * Only x and y; MPAndroidChart's Entry also holds a data object.
 */
public class Entry {
    private float x;
    private float y;

    public Entry() {
    }

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
