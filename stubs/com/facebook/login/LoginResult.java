// Stand-in for the Facebook SDK's LoginResult: what the stand-in login dialog hands a continued login (the app reads the current token and profile instead).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
