/*
 * Exposes a printer's IP address, which the driver base uses to probe reachability.
 */
package printer2;

public interface HasIpAddress {

	String getIpAddress();

}
