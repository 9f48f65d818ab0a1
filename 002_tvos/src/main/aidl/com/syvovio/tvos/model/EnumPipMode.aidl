package com.syvovio.tvos.model; parcelable EnumPipMode;
