/*
 * Method-less marker interface implemented by Image, Manufacturer, MufflerBrand, Sound and
 * UserSettings.
 */
package hu.elrodex.android.motosound.domain;

public interface DomainEntity {
}
