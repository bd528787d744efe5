// Stand-in for Appsee (com.appsee): the session recorder, Appsee. No recording service is
// available here, so starting does nothing.
package com.appsee;

public class Appsee {

    private Appsee() {
    }

    /** Starts session recording: a no-op without the recording service. */
    public static void start() {
    }
}
