/*
 * Two operating system kinds, iOS and ANDROID, as enum constants.
 */
package hu.elrodex.android.library.dto;

public enum OperatingSystem {
    iOS,
    ANDROID;
}
