// Stand-in for the Facebook SDK's FacebookRequestError: the error of a Graph request the stand-in does not answer.
package com.facebook;

public final class FacebookRequestError {
}
