// Stand-in for RangeSeekBar (com.jaygoo.widget), not served: only the members this app calls.
package com.jaygoo.widget;

/** One thumb of a RangeSeekBar: its value, between the bar's min and max. */
public class SeekBar {
    float progress;

    SeekBar(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }
}
