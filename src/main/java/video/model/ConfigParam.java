/*
 * Holds a configuration value of any type together with an integer config version.
 */
package video.model;

public class ConfigParam<T> {

	public int configVersion;
	public T paramValue;

	public T getParamValue() {
		return paramValue;
	}
}
