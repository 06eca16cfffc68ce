package cn.com.galmetor.airport.info;

/**
 * <p>用户功能模块</p>
 */
public class WlUserFunctionsInfo {
}
