/*
 * Activity base that creates its Hilt ActivityComponentManager lazily on first request, and routes
 * the default ViewModel factory through getActivityFactory. A context-available listener
 * registered in the constructor handles injection once the context exists.
 */
package app.article.pager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import injection.InjectingContextListener;
import dispatch.HiltViewModelFactories;

public abstract class HiltArticlePagerActivityBase extends AppCompatActivity implements GeneratedComponentManager {


	public volatile ActivityComponentManager componentManager;

	public final Object lock;

	/**
	 * Starts false.
	 */
	public boolean injected;

	public HiltArticlePagerActivityBase() {
		super();
		this.lock = new Object();
		this.injected = false;
		addOnContextAvailableListener(new InjectingContextListener(this, 1));
	}

	@Override
	public final Object generatedComponent() {
		// Double-checked locking on the volatile field lets only one manager be created even when
		// threads race, while later calls skip the lock.
		if (componentManager == null) {
			synchronized (lock) {
				if (componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Passes this activity and the platform default factory to getActivityFactory.
		return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

}
