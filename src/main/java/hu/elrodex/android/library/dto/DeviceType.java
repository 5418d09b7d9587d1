/*
 * Two device form factors, MOBILE and TABLET, as enum constants.
 */
package hu.elrodex.android.library.dto;

public enum DeviceType {

    MOBILE,

    TABLET;

}
