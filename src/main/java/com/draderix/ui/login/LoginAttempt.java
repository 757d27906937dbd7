package com.draderix.ui.login;

import dialogs.LoaderDialog;

/**
 * What LoginResultObserver reads of a login attempt: the screen and its loader.
 */
public final class LoginAttempt {
    public final LoginActivity activity;
    public final LoaderDialog loader;

    public LoginAttempt(LoginActivity activity, LoaderDialog loader) {
        this.activity = activity;
        this.loader = loader;
    }
}
