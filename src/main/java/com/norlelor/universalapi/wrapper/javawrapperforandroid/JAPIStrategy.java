/*
 * Abstract holder of a native strategy handle that JAPIGroup reads at construction and finalize
 * releases.
 */
package com.norlelor.universalapi.wrapper.javawrapperforandroid;

/**
 * @brief Load strategy
 */
public abstract class JAPIStrategy {

	public long japiStrategy;

	public long getjAPIStrategy() {
		
		return japiStrategy;
		
	}

	public void finalize() {
		
		deleteStrategy(japiStrategy);
		
	}

	public native void deleteStrategy(long handle);

}
