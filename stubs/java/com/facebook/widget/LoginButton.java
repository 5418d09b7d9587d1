/*
 * Stand-in for com.facebook.widget.LoginButton of the Facebook Android SDK 3.x, which is served
 * only as an .aar that needs its own resources and Facebook's servers. It holds only what the app
 * calls. Inflated from the login layout, it is a plain Button: clicking it while logged out opens
 * the active Session (making a new one when the active one is closed) with the read permissions
 * set, which logs in the account chosen through Session.setAccount.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.SessionState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A button that logs in to Facebook.
 */
public class LoginButton extends Button {

    private List<String> readPermissions = Collections.emptyList();

    public LoginButton(Context context) {
        super(context);
        listenForClicks();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForClicks();
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listenForClicks();
    }

    /**
     * The read permissions asked for on login.
     */
    public void setReadPermissions(List<String> permissions) {
        readPermissions = new ArrayList<>(permissions);
    }

    private void listenForClicks() {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                logIn();
            }
        });
    }

    /**
     * Opens a session that has not been opened yet; a session that is opening or open is left as
     * it is.
     */
    private void logIn() {
        Session session = Session.getActiveSession();
        if (session == null || session.isClosed()) {
            session = new Session(getContext());
            Session.setActiveSession(session);
        }
        // A click while logged in does nothing here, whereas the real button logs out, by default
        // after a confirmation.
        if (session.getState() == SessionState.CREATED) {
            session.openForRead(new Session.OpenRequest((Activity) getContext()).setPermissions(readPermissions));
        }
    }
}
