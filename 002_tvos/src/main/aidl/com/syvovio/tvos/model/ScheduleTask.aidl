package com.syvovio.tvos.model; parcelable ScheduleTask;
