/*
 * An empty type with no fields or methods; it carries no data.
 */
package cn.com.galmetor.airport.flow.info;

public class FlowInCargoLoadInfo {
}
