// Stand-in for the Facebook SDK's LoginResult; never produced, since no login succeeds.
package com.facebook.login;

public class LoginResult {
}
