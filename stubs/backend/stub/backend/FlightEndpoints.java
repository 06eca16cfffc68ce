/*
 * Stand-in for the airport's backend server, which can't be had here: the paths of one group.
 */
package stub.backend;

public class FlightEndpoints {

	static void register(AirportServer srv) {
	}
}
