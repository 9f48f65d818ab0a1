/*
 * Static passthrough that returns PlayerImpl.getInstance for the given object and service.
 */
package com.syvovio.tvos.impl;

import com.syvovio.tvos.service.ITVService;

public class ImplProxy {
    protected static PlayerImpl getPlayerImplInstance(Object ins, ITVService iTVService) {
        return PlayerImpl.getInstance(ins, iTVService);
    }
}
