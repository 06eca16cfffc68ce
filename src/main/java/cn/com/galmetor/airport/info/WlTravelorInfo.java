/*
 * An empty type; it declares no fields or methods.
 */
package cn.com.galmetor.airport.info;

public class WlTravelorInfo {
}
