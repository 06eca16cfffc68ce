/*
 * Stand-in for the airport's backend server, which can't be had here: the paths of one group.
 */
package stub.backend;

public class OtherEndpoints {

	static void register(AirportServer srv) {
	}
}
