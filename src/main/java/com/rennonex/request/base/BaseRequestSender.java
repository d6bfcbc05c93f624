/*
 * Sends requests; sendSimple calls send with null post data.
 */
package com.rennonex.request.base;

public abstract class BaseRequestSender
{
	public abstract void send(String url, String postData);
	
	public void sendSimple(String url)
	{
		send(url, null);
	}
}
