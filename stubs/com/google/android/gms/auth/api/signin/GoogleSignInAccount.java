package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.List;

// Stand-in for Play services' signed-in account: its account name and granted scopes.
public final class GoogleSignInAccount {
    public final String accountName;
    public final List<Scope> grantedScopes;

    public GoogleSignInAccount(String name, List<Scope> grantedScopes) {
        accountName = name;
        this.grantedScopes = grantedScopes;
    }
}
