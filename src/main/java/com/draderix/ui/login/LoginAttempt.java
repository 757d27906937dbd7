package com.draderix.ui.login;

import dialogs.LoaderDialog;

/**
 * What LoginResultObserver reads of a login attempt: the screen and its loader.
 */
public final class LoginActivity$b {
    public final LoginActivity this$0;
    public final LoaderDialog val$b;

    public LoginActivity$b(LoginActivity activity, LoaderDialog loader) {
        this.this$0 = activity;
        this.val$b = loader;
    }
}
