// Stand-in for the Facebook SDK's FacebookOperationCanceledException.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
}
