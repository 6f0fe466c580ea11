/*
 * Plain holder for a host string and an integer ad interval, each read through a getter.
 */
package video.model;

public class ConfigParams {

	public String host;
	public int adInterval;

	public String getHost() {
		return host;
	}

	public int getAdInterval() {
		return adInterval;
	}
}
