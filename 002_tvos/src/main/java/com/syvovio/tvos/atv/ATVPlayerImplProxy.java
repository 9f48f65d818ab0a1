/*
 * Turns the inherited static ImplProxy.getPlayerImplInstance into an instance method, passing this
 * proxy and the service.
 */
package com.syvovio.tvos.atv;

import com.syvovio.tvos.impl.ImplProxy;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

public final class ATVPlayerImplProxy extends ImplProxy {

	public PlayerImpl getPlayerImplInstance(ITVService tvService) {
		return ImplProxy.getPlayerImplInstance(this, tvService);
	}
}
