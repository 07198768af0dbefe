/*
 * The application: creates the shared database helper before any screen or the sync service runs.
 */
package org.dorvotor.scouting;

import android.app.Application;

import unnamed.DatabaseHolder;

public class ScoutingApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseHolder.helper = new DatabaseHolder.Helper(this);
    }
}
