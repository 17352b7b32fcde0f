package com.eldevex.kds.app.ui.login;

/**
 * How LoginFragment is opened. LoginActivity opens it for the remote (server) context.
 */
public enum LoginMode {
    REMOTE_CONTEXT
}
