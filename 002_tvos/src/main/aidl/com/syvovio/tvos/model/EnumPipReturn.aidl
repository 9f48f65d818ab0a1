package com.syvovio.tvos.model; parcelable EnumPipReturn;
