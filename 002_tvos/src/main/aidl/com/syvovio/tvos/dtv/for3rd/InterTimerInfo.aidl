package com.syvovio.tvos.dtv.for3rd; parcelable InterTimerInfo;
