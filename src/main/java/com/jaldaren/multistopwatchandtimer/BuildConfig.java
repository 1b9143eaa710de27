package com.jaldaren.multistopwatchandtimer;

public final class BuildConfig {
}
