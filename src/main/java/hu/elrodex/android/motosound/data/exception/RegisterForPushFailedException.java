/*
 * Checked exception whose message is read from the register_for_push_failed string resource on
 * every getMessage call.
 */
package hu.elrodex.android.motosound.data.exception;

import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.R;

public class RegisterForPushFailedException extends Exception {
    @Override
    public String getMessage() {
        return MotosoundApplication.getStringRes(R.string.register_for_push_failed);
    }
}
