// Stand-in for ARCore's TrackingState (com.google.ar.core), ARCore's device and engine being unable
// to run here.
package com.google.ar.core;

public enum TrackingState {
    TRACKING,
    PAUSED,
    STOPPED
}
