/*
 * Adds nothing to WlFlightHeaderInfo; it only gives it another type.
 */
package cn.com.galmetor.airport.info;

public class WlFlightMsgTypeInfo extends WlFlightHeaderInfo {
}
