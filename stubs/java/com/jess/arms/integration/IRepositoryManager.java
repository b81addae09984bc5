/* Stand-in for MVPArms' IRepositoryManager (library not served): hands models the Retrofit
 * services they call. */
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);
}
