package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Map;

import unnamed.ClientOption;

// Stand-in for Play services' sign-in options; only the scopes and account matter here.
public final class GoogleSignInOptions {
    // Games lite and games: with both asked for, the code drops the lite one.
    public static final Scope SCOPE_GAMES_LITE = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    public final ArrayList<Scope> scopes;
    public final Account account;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
            boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken, String serverClientId,
            String hostedDomain, Map<Integer, ClientOption> extensions, String logSessionId) {
        this.scopes = scopes;
        this.account = account;
    }
}
