/*
 * Stand-in for the airport's backend server, which can't be had here: one path's answer.
 */
package stub.backend;

public interface Endpoint {
	Reply handle(Request r, Store s) throws Exception;
}
