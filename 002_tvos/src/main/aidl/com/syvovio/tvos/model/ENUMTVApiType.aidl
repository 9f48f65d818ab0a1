package com.syvovio.tvos.model; parcelable ENUMTVApiType;
