package com.application.utils;

/**
 * Receives what the user typed into an input dialog.
 */
public interface InputCallback<T> {

    void onInput(T result);
}
