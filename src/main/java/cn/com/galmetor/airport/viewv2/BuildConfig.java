package cn.com.galmetor.airport.viewv2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
