package cn.com.galmetor.airport.view;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
