/*
 * Supplies the stored user token as the value Papi requests through getUrl.
 */
package com.ixledor.gtca.websocket;

import com.ixledor.gtca.deeplink.ModelRegistry;
import com.rennonex.k.endpoints.ServerUrlSource;

public class SessionUserIdProvider implements ServerUrlSource {

	@Override
	public String getUrl() {
		return ModelRegistry.getUser().getPlatogoToken();
	}

}
