/*
 * Declares no members and creates no SoundStore.
 */
package hu.elrodex.android.motosound.data.repository.datasource;

public class SoundStoreFactory {
}
