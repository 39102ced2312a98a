/*
 * Holds either a value or the exception that prevented it; getResult rethrows that exception where
 * the result is read.
 */
package com.application.utils;

public class TaskResult<T> {

    Exception exception = null;

    T result;

    public TaskResult(Exception e) {
        exception = e;
    }

    public TaskResult(T result) {
        this.result = result;
    }

    public T getResult() throws Exception {
        if (exception != null)
            throw exception;
        else return result;
    }

}
