// Stand-in for Appsee (com.appsee): the session recorder, under the short names the app calls
// (a_2.g(), its start). No recording service is available here, so starting does nothing.
package com.appsee;

public class a_2 {

    private a_2() {
    }

    /** Starts session recording: a no-op without the recording service. */
    public static void g() {
    }
}
