// Stand-in for the Facebook SDK's FacebookRequestError: the error of a Graph request that could not reach the service.
package com.facebook;

public final class FacebookRequestError {
}
