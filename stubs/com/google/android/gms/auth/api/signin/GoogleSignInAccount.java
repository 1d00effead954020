package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.List;

// Stand-in for Play services' signed-in account: its name (j) and granted scopes (p).
public final class GoogleSignInAccount {
    public final String j;
    public final List<Scope> p;

    public GoogleSignInAccount(String name, List<Scope> grantedScopes) {
        j = name;
        p = grantedScopes;
    }
}
