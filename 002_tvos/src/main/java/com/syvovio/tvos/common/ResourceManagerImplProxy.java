/*
 * Gives TVManager, which is in this package, protected access to ImplProxy's PlayerImpl lookup;
 * TVManager returns the result as an IResourceManager.
 */
package com.syvovio.tvos.common;

import com.syvovio.tvos.impl.ImplProxy;
import com.syvovio.tvos.impl.PlayerImpl;
import com.syvovio.tvos.service.ITVService;

public class ResourceManagerImplProxy extends ImplProxy
{

	protected PlayerImpl getPlayerImplInstance(ITVService tvService)
	{

		return ImplProxy.getPlayerImplInstance(this, tvService);
	}
}
