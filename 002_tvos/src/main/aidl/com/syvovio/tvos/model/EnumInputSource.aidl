package com.syvovio.tvos.model; parcelable EnumInputSource;
