package com.syvovio.tvos.model; parcelable EnumResource;
