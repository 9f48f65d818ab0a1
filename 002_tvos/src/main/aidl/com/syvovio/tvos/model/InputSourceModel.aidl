package com.syvovio.tvos.model; parcelable InputSourceModel;
