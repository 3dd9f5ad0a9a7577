package com.lanvator.mobipro;

public final class BuildConfig {
}
