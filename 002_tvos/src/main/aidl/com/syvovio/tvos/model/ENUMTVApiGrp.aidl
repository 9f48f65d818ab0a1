package com.syvovio.tvos.model; parcelable ENUMTVApiGrp;
