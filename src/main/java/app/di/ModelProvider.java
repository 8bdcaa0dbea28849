/*
 * Returns a new MainThreadDispatcher on every get call and keeps no instance itself.
 */
package app.di;

import javax.inject.Provider;

import dispatch.MainThreadDispatcher;

public final class ModelProvider implements Provider {

        @Override
        public final Object get() {
            return new MainThreadDispatcher();
        }
}
