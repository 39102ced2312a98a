package com.application.utils;

/**
 * Told each time a SeekArc's progress changes.
 */
public interface SeekArcListener {

    void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);
}
