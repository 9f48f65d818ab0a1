package com.syvovio.tvos.model; parcelable DTVChannelInfo;
